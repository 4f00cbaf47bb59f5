package com.valvalia.base.engineImp;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.valvalia.base.luban.Luban;
import com.valvalia.base.luban.OnCompressListener;

import java.io.File;
import java.util.ArrayList;

/**
 * PictureSelector's compression step, done by Luban (images over 100 KB). Each source is answered
 * under the key PictureSelector knows it by: the content Uri string, or else the file path; a
 * failed compression answers null, so the original is kept.
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        for (Uri uri : source) {
            String key = PictureMimeType.isContent(uri.toString()) ? uri.toString() : uri.getPath();
            Luban.with(context).load(key).ignoreBy(100).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    call.onCallback(key, file.getAbsolutePath());
                }

                @Override
                public void onError(Throwable e) {
                    call.onCallback(key, null);
                }
            }).launch();
        }
    }
}
