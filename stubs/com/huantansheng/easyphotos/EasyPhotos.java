package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Stand-in for the EasyPhotos library's camera (served by no registry). The photo is the device's:
 * start opens CameraActivity, which has the device's camera write the photo into the app's cache
 * through the given FileProvider authority and answers the caller's request with the photo list
 * under RESULT_PHOTOS, as the library does.
 */
public class EasyPhotos {

    /**
     * Result extra: ArrayList of Photo.
     */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private static final String EXTRA_AUTHORITY = "EasyPhotos.authority";

    /**
     * A camera request from activity; the flag the app passes does not change what is returned.
     */
    public static Builder createCamera(Activity activity, boolean isReturnPhoto) {
        return new Builder(activity);
    }

    /**
     * The camera request's settings.
     */
    public static class Builder {
        private final Activity activity;
        private String authority;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * The FileProvider, declared in the app's manifest, that hands the camera the output file.
         */
        public Builder setFileProviderAuthority(String authority) {
            this.authority = authority;
            return this;
        }

        public void start(int requestCode) {
            activity.startActivityForResult(new Intent(activity, CameraActivity.class)
                    .putExtra(EXTRA_AUTHORITY, authority), requestCode);
        }
    }

    /**
     * A screen with no view that sends the device's camera intent and turns the photo into the
     * library's result. Declared in the app's manifest.
     */
    public static class CameraActivity extends Activity {

        private static final String STATE_PHOTO = "photo";

        private File photo;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                photo = new File(savedInstanceState.getString(STATE_PHOTO));
                return;
            }
            try {
                photo = File.createTempFile("photo_", ".jpg", getCacheDir());
            } catch (IOException e) {
                finish();
                return;
            }
            Uri output = FileProvider.getUriForFile(this, getIntent().getStringExtra(EXTRA_AUTHORITY), photo);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION), 1);
        }

        @Override
        protected void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putString(STATE_PHOTO, photo.getAbsolutePath());
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (resultCode == RESULT_OK && photo.length() > 0) {
                ArrayList<Photo> photos = new ArrayList<>();
                photos.add(new Photo(photo.getAbsolutePath()));
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, photos));
            }
            finish();
        }
    }
}
