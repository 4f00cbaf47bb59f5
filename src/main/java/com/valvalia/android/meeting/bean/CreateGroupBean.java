package com.valvalia.android.meeting.bean;

/**
 * A new room (userexpo/createRoomRevision).
 */
public class CreateGroupBean {
    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
