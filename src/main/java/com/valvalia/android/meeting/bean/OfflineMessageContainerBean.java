/*
 * Carries one offline push message in the public entity field of an RxBean subclass.
 */
package com.valvalia.android.meeting.bean;

import com.valvalia.base.bean.RxBean;

/**
 * 离线推送消息的bean
 */
public class OfflineMessageContainerBean extends RxBean {
    public OfflineMessageBean entity;
}
