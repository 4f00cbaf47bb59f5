/*
 * Holds one user's id, first name, position and avatar field. Fields have only getters, so
 * deserialisation fills them. ConnectDevicesBean extends it.
 */
package com.valvalia.android.meeting.bean;

/**
 * A user one can call or invite (userexpo/invitation, type 2).
 */
public class InviteBean {
    private String user_id;
    private String first_name;
    private String position;
    private String touxiang;

    public String getUser_id() {
        return user_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getPosition() {
        return position;
    }

    public String getTouxiang() {
        return touxiang;
    }

    @Override
    public String toString() {
        // touxiang is left out of this text.
        return "InviteBean{user_id='" + user_id + "', first_name='" + first_name + "', position='" + position + "'}";
    }
}
