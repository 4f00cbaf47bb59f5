/*
 * Holds the logged-in user's details as ten String fields and one int field. Every field here has
 * only a setter, so an instance is filled one field at a time.
 */
package com.valvalia.core.bean;

/**
 * The logged-in user as the login service hands it out.
 */
public class UserInfoBean {

    /**
     * Each String field stays null until its setter runs. No setter checks, trims or rejects what
     * it is given.
     */
    private String userID;
    private String userName;
    private String avatarUrl;
    private String companyName;
    private String userSig;
    private String token;
    private String companyID;
    private String appID;
    private String mobilePhone;
    private String address;
    /**
     * The only int field, so it reads 0 until setIs_pretty is called, even when the service never
     * sends it.
     */
    private int is_pretty;

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIs_pretty(int is_pretty) {
        this.is_pretty = is_pretty;
    }
}
