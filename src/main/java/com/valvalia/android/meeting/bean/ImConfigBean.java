package com.valvalia.android.meeting.bean;

/**
 * A user's IM identity (Txcloud/getIMConfig, and the log-in reply's getIMConfig): user_id is
 * also the id the app uses everywhere else.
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
