package com.valvalia.android.meeting.bean;

/**
 * The recording state of a room (Trtc/start, Trtc/stop).
 */
public class RecordResultBean {
    private String room_id;
    private int is_record;

    public String getRoom_id() {
        return room_id;
    }

    public int getIs_record() {
        return is_record;
    }
}
