/*
 * Fetches stored image and video info as LiveData of a VideoAndImageBean. Unlike the other data
 * sources, this chain skips handleResult(). Instead it reserializes the response's getResult() to
 * JSON with Gson, then parses that text into the bean before RxRetry and the LiveData adapter.
 */
package com.valvalia.android.meeting.datasource;

import androidx.lifecycle.MediatorLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.valvalia.android.meeting.Api;
import com.valvalia.android.meeting.bean.VideoAndImageBean;
import com.valvalia.core.network.RxRetrofit;
import com.valvalia.core.network.RxRetry;
import com.valvalia.core.network.RxSchedulers;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.livedata.LiveDataObservableAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class VideoAndImageDataSource {

    private Api api = RxRetrofit.getInstance().create(Api.class);

    /**
     * Exposes the same Api instance for callers' own requests; after release() it returns null.
     */
    public Api getApi() {
        return api;
    }

    /**
     * The user's stored image and video (userexpo/upload), as the result's JSON read into the bean.
     */
    public MediatorLiveData<RxResult<VideoAndImageBean>> getVideoImageInfo() {
        Observable<VideoAndImageBean> observable = api.getImageVideo()
                .compose(RxSchedulers.io())
                .map(bean -> GsonUtils.toJson(bean.getResult()))
                .flatMap(convertVideoImageInfoJSONObject())
                .retryWhen(new RxRetry());
        return LiveDataObservableAdapter.fromObservable(observable);
    }

    /**
     * Receives the JSON string from the preceding map, so toString() passes that string through as
     * is.
     */
    private Function convertVideoImageInfoJSONObject() {
        return o -> {

            return Observable.just(GsonUtils.fromJson(o.toString(), VideoAndImageBean.class));

        };
    }

    public void release() {
        api = null;
    }
}
