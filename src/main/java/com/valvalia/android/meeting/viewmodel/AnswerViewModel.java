/*
 * Fetches a user's info for a view by asking an AnswerDataSource and handing back its LiveData,
 * which is also kept in a field. release frees the data source and drops both references, so no
 * fetch may follow it.
 */
package com.valvalia.android.meeting.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.valvalia.android.meeting.bean.UserInfoBean;
import com.valvalia.android.meeting.datasource.AnswerDataSource;
import com.valvalia.core.network.bean.RxResult;

public class AnswerViewModel extends ViewModel {

     private MediatorLiveData<RxResult<UserInfoBean>> userInfoDataSource;
    private AnswerDataSource dataSource = new AnswerDataSource();

    /**
     * 获取用户信息
     */
    public MediatorLiveData<RxResult<UserInfoBean>> getUserInfo(String  userId) {
        userInfoDataSource = dataSource.getUserInfo(userId);
        return userInfoDataSource;

    }


    public void release(){
        dataSource.release();
        dataSource = null;
        userInfoDataSource =null;
    }

}
