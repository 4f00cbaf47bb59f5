/*
 * Serves account data to the UI as MediatorLiveData streams of RxResult values. Every query goes
 * to the single AccountDataSource built in the constructor. Each query method passes its arguments
 * through, keeps the returned live data in a field and returns that same object. A later call
 * replaces the field with a new object, and observers attached to the earlier one stay on it, so
 * callers must observe what each call returns.
 */
package com.valvalia.android.account.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.valvalia.android.account.bean.RecordNode;
import com.valvalia.android.account.bean.SecondNode;
import com.valvalia.android.account.bean.UserInfoCardBean;
import com.valvalia.android.account.datasoutce.AccountDataSource;
import com.valvalia.base.bean.RxPageResultBean;
import com.valvalia.core.network.bean.RxResult;

public class AccountViewModel extends ViewModel {

    /**
     * Created once per view model and shared by every query; getDataSource hands out this same
     * instance.
     */
    private AccountDataSource dataSource;
    private MediatorLiveData<RxResult<RxPageResultBean<SecondNode>>> meetingListDataSource;
    private MediatorLiveData<RxResult<RxPageResultBean<RecordNode>>> recordListDataSource;
    private MediatorLiveData<RxResult<UserInfoCardBean>> userInfoDataSource;
    private MediatorLiveData<RxResult<String>> editUserInfoDataSource;

    public AccountViewModel() {
        dataSource = new AccountDataSource();
    }

    public MediatorLiveData<RxResult<RxPageResultBean<SecondNode>>> queryMeetingList(int searchType, int pageNum, int pageSize) {
        meetingListDataSource = dataSource.queryMeetingList(searchType, pageNum, pageSize);
        return meetingListDataSource;
    }

    /**
     * Record pages come from the data source's queryMeetingRecord; paging arguments are passed
     * unchanged.
     */
    public MediatorLiveData<RxResult<RxPageResultBean<RecordNode>>> queryRecordList(int pageNum, int pageSize) {
        recordListDataSource = dataSource.queryMeetingRecord(pageNum, pageSize);
        return recordListDataSource;
    }

    public MediatorLiveData<RxResult<UserInfoCardBean>> queryUserInfo() {
        userInfoDataSource = dataSource.getUserInfo();
        return userInfoDataSource;
    }

    /**
     * All four strings are forwarded as given, with no null or empty checks here.
     */
    public MediatorLiveData<RxResult<String>> editUserInfo(String name, String nameEn, String position, String positionEn) {
        editUserInfoDataSource = dataSource.editUserInfo(name, nameEn, position, positionEn);
        return editUserInfoDataSource;
    }

    public AccountDataSource getDataSource() {
        return dataSource;
    }
}
