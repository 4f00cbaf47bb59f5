package com.valvalia.base.luban;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shrinks one image for upload, off the main thread: sampled down by halves while its longer side
 * stays at least MAX_SIDE, turned upright by its EXIF orientation and re-encoded as JPEG into the app's cache.
 * Images of at most ignoreBy KB, and those the filter rejects, are handed on as they are (a
 * content Uri is then copied to the cache as is). The listener is called on the main thread.
 */
public class Luban {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String path;
    private int ignoreBy = 100;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    /**
     * The image: a file path or a content Uri string.
     */
    public Luban load(String path) {
        this.path = path;
        return this;
    }

    /**
     * Size in KB up to which the image is not compressed.
     */
    public Luban ignoreBy(int sizeKb) {
        this.ignoreBy = sizeKb;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        mainHandler.post(listener::onStart);
        new Thread(() -> {
            try {
                File file = compress();
                mainHandler.post(() -> listener.onSuccess(file));
            } catch (Exception e) {
                mainHandler.post(() -> listener.onError(e));
            }
        }).start();
    }

    private File compress() throws IOException {
        boolean content = path.startsWith(ContentResolver.SCHEME_CONTENT + ":");
        byte[] data;
        try (InputStream in = content
                ? context.getContentResolver().openInputStream(Uri.parse(path))
                : new FileInputStream(path)) {
            data = ConvertUtils.inputStream2Bytes(in);
        }
        if (data == null) {
            throw new IOException("Cannot read " + path);
        }
        if ((predicate != null && !predicate.apply(path)) || data.length <= ignoreBy * 1024L) {
            if (!content) {
                return new File(path);
            }
            File copy = newCacheFile();
            FileIOUtils.writeFileFromBytesByStream(copy, data);
            return copy;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            throw new IOException("Not an image: " + path);
        }
        int degrees = new ExifInterface(new ByteArrayInputStream(data)).getRotationDegrees();
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        File out = newCacheFile();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        }
        return out;
    }

    private File newCacheFile() throws IOException {
        File dir = new File(context.getCacheDir(), "luban");
        dir.mkdirs();
        return File.createTempFile("luban_", ".jpg", dir);
    }
}
