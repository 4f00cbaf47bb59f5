/*
 * Holds the card's avatar and the name and position in Chinese and English. It has only getters.
 * AccountFragment shows the avatar and the Chinese name and position.
 */
package com.valvalia.android.account.bean;

/**
 * The user's business card (user/getMyBusinessCard).
 */
public class UserInfoCardBean {

    private String touxiang;
    private String zh_first_name;
    private String en_first_name;
    private String zh_position;
    private String en_position;

    public String getTouxiang() {
        return touxiang;
    }

    public String getZh_first_name() {
        return zh_first_name;
    }

    public String getEn_first_name() {
        return en_first_name;
    }

    public String getZh_position() {
        return zh_position;
    }

    public String getEn_position() {
        return en_position;
    }
}
