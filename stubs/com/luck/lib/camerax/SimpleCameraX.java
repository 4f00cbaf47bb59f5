package com.luck.lib.camerax;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.lib.camerax.listener.ClickListener;
import com.luck.picture.lib.config.SelectMimeType;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for the camerax camera library: no registry serves a version with the album button the
 * app sets. The camera is the device's: start opens CameraActivity, which has the device's camera
 * write the photo (or video, in video mode) into the output folder through the app's FileProvider
 * and answers the caller's request with the file's Uri under MediaStore.EXTRA_OUTPUT, where
 * PictureSelector reads it. The device's camera app has its own preview, focus, zoom and video
 * settings and no album button, so those settings are taken and not used.
 */
public class SimpleCameraX {

    private static final String EXTRA_OUTPUT_DIR = "SimpleCameraX.outputDir";
    private static final String EXTRA_VIDEO = "SimpleCameraX.video";

    private int cameraMode = SelectMimeType.ofImage();
    private String outputPathDir;

    public static SimpleCameraX of() {
        return new SimpleCameraX();
    }

    public SimpleCameraX setCameraMode(int cameraMode) {
        this.cameraMode = cameraMode;
        return this;
    }

    public SimpleCameraX setVideoFrameRate(int frameRate) {
        return this;
    }

    public SimpleCameraX setVideoBitRate(int bitRate) {
        return this;
    }

    public SimpleCameraX isDisplayRecordChangeTime(boolean display) {
        return this;
    }

    public SimpleCameraX isManualFocusCameraPreview(boolean manualFocus) {
        return this;
    }

    public SimpleCameraX isZoomCameraPreview(boolean zoom) {
        return this;
    }

    /**
     * The folder the photo is written to, ending with a separator.
     */
    public SimpleCameraX setOutputPathDir(String outputPathDir) {
        this.outputPathDir = outputPathDir;
        return this;
    }

    public SimpleCameraX setOnPhotoAlbumClickListener(ClickListener listener) {
        return this;
    }

    public SimpleCameraX setImageEngine(CameraImageEngine engine) {
        return this;
    }

    /**
     * Opens the camera; the fragment gets the result under requestCode.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(context, CameraActivity.class)
                .putExtra(EXTRA_OUTPUT_DIR, outputPathDir)
                .putExtra(EXTRA_VIDEO, cameraMode == SelectMimeType.ofVideo()), requestCode);
    }

    /**
     * A screen with no view that sends the device's camera intent and answers with the file it
     * wrote. Declared in the app's manifest.
     */
    public static class CameraActivity extends Activity {

        private static final String STATE_OUTPUT = "output";

        private File output;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                output = new File(savedInstanceState.getString(STATE_OUTPUT));
                return;
            }
            boolean video = getIntent().getBooleanExtra(EXTRA_VIDEO, false);
            String dir = getIntent().getStringExtra(EXTRA_OUTPUT_DIR);
            try {
                File folder = dir == null ? getExternalFilesDir("") : new File(dir);
                folder.mkdirs();
                output = File.createTempFile(video ? "VID_" : "IMG_", video ? ".mp4" : ".jpg", folder);
            } catch (IOException e) {
                finish();
                return;
            }
            Uri uri = FileProvider.getUriForFile(this, fileProviderAuthority(), output);
            startActivityForResult(new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION), 1);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString(STATE_OUTPUT, output.getAbsolutePath());
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && output.length() > 0) {
                setResult(RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(output)));
            } else {
                output.delete();
            }
            finish();
        }

        /**
         * The authority of the FileProvider the app declares in its manifest.
         */
        private String fileProviderAuthority() {
            try {
                ProviderInfo[] providers = getPackageManager()
                        .getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
                for (ProviderInfo provider : providers) {
                    if (FileProvider.class.getName().equals(provider.name)) {
                        return provider.authority;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The app's own package is always there.
            }
            throw new IllegalStateException("No FileProvider in the manifest");
        }
    }
}
