package com.valvalia.base.engineImp;

import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.blankj.utilcode.util.FileIOUtils;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * PictureSelector's sandbox step: copies the picked media (a content Uri or a path) into the app's
 * files under "Sandbox" and answers the copy's path, or null when the copy fails. PictureSelector
 * calls it off the main thread.
 */
public class MeSandboxFileEngine implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mimeType, OnKeyValueResultCallbackListener call) {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
        File dir = new File(context.getFilesDir(), "Sandbox");
        dir.mkdirs();
        try (InputStream in = PictureMimeType.isContent(srcPath)
                ? context.getContentResolver().openInputStream(Uri.parse(srcPath))
                : new FileInputStream(srcPath)) {
            File copy = File.createTempFile("sandbox_", extension == null ? "" : "." + extension, dir);
            call.onCallback(srcPath, FileIOUtils.writeFileFromIS(copy, in) ? copy.getAbsolutePath() : null);
        } catch (IOException e) {
            call.onCallback(srcPath, null);
        }
    }
}
