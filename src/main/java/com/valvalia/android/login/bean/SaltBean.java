package com.valvalia.android.login.bean;

/**
 * Reply of the deprecated user/getSalt.
 */
public class SaltBean {
    private String salt;
}
