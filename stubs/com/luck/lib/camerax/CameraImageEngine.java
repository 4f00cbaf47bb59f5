package com.luck.lib.camerax;

import android.content.Context;
import android.widget.ImageView;

/**
 * Part of the stand-in for the camerax camera library (see SimpleCameraX): how the camera screen
 * loads a picture into a view.
 */
public interface CameraImageEngine {

    void loadImage(Context context, String url, ImageView imageView);
}
