package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's offline-push info; the relay keeps it on the message. */
public class V2TIMOfflinePushInfo {
    private String title;
    private String desc;
    private byte[] ext;
    private String oppoChannelID;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.oppoChannelID = channelID;
    }
}
