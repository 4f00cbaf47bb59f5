package com.tencent.liteav.tuiroom.model;

/** Stand-in for TUIRoom's room listener; every method runs on the main thread. */
public interface TUIRoomCoreListener {

    void onRemoteUserEnter(String userId);

    void onRemoteUserLeave(String userId);

    void onRemoteUserCameraAvailable(String userId, boolean available);

    void onRemoteUserAudioAvailable(String userId, boolean available);

    void onReceiveChatMessage(String userId, String message);

    void onReceiveRoomCustomMsg(String userId, String data);

    /** The owner ended the room. */
    void onDestroyRoom();
}
