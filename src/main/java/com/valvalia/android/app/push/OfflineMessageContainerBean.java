package com.valvalia.android.app.push;

/**
 * 离线消息类型
 */
public class OfflineMessageContainerBean {

    /**
     * 消息内容
     */
    public OfflineMessageBean entity;
}
