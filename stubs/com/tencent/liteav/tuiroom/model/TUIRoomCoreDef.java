package com.tencent.liteav.tuiroom.model;

/** Stand-in for TUIRoom's definitions (TUIRoom was a source module, on no registry). */
public class TUIRoomCoreDef {

    public enum SpeechMode {
        FREE_SPEECH, APPLY_SPEECH
    }

    /** A member's stream: the camera, or a shared screen ("SCREE", as the SDK spells it). */
    public enum SteamType {
        CAMERA, SCREE
    }

    /** A member as the room reports it. */
    public static class UserInfo {
        public String userId;
        public String userName;
        public String userAvatar;
        public boolean isCameraAvailable;
        public boolean isAudioAvailable;
    }
}
