package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Tencent's IM server (the IM SDK is native code and its server can't be had here).
 * It lives in the process: each logged-in device is an {@link Endpoint}. A C2C message goes to
 * every endpoint where the receiver is logged in, or waits until the receiver logs in, as the real
 * server keeps offline messages. A second login of a user kicks the first device, and a UserSig
 * stops working at the expiry time it carries ("sig:&lt;userId&gt;:&lt;expiresAtMillis&gt;", issued
 * by the backend stand-in). Callbacks run on the main thread, as the SDK's do.
 */
public final class ImRelay {

    private static final Map<String, List<Endpoint>> online = new HashMap<>();
    private static final Map<String, List<V2TIMMessage>> pending = new HashMap<>();
    private static final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private static long seq;
    private static ServerCallback serverCallback;

    private ImRelay() {
    }

    /** One device: the app's own SDK instance, or another device that a test plays. */
    public static class Endpoint {
        final List<V2TIMAdvancedMsgListener> msgListeners = new CopyOnWriteArrayList<>();
        V2TIMSDKListener sdkListener;
        String userId;
        Runnable expiry;

        public String getUserId() {
            return userId;
        }

        public void addListener(V2TIMAdvancedMsgListener listener) {
            if (!msgListeners.contains(listener)) {
                msgListeners.add(listener);
            }
        }

        /** Logs this device in; returns 0, or the SDK's error code. */
        public int login(String userId, String userSig) {
            Long expiresAt = parseSig(userId, userSig);
            if (expiresAt == null) {
                return 70003;
            }
            if (expiresAt <= System.currentTimeMillis()) {
                return 70001;
            }
            synchronized (ImRelay.class) {
                if (this.userId != null) {
                    logout();
                }
                for (Endpoint other : new ArrayList<>(endpointsOf(userId))) {
                    other.drop();
                    V2TIMSDKListener l = other.sdkListener;
                    if (l != null) {
                        ImRelay.post(l::onKickedOffline);
                    }
                }
                this.userId = userId;
                online.computeIfAbsent(userId, k -> new ArrayList<>()).add(this);
                List<V2TIMMessage> waiting = pending.remove(userId);
                if (waiting != null) {
                    for (V2TIMMessage m : waiting) {
                        deliverTo(this, m);
                    }
                }
            }
            expiry = () -> {
                if (this.userId != null) {
                    drop();
                    if (sdkListener != null) {
                        sdkListener.onUserSigExpired();
                    }
                }
            };
            new Handler(Looper.getMainLooper()).postDelayed(expiry, Math.max(0, expiresAt - System.currentTimeMillis()));
            return 0;
        }

        public void logout() {
            drop();
        }

        void drop() {
            synchronized (ImRelay.class) {
                if (userId != null) {
                    List<Endpoint> list = online.get(userId);
                    if (list != null) {
                        list.remove(this);
                    }
                }
                userId = null;
            }
            if (expiry != null) {
                new Handler(Looper.getMainLooper()).removeCallbacks(expiry);
                expiry = null;
            }
        }

        /** Sends a C2C message from this device; returns its message id. */
        public String send(V2TIMMessage message, String receiver, V2TIMOfflinePushInfo pushInfo) {
            if (userId == null) {
                throw new IllegalStateException("not logged in");
            }
            synchronized (ImRelay.class) {
                message.msgID = userId + "-" + (++seq);
                message.sender = userId;
                message.userID = receiver;
                message.timestamp = System.currentTimeMillis() / 1000;
                message.offlinePushInfo = pushInfo;
                List<Endpoint> targets = endpointsOf(receiver);
                if (targets.isEmpty()) {
                    pending.computeIfAbsent(receiver, k -> new ArrayList<>()).add(message);
                } else {
                    for (Endpoint e : targets) {
                        deliverTo(e, message);
                    }
                }
                if (serverCallback != null && message.customElem != null) {
                    serverCallback.onC2CMessage(userId, receiver, message.customElem.getData());
                }
                return message.msgID;
            }
        }

        /** Marks the conversation with a user as read, which sends that user a read receipt. */
        public void markRead(String peer) {
            if (userId == null || peer == null) {
                return;
            }
            V2TIMMessageReceipt receipt = new V2TIMMessageReceipt(userId, System.currentTimeMillis() / 1000);
            for (Endpoint e : endpointsOf(peer)) {
                for (V2TIMAdvancedMsgListener l : e.msgListeners) {
                    List<V2TIMMessageReceipt> list = new ArrayList<>();
                    list.add(receipt);
                    ImRelay.post(() -> l.onRecvC2CReadReceipt(list));
                }
            }
        }
    }

    /**
     * What the IM server reports to the app's own server after each C2C message, as Tencent's
     * third-party callback does; the backend stand-in registers here.
     */
    public interface ServerCallback {
        void onC2CMessage(String from, String to, byte[] customData);
    }

    public static synchronized void setServerCallback(ServerCallback callback) {
        serverCallback = callback;
    }

    /** Signs a device in for a test that plays another user's phone or a big screen. */
    public static Endpoint connect(String userId, String userSig, V2TIMAdvancedMsgListener listener) {
        Endpoint e = new Endpoint();
        e.addListener(listener);
        int code = e.login(userId, userSig);
        if (code != 0) {
            throw new IllegalStateException("IM login refused: " + code);
        }
        return e;
    }

    public static synchronized boolean isOnline(String userId) {
        return !endpointsOf(userId).isEmpty();
    }

    static synchronized void saveProfile(String userId, V2TIMUserFullInfo info) {
        profiles.put(userId, info);
    }

    public static synchronized V2TIMUserFullInfo profileOf(String userId) {
        return profiles.get(userId);
    }

    private static List<Endpoint> endpointsOf(String userId) {
        List<Endpoint> list = online.get(userId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    private static void deliverTo(Endpoint e, V2TIMMessage m) {
        for (V2TIMAdvancedMsgListener l : e.msgListeners) {
            ImRelay.post(() -> l.onRecvNewMessage(m));
        }
    }

    /** Runs a callback on the main thread, as the SDK does. */
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The user id and expiry of a sig in the backend's form, or null when it is not one. */
    static Long parseSig(String userId, String userSig) {
        if (userId == null || userSig == null) {
            return null;
        }
        String[] parts = userSig.split(":");
        if (parts.length != 3 || !"sig".equals(parts[0]) || !parts[1].equals(userId)) {
            return null;
        }
        try {
            return Long.parseLong(parts[2]);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
