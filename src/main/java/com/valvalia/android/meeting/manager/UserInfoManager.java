/*
 * Static getters that read the stored token, user id, user name and avatar from the default MMKV
 * store, each falling back to an empty string; getCompanyId always returns an empty string without
 * reading it.
 */
package com.valvalia.android.meeting.manager;

import com.tencent.mmkv.MMKV;

public class UserInfoManager {

    public static String getToken() {
        return MMKV.defaultMMKV().getString("constants_token", "");
    }

    public static String getUserID() {
        return MMKV.defaultMMKV().getString("constants_userID", "");
    }

    public static String getUserName() {
        return MMKV.defaultMMKV().getString("constants_userName", "");
    }

    public static String getUserAvatar() {
        return MMKV.defaultMMKV().getString("constants_userAvatar", "");
    }

    public static String getCompanyId() {
        return "";
    }
}
