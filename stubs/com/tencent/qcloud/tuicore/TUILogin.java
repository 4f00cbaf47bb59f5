package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;

/**
 * Stand-in for TUICore's login helper (TUICore is not served by any registry). It hands on to the
 * IM stand-in, as the real TUILogin hands on to the IM SDK.
 */
public class TUILogin {

    private TUILogin() {
    }

    /** config is the SDK's V2TIMSDKConfig in the real library; the app always passes null. */
    public static boolean init(Context context, int sdkAppId, Object config, V2TIMSDKListener listener) {
        return V2TIMManager.getInstance().initSDK(listener);
    }

    public static void login(String userId, String userSig, V2TIMCallback callback) {
        V2TIMManager.getInstance().login(userId, userSig, callback);
    }

    public static void logout(V2TIMCallback callback) {
        V2TIMManager.getInstance().logout(callback);
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginUser() != null;
    }
}
