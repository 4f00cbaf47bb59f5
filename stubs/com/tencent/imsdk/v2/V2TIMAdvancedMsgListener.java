package com.tencent.imsdk.v2;

import java.util.List;

/** Stand-in for the IM SDK's message listener. */
public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    /**
     * ImRelay never calls this or onRecvMessageRevoked.
     */
    public void onRecvMessageModified(V2TIMMessage msg) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
