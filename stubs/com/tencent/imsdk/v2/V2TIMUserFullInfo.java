/*
 * Keeps a user's nickname, avatar URL and level in fields.
 */
package com.tencent.imsdk.v2;

/** Stand-in for the IM SDK's user profile. */
public class V2TIMUserFullInfo {
    private String nickName;
    private String faceUrl;
    private int level;

    public void setNickname(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
