/*
 * Lets the page in a WebView call into the app through @JavascriptInterface methods: read the
 * app's current language, offer to dial a phone number after a confirmation dialog, and open a
 * camera screen for a card photo. getInstance keeps one shared instance, tied to the activity most
 * recently passed in. That activity shows the dialog, starts the dialer and hosts the picture
 * selector. scanCard starts the selector's camera with a compression engine and a sandbox file
 * engine. It replaces the default camera with a CameraX screen that writes into a "Sandbox" folder
 * under the app's external files directory. That screen can switch to a single-image gallery, and
 * both paths ask for their result under PictureConfig.CHOOSE_REQUEST.
 */
package com.valvalia.android.card;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.luck.lib.camerax.CameraImageEngine;
import com.luck.lib.camerax.SimpleCameraX;
import com.luck.lib.camerax.listener.ClickListener;
import com.luck.picture.lib.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.interfaces.OnCameraInterceptListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.valvalia.base.LanguageUtils;
import com.valvalia.base.engineImp.ImageFileCompressEngine;
import com.valvalia.base.engineImp.MeOnVideoThumbnailEventListener;
import com.valvalia.base.engineImp.MeSandboxFileEngine;
import com.valvalia.base.weight.AlertDialog;

import java.io.File;

public class JsApi {

    /**
     * Shared instance; it always refers to the last activity given to getInstance.
     */
    private static JsApi jsApi;
    /**
     * Activity used for every UI action here: dialogs, starting intents and creating picture
     * selectors.
     */
    private FragmentActivity context;

    public JsApi(FragmentActivity activity) {
        context = activity;
    }
    /**
     * Returns the instance for the activity passed; a call with another activity replaces it.
     */
    public static JsApi getInstance(FragmentActivity activity) {
        // The outer check avoids taking the lock when the current instance already matches the
        // activity.
        if(jsApi == null || jsApi.context != activity) {
            synchronized (JsApi.class) {
                // Checked again under the lock so that two threads that both passed the outer
                // check build only one instance.
                if(jsApi == null || jsApi.context != activity) {
                    jsApi = new JsApi(activity);
                }
            }
        }
        return jsApi;
    }


    /**
     * Returns the current language value held by LanguageUtils.
     */
    @JavascriptInterface
    public String getAppLanguage() {
        return LanguageUtils.getInstance().getCurrentLanguage();
    }

    /**
     * Shows the number in a confirmation dialog first. ACTION_DIAL only opens the dialer with the
     * number filled in and never places the call itself. The page calls this on the WebView's own
     * thread, so the dialog is shown on the main thread.
     */
    @JavascriptInterface
    public void callCard(String phoneNumber) {
            // The raw number is written to the log at error level before any check.
            LogUtils.e(phoneNumber);
            try {
                // A null or empty number returns at once, with no dialog.
                if(StringUtils.isEmpty(phoneNumber)) {
                    return;
                }
                context.runOnUiThread(() -> new AlertDialog(context).builder()
                        .setMsg(phoneNumber)
                        .setPositiveButton(context.getString(R.string.str_call), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + phoneNumber);
                                intent.setData(data);
                                context.startActivity(intent);
                            }
                        })
                        .setNegativeButton( new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show());
            }catch(Exception e) {
            }
    }

    @JavascriptInterface
    public void scanCard() {
        PictureSelector.create(context)
                .openCamera(SelectMimeType.ofImage())
                .setCompressEngine(new ImageFileCompressEngine())      // 压缩引擎 Required
                .setSandboxFileEngine(new MeSandboxFileEngine())         // 开启沙盒模式 Required
                .setCameraInterceptListener(new OnCameraInterceptListener() {
                    @Override
                    public void openCamera(Fragment fragment, int cameraMode, int requestCode) {
                        SimpleCameraX camera = SimpleCameraX.of();
                        camera.setCameraMode(cameraMode);
                        camera.setVideoFrameRate(25);
                        // 3 * 1024 * 1024 = 3,145,728 bits per second. Like the frame rate above,
                        // it is a video setting, while openCamera here asks for images only.
                        camera.setVideoBitRate(3 * 1024 * 1024);
                        camera.isDisplayRecordChangeTime(true);
                        camera.isManualFocusCameraPreview(true);
                        camera.isZoomCameraPreview( true);
                        // Captured files go to the Sandbox folder built by
                        // getSandboxCameraOutputPath.
                        camera.setOutputPathDir(getSandboxCameraOutputPath(fragment.getActivity()));
                        // The album button opens a gallery limited to one still image (no GIF, no
                        // video); isDirectReturnSingle returns as soon as that image is picked.
                        camera.setOnPhotoAlbumClickListener(new ClickListener() {
                            @Override
                            public void onClick() {
                                PictureSelector.create(context)
                                        .openGallery(SelectMimeType.ofImage())
                                        .setSelectorUIStyle(new PictureSelectorStyle())
                                        .setImageEngine(GlideEngine.createGlideEngine())
                                        .setCompressEngine(new ImageFileCompressEngine())
                                        .setSandboxFileEngine(new MeSandboxFileEngine())
                                        .setSelectionMode(SelectModeConfig.SINGLE)
                                        .isDisplayTimeAxis(true)
                                        .isDisplayCamera(false)
                                        .isWithSelectVideoImage(false)
                                        .isPreviewFullScreenMode(true)
                                        .isPreviewImage(true)
                                        .isPreviewVideo(true)
                                        .isMaxSelectEnabledMask(true)
                                        .isDirectReturnSingle(true)
                                        .setMaxSelectNum(1)
                                        .setMaxVideoSelectNum(1)
                                        .isGif(false)
                                        .forResult(PictureConfig.CHOOSE_REQUEST);
                            }
                        });
                        // Glide loads the camera screen's image previews from their URL or path.
                        camera.setImageEngine(new CameraImageEngine() {
                            @Override
                            public void loadImage(Context context, String url, ImageView imageView) {
                                Glide.with(context).load(url).into(imageView);
                            }
                        });
                        // Started from the selector's fragment with its requestCode, so the photo
                        // returns through the selector's own result flow.
                        camera.start(fragment.getActivity(), fragment, requestCode);
                    }
                })
                .setVideoThumbnailListener(new MeOnVideoThumbnailEventListener(context))
                .forResultActivity(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Builds "<external files dir>/Sandbox/", creating the folder if it is missing. The trailing
     * separator lets callers append a file name. For example, with files dir ".../files" the
     * result is ".../files/Sandbox/".
     */
    private String getSandboxCameraOutputPath(Context context) {
        File externalFilesDir = context.getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }
}
