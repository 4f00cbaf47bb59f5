package com.valvalia.android.app.push;

import com.valvalia.android.meeting.bean.OfflineMessageBean;

/**
 * 离线消息类型
 */
public class OfflineMessageContainerBean {

    /**
     * 消息内容
     */
    public OfflineMessageBean entity;
}
