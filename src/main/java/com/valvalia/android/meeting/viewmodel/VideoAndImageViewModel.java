/*
 * Loads video and image info from a VideoAndImageDataSource as LiveData, and also hands out that
 * data source's Api object for direct calls. The LiveData is kept in a field until release, which
 * frees the data source and clears both references.
 */
package com.valvalia.android.meeting.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.valvalia.android.meeting.Api;
import com.valvalia.android.meeting.bean.VideoAndImageBean;
import com.valvalia.android.meeting.datasource.VideoAndImageDataSource;
import com.valvalia.core.network.bean.RxResult;

public class VideoAndImageViewModel extends ViewModel {

     private MediatorLiveData<RxResult<VideoAndImageBean>> videoImageInfoDataSource;
    private VideoAndImageDataSource dataSource = new VideoAndImageDataSource();

    /**
     * 获取视频和图片信息
     */
    public MediatorLiveData<RxResult<VideoAndImageBean>> getVideoImageInfo() {
        videoImageInfoDataSource = dataSource.getVideoImageInfo();
        return videoImageInfoDataSource;

    }

    /**
     * Reads through the data source, so it must be called before release.
     */
    public Api getApi(){
        return dataSource.getApi();
    }

    public void release(){
        dataSource.release();
        dataSource = null;
        videoImageInfoDataSource =null;
    }

}
