/*
 * Starts and stops recording for a room and reports network info, all through one
 * RecordDataSource. startRecord and stopRecord return LiveData carrying a RecordResultBean, and
 * uploadNetInfo returns one carrying a String. Each call keeps its LiveData in a field, replacing
 * the previous one. release frees the data source and nulls it, so none of the three calls may
 * follow it.
 */
package com.valvalia.android.meeting.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.valvalia.android.meeting.bean.RecordResultBean;
import com.valvalia.android.meeting.datasource.RecordDataSource;
import com.valvalia.core.network.bean.RxResult;

public class RecordViewModel extends ViewModel {

    private MediatorLiveData<RxResult<RecordResultBean>> startRecordDataSource;
    private MediatorLiveData<RxResult<RecordResultBean>> stopRecordDataSource;
    private MediatorLiveData<RxResult<String>> uploadNetInfoDataSource;
    private RecordDataSource dataSource = new RecordDataSource();


    /**
     * 开始录制
     */
    public MediatorLiveData<RxResult<RecordResultBean>> startRecord(String room_id, String user_id) {
        // The data source takes user_id first and room_id second, the reverse of this method's
        // parameter order.
        startRecordDataSource = dataSource.startRecord(user_id, room_id);
        return startRecordDataSource;
    }

    /**
     * 结束录制
     */
    public MediatorLiveData<RxResult<RecordResultBean>> stopRecord(String room_id, String user_id) {
        // Same argument order as startRecord: user_id, then room_id.
        stopRecordDataSource = dataSource.stopRecord(user_id, room_id);
        return stopRecordDataSource;
    }

    /**
     * 上传网络信息
     */
    public MediatorLiveData<RxResult<String>> uploadNetInfo(String room_id, String net_info) {
        // Unlike the two record calls, the arguments keep this method's own order: room_id, then
        // net_info.
        uploadNetInfoDataSource = dataSource.uploadNetInfo(room_id, net_info);
        return uploadNetInfoDataSource;
    }


    /**
     * Call once when done: the data source reference is nulled right after its own release.
     */
    public void release(){
        dataSource.release();
        dataSource = null;
        startRecordDataSource =null;
        stopRecordDataSource =null;
    }
}
