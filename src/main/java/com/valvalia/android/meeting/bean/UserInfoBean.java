/*
 * Holds a user's first name and touxiang, which have getters only and are filled by
 * deserialisation; toString prints both.
 */
package com.valvalia.android.meeting.bean;

/**
 * A user's public name and avatar (user/apiAndroidName).
 */
public class UserInfoBean {
    private String first_name;
    private String touxiang;

    public String getFirst_name() {
        return first_name;
    }

    public String getTouxiang() {
        return touxiang;
    }

    @Override
    public String toString() {
        return "UserInfoBean{first_name='" + first_name + "', touxiang='" + touxiang + "'}";
    }
}
