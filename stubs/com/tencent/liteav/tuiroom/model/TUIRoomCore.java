/*
 * Rooms sit in one static map keyed by id, and each room holds its member devices in the order
 * they entered, guarded by the class lock. The app's device takes its user from the IM login,
 * while a test device has a fixed id. Entering, leaving and camera or microphone changes update
 * that map, then post events to the other members' listeners and replies to the caller on the main
 * thread. enterRoom and exit also tell the registered server callback.
 */
package com.tencent.liteav.tuiroom.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.ImRelay;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TUIRoom and the real-time room service under it (a source module, on no registry;
 * the audio/video engine is native). Rooms live in the process: a device enters a room, sees the
 * other members enter and leave, their camera and microphone state, chat and custom messages.
 * Video is a device's and a renderer's work: a view only records whose stream it shows.
 * Callbacks run on the main thread.
 */
public class TUIRoomCore {

    private static final Map<String, Room> rooms = new HashMap<>();
    private static TUIRoomCore appInstance;
    private static ServerCallback serverCallback;

    private final String fixedUserId;
    private TUIRoomCoreListener listener;
    private Room room;
    private boolean cameraOn;
    private boolean micOn;

    /** What the room service reports to the app's own server; the backend stand-in registers. */
    public interface ServerCallback {
        void onEnterRoom(String roomId, String userId);

        void onExitRoom(String roomId, String userId);

        void onDismissRoom(String roomId);
    }

    private static class Room {
        final String id;
        final String ownerId;
        final Map<String, TUIRoomCore> members = new LinkedHashMap<>();

        Room(String id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
        }
    }

    private TUIRoomCore(String fixedUserId) {
        this.fixedUserId = fixedUserId;
    }

    /** The app's device; its user is the one logged in to IM, as TUIRoom logs in with IM's. */
    public static synchronized TUIRoomCore getInstance(Context context) {
        if (appInstance == null) {
            appInstance = new TUIRoomCore(null);
        }
        return appInstance;
    }

    /** Another device, for a test that plays another member. */
    public static TUIRoomCore createDevice(String userId) {
        return new TUIRoomCore(userId);
    }

    public static synchronized void setServerCallback(ServerCallback callback) {
        serverCallback = callback;
    }

    public String getUserId() {
        return fixedUserId != null ? fixedUserId : V2TIMManager.getInstance().getLoginUser();
    }

    public void setListener(TUIRoomCoreListener listener) {
        this.listener = listener;
    }

    public void createRoom(String roomId, TUIRoomCoreDef.SpeechMode mode, TUIRoomCoreCallback.ActionCallback callback) {
        synchronized (TUIRoomCore.class) {
            if (rooms.containsKey(roomId)) {
                reply(callback, -1, "room already exists");
                return;
            }
        }
        enterRoom(roomId, callback);
    }

    /** Enters a room, opening it when nobody is in it yet. */
    public void enterRoom(String roomId, TUIRoomCoreCallback.ActionCallback callback) {
        String userId = getUserId();
        if (userId == null) {
            reply(callback, -2, "not logged in");
            return;
        }
        if (roomId == null || roomId.isEmpty()) {
            reply(callback, -3, "invalid room id");
            return;
        }
        List<TUIRoomCore> others;
        synchronized (TUIRoomCore.class) {
            if (room != null) {
                exit(false);
            }
            room = rooms.computeIfAbsent(roomId, id -> new Room(id, userId));
            others = new ArrayList<>(room.members.values());
            room.members.put(userId, this);
        }
        for (TUIRoomCore other : others) {
            other.notify(l -> l.onRemoteUserEnter(userId));
        }
        if (serverCallback != null) {
            serverCallback.onEnterRoom(roomId, userId);
        }
        reply(callback, 0, "success");
        for (TUIRoomCore other : others) {
            String otherId = other.getUserId();
            notify(l -> l.onRemoteUserEnter(otherId));
            if (other.cameraOn) {
                notify(l -> l.onRemoteUserCameraAvailable(otherId, true));
            }
            if (other.micOn) {
                notify(l -> l.onRemoteUserAudioAvailable(otherId, true));
            }
        }
    }

    public void leaveRoom(TUIRoomCoreCallback.ActionCallback callback) {
        if (room == null) {
            reply(callback, -4, "not in a room");
            return;
        }
        exit(false);
        reply(callback, 0, "success");
    }

    /** Ends the room for every member; only its owner may. */
    public void destroyRoom(TUIRoomCoreCallback.ActionCallback callback) {
        if (room == null) {
            reply(callback, -4, "not in a room");
            return;
        }
        if (!room.ownerId.equals(getUserId())) {
            reply(callback, -5, "only the owner can end the room");
            return;
        }
        exit(true);
        reply(callback, 0, "success");
    }

    private void exit(boolean dismiss) {
        Room left = room;
        String userId = getUserId();
        List<TUIRoomCore> others;
        boolean empty;
        synchronized (TUIRoomCore.class) {
            left.members.values().remove(this);
            others = new ArrayList<>(left.members.values());
            empty = left.members.isEmpty() || dismiss;
            if (empty) {
                rooms.remove(left.id);
                for (TUIRoomCore other : others) {
                    other.room = null;
                }
            }
            room = null;
            cameraOn = false;
            micOn = false;
        }
        for (TUIRoomCore other : others) {
            other.notify(dismiss ? TUIRoomCoreListener::onDestroyRoom : l -> l.onRemoteUserLeave(userId));
        }
        if (serverCallback != null) {
            serverCallback.onExitRoom(left.id, userId);
            if (empty) {
                serverCallback.onDismissRoom(left.id);
            }
        }
    }

    public String getRoomId() {
        return room == null ? null : room.id;
    }

    /** The members, self included, in the order they entered. */
    public List<TUIRoomCoreDef.UserInfo> getRoomUsers() {
        List<TUIRoomCoreDef.UserInfo> users = new ArrayList<>();
        synchronized (TUIRoomCore.class) {
            if (room != null) {
                for (TUIRoomCore member : room.members.values()) {
                    users.add(member.describe());
                }
            }
        }
        return users;
    }

    public TUIRoomCoreDef.UserInfo getUserInfo(String userId) {
        for (TUIRoomCoreDef.UserInfo info : getRoomUsers()) {
            if (info.userId.equals(userId)) {
                return info;
            }
        }
        return null;
    }

    private TUIRoomCoreDef.UserInfo describe() {
        TUIRoomCoreDef.UserInfo info = new TUIRoomCoreDef.UserInfo();
        info.userId = getUserId();
        V2TIMUserFullInfo profile = ImRelay.profileOf(info.userId);
        info.userName = profile != null && profile.getNickName() != null ? profile.getNickName() : info.userId;
        info.userAvatar = profile != null ? profile.getFaceUrl() : null;
        info.isCameraAvailable = cameraOn;
        info.isAudioAvailable = micOn;
        return info;
    }

    /**
     * isFront is ignored and no camera opens, unlike TUIRoom. Only the flag, the view's label and
     * the other members' events change.
     */
    public void startCameraPreview(boolean isFront, TXCloudVideoView view) {
        cameraOn = true;
        if (view != null) {
            view.showStream(getUserId());
        }
        broadcast(l -> l.onRemoteUserCameraAvailable(getUserId(), true));
    }

    public void stopCameraPreview() {
        cameraOn = false;
        broadcast(l -> l.onRemoteUserCameraAvailable(getUserId(), false));
    }

    public void startLocalAudio() {
        micOn = true;
        broadcast(l -> l.onRemoteUserAudioAvailable(getUserId(), true));
    }

    public void stopLocalAudio() {
        micOn = false;
        broadcast(l -> l.onRemoteUserAudioAvailable(getUserId(), false));
    }

    /** Front or back camera; the device's work. */
    public void switchCamera(boolean isFront) {
    }

    /** Speaker or earpiece; the device's work. */
    public void setSpeaker(boolean useSpeaker) {
    }

    public boolean isCameraOn() {
        return cameraOn;
    }

    public boolean isMicOn() {
        return micOn;
    }

    /**
     * Only labels the view with userId, and type is ignored; TUIRoom would render that member's
     * stream into the view.
     */
    public void startRemoteView(String userId, TXCloudVideoView view, TUIRoomCoreDef.SteamType type, TUIRoomCoreCallback.ActionCallback callback) {
        if (view != null) {
            view.showStream(userId);
        }
        reply(callback, 0, "success");
    }

    /**
     * Only replies success in this stub and leaves the view's label as it was; TUIRoom stops
     * rendering that member's stream.
     */
    public void stopRemoteView(String userId, TUIRoomCoreDef.SteamType type, TUIRoomCoreCallback.ActionCallback callback) {
        reply(callback, 0, "success");
    }

    /** Rendering detail (fill or fit) for a member's stream; a renderer's work. */
    public void setRemoteRenderParams(String userId, boolean fill) {
    }

    public void sendChatMessage(String message, TUIRoomCoreCallback.ActionCallback callback) {
        if (room == null) {
            reply(callback, -4, "not in a room");
            return;
        }
        String userId = getUserId();
        broadcast(l -> l.onReceiveChatMessage(userId, message));
        reply(callback, 0, "success");
    }

    public void sendCustomMessage(String data, TUIRoomCoreCallback.ActionCallback callback) {
        if (room == null) {
            reply(callback, -4, "not in a room");
            return;
        }
        String userId = getUserId();
        broadcast(l -> l.onReceiveRoomCustomMsg(userId, data));
        reply(callback, 0, "success");
    }

    private interface Event {
        void on(TUIRoomCoreListener listener);
    }

    private void broadcast(Event event) {
        List<TUIRoomCore> others;
        synchronized (TUIRoomCore.class) {
            if (room == null) {
                return;
            }
            others = new ArrayList<>(room.members.values());
        }
        for (TUIRoomCore other : others) {
            if (other != this) {
                other.notify(event);
            }
        }
    }

    private void notify(Event event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                event.on(listener);
            }
        });
    }

    private static void reply(TUIRoomCoreCallback.ActionCallback callback, int code, String msg) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(code, msg));
        }
    }
}
