package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's message manager, over {@link ImRelay}. */
public class V2TIMMessageManager {

    private final ImRelay.Endpoint device;

    V2TIMMessageManager(ImRelay.Endpoint device) {
        this.device = device;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        device.addListener(listener);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage message = new V2TIMMessage();
        message.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        message.customElem = new V2TIMCustomElem(data);
        return message;
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        if (device.getUserId() == null) {
            ImRelay.post(() -> callback.onError(6014, "not logged in"));
            return null;
        }
        if (receiver == null || receiver.isEmpty()) {
            ImRelay.post(() -> callback.onError(6017, "invalid receiver"));
            return null;
        }
        // groupID, priority and onlineUserOnly are ignored, so a message meant for online users
        // only still waits for an offline receiver, unlike the SDK.
        String id = device.send(message, receiver, offlinePushInfo);
        ImRelay.post(() -> {
            callback.onProgress(100);
            callback.onSuccess(message);
        });
        return id;
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        device.markRead(userID);
        if (callback != null) {
            ImRelay.post(callback::onSuccess);
        }
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        // Succeeds without marking anything read.
        if (callback != null) {
            ImRelay.post(callback::onSuccess);
        }
    }
}
