package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in for the ImageSelector picker library (served by no registry). The picking is the
 * device's: start opens PickActivity, which asks the device's camera or gallery for one image,
 * copies it into the app's cache and answers the caller's request with the path list under
 * SELECT_RESULT, as the library does. Crop, preview and single-choice settings are the device's
 * part and are taken as they come.
 */
public class ImageSelector {

    /**
     * Result extra: ArrayList of String, the picked images' paths.
     */
    public static final String SELECT_RESULT = "select_result";

    /**
     * Result extra: true when the image was taken with the camera.
     */
    public static final String IS_CAMERA_IMAGE = "is_camera_image";

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The picker's settings; only onlyTakePhoto changes what the device is asked for.
     */
    public static class Builder {
        private boolean onlyTakePhoto;

        public Builder setCrop(boolean crop) {
            return this;
        }

        public Builder setCropRatio(float ratio) {
            return this;
        }

        public Builder onlyTakePhoto(boolean onlyTakePhoto) {
            this.onlyTakePhoto = onlyTakePhoto;
            return this;
        }

        public Builder useCamera(boolean useCamera) {
            return this;
        }

        public Builder setSingle(boolean single) {
            return this;
        }

        public Builder canPreview(boolean canPreview) {
            return this;
        }

        /**
         * Opens the device's camera (onlyTakePhoto) or gallery; the result reaches the activity
         * under requestCode.
         */
        public void start(Activity activity, int requestCode) {
            activity.startActivityForResult(new Intent(activity, PickActivity.class)
                    .putExtra(IS_CAMERA_IMAGE, onlyTakePhoto), requestCode);
        }
    }

    /**
     * A screen with no view that sends the device's picker intent and turns its answer into the
     * library's result. Declared in the app's manifest.
     */
    public static class PickActivity extends Activity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(isCamera()
                        ? new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        : new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            String path = resultCode == RESULT_OK && data != null ? saveToCache(data) : null;
            if (path != null) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(SELECT_RESULT, paths)
                        .putExtra(IS_CAMERA_IMAGE, isCamera()));
            }
            finish();
        }

        private boolean isCamera() {
            return getIntent().getBooleanExtra(IS_CAMERA_IMAGE, false);
        }

        /**
         * Copies the device's content Uri, or else the camera's returned bitmap, to a cache file.
         */
        private String saveToCache(Intent data) {
            try {
                File file = File.createTempFile("image_", ".jpg", getCacheDir());
                if (data.getData() != null) {
                    try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                        return FileIOUtils.writeFileFromIS(file, in) ? file.getAbsolutePath() : null;
                    }
                }
                Bitmap bitmap = data.getParcelableExtra("data");
                if (bitmap == null) {
                    return null;
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                return file.getAbsolutePath();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
