/*
 * Models one meeting entry as string fields for its IDs, caller, callee, time and name, plus an
 * integer existence flag. getMeetingStatus turns that flag into a localized status label.
 */
package com.valvalia.android.meeting.bean;

import com.valvalia.android.meeting.R;
import com.valvalia.base.BaseApplication;

public class MeetingInfoBean {
    private String id;
    //会议id
    private String room_id;
    //呼叫方
    private String user_my_id;
    //被通话方
    private String user_to_id;
    //呼叫时间
    private String add_time;
    //被通话人名称
    private String first_name;
    //存在
    private int is_existence;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getUser_my_id() {
        return user_my_id;
    }

    public void setUser_my_id(String user_my_id) {
        this.user_my_id = user_my_id;
    }

    public String getUser_to_id() {
        return user_to_id;
    }

    public void setUser_to_id(String user_to_id) {
        this.user_to_id = user_to_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public int getIs_existence() {
        return is_existence;
    }

    public void setIs_existence(int is_existence) {
        this.is_existence = is_existence;
    }

    /**
     * Only the value 0 yields the "over" string; any other value, for example 1 or -1, yields "in
     * progress". Both strings are read through BaseApplication.getContext(), so that call must
     * return a usable context whenever this runs.
     */
    public String getMeetingStatus() {
        if (is_existence == 0) {
            return BaseApplication.getContext().getString(R.string.str_meeting_over);
        }

        return BaseApplication.getContext().getString(R.string.str_meeting_in_progress);
    }
}
