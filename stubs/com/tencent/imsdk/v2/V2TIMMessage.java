package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's message; the relay fills sender, receiver, id and time. */
public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    int elemType;
    V2TIMCustomElem customElem;
    V2TIMTextElem textElem;
    long timestamp;
    String msgID;
    String sender;
    String userID;
    String groupID;
    V2TIMOfflinePushInfo offlinePushInfo;

    public int getElemType() {
        return elemType;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    /**
     * No method of this stub sets it, so it stays null, unlike the SDK, which gives a text
     * message's element.
     */
    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    /** Seconds, server time. */
    public long getTimestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }
}
