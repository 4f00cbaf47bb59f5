package com.valvalia.android.meeting.bean;

/**
 * A user's IM identity (Txcloud/getIMConfig).
 */
public class ImConfigBean {
    private String user_id;
    private String usersig;
    private String appid;

    public String getUser_id() {
        return user_id;
    }

    public String getUsersig() {
        return usersig;
    }

    public String getAppid() {
        return appid;
    }
}
