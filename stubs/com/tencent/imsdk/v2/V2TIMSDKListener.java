package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's connection listener. */
public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
