package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's offline-push manager: it keeps the registered config. */
public class V2TIMOfflinePushManager {
    private V2TIMOfflinePushConfig config;

    /** A null config turns offline push off. */
    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        this.config = config;
        if (callback != null) {
            ImRelay.post(callback::onSuccess);
        }
    }

    public V2TIMOfflinePushConfig getOfflinePushConfig() {
        return config;
    }
}
