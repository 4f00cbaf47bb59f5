package com.valvalia.base.engineImp;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnVideoThumbnailEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Makes a picked video's thumbnail: a frame read off the main thread, saved as JPEG in the app's
 * cache under "Thumbnail". The path (null when no frame could be had) is answered on the main
 * thread.
 */
public class MeOnVideoThumbnailEventListener implements OnVideoThumbnailEventListener {

    private final File targetDir;

    public MeOnVideoThumbnailEventListener(Context context) {
        targetDir = new File(context.getCacheDir(), "Thumbnail");
    }

    @Override
    public void onVideoThumbnail(Context context, String videoPath, OnKeyValueResultCallbackListener call) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String thumbnail = saveFrame(context, videoPath);
            mainHandler.post(() -> call.onCallback(videoPath, thumbnail));
        }).start();
    }

    private String saveFrame(Context context, String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(videoPath));
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            targetDir.mkdirs();
            File out = File.createTempFile("thumbnail_", ".jpg", targetDir);
            try (OutputStream stream = new FileOutputStream(out)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
                // release() declares IOException on newer SDKs; nothing is left to free
            }
        }
    }
}
