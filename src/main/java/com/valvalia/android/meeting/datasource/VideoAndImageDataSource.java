package com.valvalia.android.meeting.datasource;

import com.blankj.utilcode.util.GsonUtils;
import com.valvalia.android.meeting.Api;
import com.valvalia.android.meeting.bean.VideoAndImageBean;
import com.valvalia.core.network.RxRetrofit;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class VideoAndImageDataSource {

    private Api api = RxRetrofit.getInstance().create(Api.class);

    /**
     * Callers use the Api directly; this returns null once release() has run.
     */
    public Api getApi() {
        return api;
    }

    private Function convertVideoImageInfoJSONObject() {
        return (Function) o -> {

            VideoAndImageBean resultBean = GsonUtils.fromJson(o.toString(), VideoAndImageBean.class);

            return Observable.just(resultBean);

        };
    }

    /**
     * Nulls the Api, so later getApi() calls return null.
     */
    public void release() {
        api = null;
    }
}
