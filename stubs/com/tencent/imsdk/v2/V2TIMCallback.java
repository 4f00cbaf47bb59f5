package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's callback. */
public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
