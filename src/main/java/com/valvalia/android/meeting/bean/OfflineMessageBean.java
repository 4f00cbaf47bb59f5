package com.valvalia.android.meeting.bean;

/**
 * The offline-push payload of a call invitation.
 */
public class OfflineMessageBean {
    public String content;
    public String sender;
    public int action;
    public long sendTime;
    public String nickname;
}
