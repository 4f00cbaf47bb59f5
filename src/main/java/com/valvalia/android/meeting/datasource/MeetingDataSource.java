/*
 * Wraps three MeetingApi calls as LiveData of RxResult: the paged meeting list, the
 * connected-devices list and group creation. Each method builds the same chain: io() and
 * handleResult() transformers, a flatMap that turns the result's toString() text into a bean with
 * Gson, retryWhen with RxRetry, then LiveDataObservableAdapter.fromObservable. Unlike the other
 * data sources, this class has no release(), so its api field stays set for the object's whole
 * life.
 */
package com.valvalia.android.meeting.datasource;

import androidx.lifecycle.MediatorLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.valvalia.android.meeting.api.MeetingApi;
import com.valvalia.android.meeting.bean.ConnectDevicesBean;
import com.valvalia.android.meeting.bean.CreateGroupBean;
import com.valvalia.android.meeting.bean.MeetingInfoBean;
import com.valvalia.base.bean.RxPageResultBean;
import com.valvalia.core.network.RxRetrofit;
import com.valvalia.core.network.RxRetry;
import com.valvalia.core.network.RxSchedulers;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.livedata.LiveDataObservableAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class MeetingDataSource {

    private MeetingApi api = RxRetrofit.getInstance().create(MeetingApi.class);

    public MediatorLiveData<RxResult<RxPageResultBean<MeetingInfoBean>>> queryMeetingList(int pageNum, int pageSize) {

        Observable<RxPageResultBean<MeetingInfoBean>> observable =
                api.queryMeetingList(pageNum, pageSize)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertJSONObject())
                        .retryWhen(new RxRetry());

        return LiveDataObservableAdapter.fromObservable(observable);
    }

    /**
     * Always asks for the device list with the fixed argument 1 and parses the reply into a page
     * of ConnectDevicesBean.
     */
    public MediatorLiveData<RxResult<RxPageResultBean<ConnectDevicesBean>>> connectDevices() {

        Observable<RxPageResultBean<ConnectDevicesBean>> observable =
                api.connectDevicesList( 1)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertDevicesJSONObject())
                        .retryWhen(new RxRetry());

        return LiveDataObservableAdapter.fromObservable(observable);
    }

    public MediatorLiveData<RxResult<CreateGroupBean>> createGroup(String userId) {
        Observable<CreateGroupBean> observable = api.getGroupID(userId)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertCreateGroupJSONObject())
                .retryWhen(new RxRetry());

        return LiveDataObservableAdapter.fromObservable(observable);

    }

    /**
     * Parses the whole result text as one CreateGroupBean; the raw Function type makes the
     * result's cast to Observable<CreateGroupBean> unchecked.
     */
    private Function convertCreateGroupJSONObject() {
        return o -> {

            return Observable.just(GsonUtils.fromJson(o.toString(), CreateGroupBean.class));
        };
    }

    private Function convertJSONObject() {
        return o -> {
            String data = o.toString();
            // 数据过短时返回空分页结果
            if (data.length() < 10) {
                return Observable.just(new RxPageResultBean());
            }
            // The TypeToken keeps the generic MeetingInfoBean element type, so Gson builds typed
            // items rather than maps.
            RxPageResultBean resultBean = GsonUtils.fromJson(data, new TypeToken<RxPageResultBean<MeetingInfoBean>>() {
            }.getType());

            return Observable.just(resultBean);
        };
    }

    private Function convertDevicesJSONObject() {
        return o -> {
            String data = o.toString();
            // 数据过短时返回空分页结果
            if (data.length() < 10) {
                return Observable.just(new RxPageResultBean());
            }
            RxPageResultBean resultBean = GsonUtils.fromJson(data, new TypeToken<RxPageResultBean<ConnectDevicesBean>>() {
            }.getType());

            return Observable.just(resultBean);
        };
    }
}
