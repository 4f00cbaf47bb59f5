package com.valvalia.android.login.bean;

/**
 * A country's dialling code, as site/data lists them.
 */
public class CountryCodeBean {

    private String code;
    private String title;

    public CountryCodeBean(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
