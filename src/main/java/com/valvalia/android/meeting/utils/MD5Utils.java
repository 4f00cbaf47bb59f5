/*
 * Hashing and encoding helpers: digest prefixes a key to the data, hashes it with MD5 and renders
 * lowercase hex; verification recomputes that digest with keyWeb and compares it byte by byte with
 * a supplied value; md5 hashes without a key; the two Base64 methods encode a string's
 * default-charset bytes.
 */
package com.valvalia.android.meeting.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static final String key = "YOUR_KEY";
    public static final String keyWeb = "YOUR_WEB_KEY";

    /**
     * md5加密
     */
    public static String digest(String data, String keyStr) {
        // 生成一个MD5加密计算摘要
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            byte[] bytes = md.digest((keyStr + data).getBytes());
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // Masking maps the signed byte to 0..255; a byte of 0x0a gives "a", which is
                // padded to "0a", so a successful result is always 32 hex characters.
                int temp = b & 0xff;
                String byteHex = Integer.toHexString(temp);
                if (byteHex.length() < 2) {
                    hex.append(0);
                }
                hex.append(byteHex);
            }
            return hex.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure yields an empty string.
        return "";
    }

    /**
     * 验证md5是否匹配
     */
    public static boolean verification(String md5, String data) {
        String verifyMD5 = digest(data, keyWeb);
        // A null md5 throws NullPointerException; both sides are turned into bytes with the
        // platform default charset.
        return MessageDigest.isEqual(md5.getBytes(), verifyMD5.getBytes());
    }

    /**
     * base64编码
     */
    public static String encode(String s) {
        // Base64.DEFAULT wraps long output and appends a line terminator, so the result ends with
        // a newline.
        return new String(Base64.encode(s.getBytes(), Base64.DEFAULT));
    }

    /**
     * base64编码
     */
    public static String encodeToString(String s) {
        return Base64.encodeToString(s.getBytes(), Base64.DEFAULT);
    }

    /**
     * MD5 加密
     */
    public static String md5(String s) {
        // Null or empty input returns an empty string without hashing.
        if (TextUtils.isEmpty(s)) return "";
        try {
            // Create MD5 Hash
            byte[] bytes = MessageDigest.getInstance("MD5").digest(
                    s.getBytes());
            String result = "";
            for (byte aByte : bytes) {
                String temp = Integer.toHexString(0xff & aByte);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

}
