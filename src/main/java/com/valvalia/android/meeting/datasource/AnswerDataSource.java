/*
 * Fetches one user's info from the Api service as LiveData. getUserInfo runs the io() and
 * handleResult() transformers, turns the result's toString() text into a UserInfoBean with Gson,
 * and retries through RxRetry. release() nulls the Api field, so getUserInfo must not be called
 * after it.
 */
package com.valvalia.android.meeting.datasource;

import androidx.lifecycle.MediatorLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.valvalia.android.meeting.Api;
import com.valvalia.android.meeting.bean.UserInfoBean;
import com.valvalia.core.network.RxRetrofit;
import com.valvalia.core.network.RxRetry;
import com.valvalia.core.network.RxSchedulers;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.livedata.LiveDataObservableAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class AnswerDataSource {

    private Api api = RxRetrofit.getInstance().create(Api.class);

    public MediatorLiveData<RxResult<UserInfoBean>> getUserInfo(String userId) {


        Observable<UserInfoBean> observable = api.getUserInfo(userId)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertUserInfoJSONObject())
                .retryWhen(new RxRetry());

        return LiveDataObservableAdapter.fromObservable(observable);

    }

    /**
     * Raw Function for flatMap: each upstream value is turned to text and parsed as one
     * UserInfoBean, emitted as a single-item Observable.
     */
    private Function convertUserInfoJSONObject() {
        return o -> {

            return Observable.just(GsonUtils.fromJson(o.toString(), UserInfoBean.class));

        };
    }


    public void release() {
        api = null;
    }
}
