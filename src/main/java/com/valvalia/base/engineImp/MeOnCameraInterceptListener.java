/*
 * Opens the picker's camera as a SimpleCameraX screen, started from the given fragment with the
 * given request code so the result returns there. Photos and videos are written into a Sandbox
 * folder under the app's external files, and previews are drawn through Glide.
 */
package com.valvalia.base.engineImp;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;

import java.io.File;

/**
 * Opens PictureSelector's camera as a SimpleCameraX screen that writes into the app's
 * ".../files/Sandbox/" folder and shows previews through Glide.
 */
public class MeOnCameraInterceptListener implements OnCameraInterceptListener {

    @Override
    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
        Context context = fragment.requireContext();
        File dir = new File(context.getExternalFilesDir(""), "Sandbox");
        // The folder must exist before the camera writes into it; the result of mkdirs is ignored,
        // so a folder that already exists is fine.
        dir.mkdirs();
        SimpleCameraX camera = SimpleCameraX.of();
        camera.setCameraMode(cameraMode);
        // The trailing separator lets the camera append file names straight onto this path.
        camera.setOutputPathDir(dir.getAbsolutePath() + File.separator);
        camera.setImageEngine((imageContext, url, imageView) -> Glide.with(imageContext).load(url).into(imageView));
        camera.start(context, fragment, requestCode);
    }
}
