/*
 * Fetches an invite list filtered by user id and keyword from an InviteDataSource and returns its
 * LiveData, keeping the latest one in a field. release frees the data source and clears both
 * references, so getInviteList must not be called after it.
 */
package com.valvalia.android.meeting.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.valvalia.android.meeting.bean.InviteBean;
import com.valvalia.android.meeting.datasource.InviteDataSource;
import com.valvalia.core.network.bean.RxResult;

import java.util.List;

public class InviteViewModel extends ViewModel {


    private InviteDataSource dataSource = new InviteDataSource();

    private MediatorLiveData<RxResult<List<InviteBean>>> inviteDataSource;



    /**
     * 获取邀请列表
     */
    public MediatorLiveData<RxResult<List<InviteBean>>> getInviteList(String  userId, String  keyword) {
        inviteDataSource = dataSource.getInviteList(userId, keyword);
        return inviteDataSource;

    }

    public void release(){
        dataSource.release();
        dataSource = null;

        inviteDataSource =null;

    }
}
