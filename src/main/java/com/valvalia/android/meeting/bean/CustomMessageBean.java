/*
 * It is written to JSON or bytes with Gson for sending, and read back from received JSON.
 * getItemType compares the sender's id with the current user's id. inMeeting has no setter, so
 * only JSON that is read in sets it. A new UserInfoBean captures the current user, which marks a
 * message as one's own.
 */
package com.valvalia.android.meeting.bean;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.valvalia.android.meeting.manager.UserInfoManager;

/**
 * The IM command message between the app, other apps and the big screens: a command code from
 * CmdConstants, its room, and the sender. In the chat list it is item type 1 when the current
 * user sent it, else 2.
 */
public class CustomMessageBean implements MultiItemEntity {

    private String cmd;
    private String message;
    private String userToId;
    private String roomId;
    private String groupId;
    private String meetingName;
    /**
     * Only set when Gson fills the object from received JSON.
     */
    private boolean inMeeting;
    private UserInfoBean userInfo;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * There is no getter; the value only travels inside the JSON.
     */
    public void setUserToId(String userToId) {
        this.userToId = userToId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getMeetingName() {
        return meetingName;
    }

    public void setMeetingName(String meetingName) {
        this.meetingName = meetingName;
    }

    public boolean isInMeeting() {
        return inMeeting;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public String toJson() {
        return GsonUtils.toJson(this);
    }

    public byte[] toByte() {
        // Without a charset, getBytes uses the platform default, which is UTF-8 on Android.
        return toJson().getBytes();
    }

    @Override
    public int getItemType() {
        // If the current user is "42", a sender id of "42" gives 1; a sender of "7", or no sender
        // at all, gives 2.
        return userInfo != null && UserInfoManager.getUserID().equals(userInfo.getUserId()) ? 1 : 2;
    }

    /**
     * The sender; a new one is the current user.
     */
    public static class UserInfoBean {
        private String userId;
        private String userName;
        private String avatar;

        /**
         * This reads the current user at construction and does not follow later changes. Gson also
         * runs this no-arg constructor when parsing, so a received sender without a userId keeps
         * the current user's id.
         */
        public UserInfoBean() {
            userId = UserInfoManager.getUserID();
            userName = UserInfoManager.getUserName();
            avatar = UserInfoManager.getUserAvatar();
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
