/*
 * Exposes three meeting requests to the UI, each passed straight to one MeetingDataSource: a paged
 * meeting list, the list of connected devices, and group creation for a user. Each method stores
 * the LiveData it gets in its own field before returning it, so a repeat call replaces the stored
 * one.
 */
package com.valvalia.android.meeting.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.valvalia.android.meeting.bean.ConnectDevicesBean;
import com.valvalia.android.meeting.bean.CreateGroupBean;
import com.valvalia.android.meeting.bean.MeetingInfoBean;
import com.valvalia.android.meeting.datasource.MeetingDataSource;
import com.valvalia.base.bean.RxPageResultBean;
import com.valvalia.core.network.bean.RxResult;

public class MeetingViewModel extends ViewModel {

    private MediatorLiveData<RxResult<RxPageResultBean<MeetingInfoBean>>> meetingListDataSource;
    private MediatorLiveData<RxResult<RxPageResultBean<ConnectDevicesBean>>> connectDevicesListDataSource;
    private MediatorLiveData<RxResult<CreateGroupBean>> createGroupDataSource;
    private MeetingDataSource dataSource = new MeetingDataSource();

    /**
     * 会议列表
     */
    public MediatorLiveData<RxResult<RxPageResultBean<MeetingInfoBean>>> queryMeetingList(int pageNum, int pageSize) {
        // pageNum and pageSize go on unchanged, with no range check here, so the caller must pick
        // the page numbering the data source expects.
        meetingListDataSource = dataSource.queryMeetingList(pageNum, pageSize);
        return meetingListDataSource;

    }

    /**
     * 已连接设备列表
     */
    public MediatorLiveData<RxResult<RxPageResultBean<ConnectDevicesBean>>> connectDevicesList() {
        connectDevicesListDataSource = dataSource.connectDevices();
        return connectDevicesListDataSource;

    }


    /**
     * 创建群组
     */
    public MediatorLiveData<RxResult<CreateGroupBean>> createGroupDataSource(String userId) {
        // Each call overwrites createGroupDataSource with the result for the new user id.
        createGroupDataSource = dataSource.createGroup( userId);
        return createGroupDataSource;
    }




}
