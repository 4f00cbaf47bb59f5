package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's C2C read receipt. */
public class V2TIMMessageReceipt {
    private final String userID;
    private final long timestamp;

    V2TIMMessageReceipt(String userID, long timestamp) {
        this.userID = userID;
        this.timestamp = timestamp;
    }

    public String getUserID() {
        return userID;
    }

    /**
     * Seconds, as ImRelay divides currentTimeMillis by 1000.
     */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return "V2TIMMessageReceipt{" + userID + ", " + timestamp + "}";
    }
}
