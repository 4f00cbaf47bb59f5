package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's offline-push registration. */
public class V2TIMOfflinePushConfig {
    private final long businessID;
    private final String token;
    private final boolean isTPNSToken;

    public V2TIMOfflinePushConfig(long businessID, String token, boolean isTPNSToken) {
        this.businessID = businessID;
        this.token = token;
        this.isTPNSToken = isTPNSToken;
    }

    public String getToken() {
        return token;
    }
}
