package com.valvalia.android.meeting.bean;

/**
 * A big screen of the user's (userexpo/invitation, type 1), with its online and in-meeting
 * state; select is the row picked on screen.
 */
public class ConnectDevicesBean extends InviteBean {
    private int is_online;
    private int is_join_meeting;
    private boolean select;

    public int getIs_online() {
        return is_online;
    }

    public void setIs_online(int is_online) {
        this.is_online = is_online;
    }

    public int getIs_join_meeting() {
        return is_join_meeting;
    }

    public void setIs_join_meeting(int is_join_meeting) {
        this.is_join_meeting = is_join_meeting;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
