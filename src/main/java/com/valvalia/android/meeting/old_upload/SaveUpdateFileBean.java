package com.valvalia.android.meeting.old_upload;

/**
 * Reply of userexpo/save and userexpo/remove: error 0 is success.
 */
public class SaveUpdateFileBean {
    private int error;
    private String msg;

    public int getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
