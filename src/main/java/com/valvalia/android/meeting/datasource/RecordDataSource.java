/*
 * Starts and stops recording for a room and uploads a message log, each as LiveData of RxResult.
 * All three methods run the io() and handleResult() transformers, flatMap the result through a
 * converter, and retry via RxRetry. The record calls share convertRecordResultJSONObject, while
 * uploadNetInfo only takes the result's text. release() nulls the Api, after which any of these
 * methods would throw.
 */
package com.valvalia.android.meeting.datasource;

import androidx.lifecycle.MediatorLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.valvalia.android.meeting.Api;
import com.valvalia.android.meeting.bean.RecordResultBean;
import com.valvalia.core.network.RxRetrofit;
import com.valvalia.core.network.RxRetry;
import com.valvalia.core.network.RxSchedulers;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.livedata.LiveDataObservableAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RecordDataSource {

    private Api api = RxRetrofit.getInstance().create(Api.class);

    public MediatorLiveData<RxResult<RecordResultBean>> startRecord(String userId, String roomId) {

        // The Api takes the room id first, so the arguments are swapped relative to this method's
        // (userId, roomId) order; stopRecord does the same.
        Observable<RecordResultBean> observable = api.recordStart(roomId, userId)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertRecordResultJSONObject())
                .retryWhen(new RxRetry());
        return LiveDataObservableAdapter.fromObservable(observable);

    }

    public MediatorLiveData<RxResult<RecordResultBean>> stopRecord(String userId, String roomId) {
        Observable<RecordResultBean> observable = api.recordStop(roomId, userId)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertRecordResultJSONObject())
                .retryWhen(new RxRetry());
        return LiveDataObservableAdapter.fromObservable(observable);

    }

    public MediatorLiveData<RxResult<String>> uploadNetInfo(String roomId, String messageTxt) {
        // The third argument is the fixed string "android", sent with every log upload.
        Observable<String> observable = api.addImLog(roomId, messageTxt, "android")
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertStringJSONObject())
                .retryWhen(new RxRetry());
        return LiveDataObservableAdapter.fromObservable(observable);
    }

    private Function convertStringJSONObject() {
        // Emits the result's toString() text unchanged, so callers get the raw string with no
        // parsing.
        return o -> {
            return Observable.just(o.toString());
        };
    }


    private Function convertRecordResultJSONObject() {
        return o -> {

            return Observable.just(GsonUtils.fromJson(o.toString(), RecordResultBean.class));

        };
    }


    public void release() {
        api = null;
    }


}
