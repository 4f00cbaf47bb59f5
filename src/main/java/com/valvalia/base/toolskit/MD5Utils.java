package com.valvalia.base.toolskit;

import android.util.Base64;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/**
 * Encoding helpers for uploads.
 */
public class MD5Utils {

    /**
     * The file's bytes as one line of base64 (no wrapping), or "" when the file can't be read.
     */
    public static String fileToBase64(File file) {
        byte[] bytes = FileIOUtils.readFile2BytesByStream(file);
        return bytes == null ? "" : Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
