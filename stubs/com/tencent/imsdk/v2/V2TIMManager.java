package com.tencent.imsdk.v2;

/**
 * Stand-in for the IM SDK's entry point (the real SDK is native code). The app's one device on
 * {@link ImRelay}, the in-process stand-in for the IM server.
 */
public class V2TIMManager {

    private static V2TIMManager instance;
    private final ImRelay.Endpoint device = new ImRelay.Endpoint();
    private final V2TIMMessageManager messageManager = new V2TIMMessageManager(device);
    private final V2TIMOfflinePushManager offlinePushManager = new V2TIMOfflinePushManager();
    private boolean initialized;

    public static synchronized V2TIMManager getInstance() {
        if (instance == null) {
            instance = new V2TIMManager();
        }
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return getInstance().messageManager;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return getInstance().offlinePushManager;
    }

    /**
     * A fixed string, unlike the SDK, which reports the version of its own build.
     */
    public String getVersion() {
        return "5.1.62-stub";
    }

    /** Called by TUILogin.init. */
    public boolean initSDK(V2TIMSDKListener listener) {
        initialized = true;
        device.sdkListener = listener;
        // No connection is made here; onConnectSuccess is posted at once, where the SDK reports it
        // after reaching its server.
        if (listener != null) {
            ImRelay.post(listener::onConnectSuccess);
        }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        int code = initialized ? device.login(userID, userSig) : 6013;
        ImRelay.post(() -> {
            if (callback == null) {
                return;
            }
            if (code == 0) {
                callback.onSuccess();
            } else {
                callback.onError(code, code == 6013 ? "sdk not initialized" : code == 70001 ? "userSig expired" : "userSig invalid");
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        boolean was = device.getUserId() != null;
        device.logout();
        ImRelay.post(() -> {
            if (callback == null) {
                return;
            }
            if (was) {
                callback.onSuccess();
            } else {
                callback.onError(6014, "not logged in");
            }
        });
    }

    public String getLoginUser() {
        return device.getUserId();
    }

    /** Server time in seconds. */
    public long getServerTime() {
        // Reads the device clock, unlike the SDK, which gives time calibrated to its server, so
        // the two agree only while the device clock is right.
        return System.currentTimeMillis() / 1000;
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        String user = device.getUserId();
        if (user != null) {
            ImRelay.saveProfile(user, info);
        }
        ImRelay.post(() -> {
            if (callback == null) {
                return;
            }
            if (user != null) {
                callback.onSuccess();
            } else {
                callback.onError(6014, "not logged in");
            }
        });
    }
}
