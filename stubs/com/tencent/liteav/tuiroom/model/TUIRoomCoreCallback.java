package com.tencent.liteav.tuiroom.model;

/** Stand-in for TUIRoom's callbacks (TUIRoom was a source module, on no registry). */
public class TUIRoomCoreCallback {

    /** code 0 is success; anything else carries the reason in msg. */
    public interface ActionCallback {
        void onCallback(int code, String msg);
    }
}
