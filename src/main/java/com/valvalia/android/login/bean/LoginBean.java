/*
 * Holds the server's session reply: the token, the is_pretty flag, the IM configuration and the
 * user's profile in InfoBean. It has only getters, so its values come only from the parsed reply.
 */
package com.valvalia.android.login.bean;

import com.valvalia.android.meeting.bean.ImConfigBean;

/**
 * The session the server returns on log-in, code check and registration.
 */
public class LoginBean {

    private String token;
    /**
     * Kept as an int; the main screen compares an is_pretty value with 1 to decide whether the
     * setup is needed.
     */
    private int is_pretty;
    /**
     * The getter is named getGetIMConfig because this field itself is named getIMConfig.
     */
    private ImConfigBean getIMConfig;
    private InfoBean info;

    public String getToken() {
        return token;
    }

    public int getIs_pretty() {
        return is_pretty;
    }

    public ImConfigBean getGetIMConfig() {
        return getIMConfig;
    }

    public InfoBean getInfo() {
        return info;
    }


    /**
     * The user's profile. Even the IDs are kept as strings, as the reply gives them.
     */
    public static class InfoBean {
        private String user_id;
        private String first_name;
        private String touxiang;
        private String company_name;
        private String company_id;
        private String tourists_company_id;
        private String mobile_phone;
        private String address;

        public String getUser_id() {
            return user_id;
        }

        public String getFirst_name() {
            return first_name;
        }

        public String getTouxiang() {
            return touxiang;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getCompany_id() {
            return company_id;
        }

        public String getTourists_company_id() {
            return tourists_company_id;
        }

        public String getMobile_phone() {
            return mobile_phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
