/*
 * Supplies an OkHttp interceptor that logs each request URL, then appends a fixed set of headers
 * before passing the request on, including the token stored under constants_token in the default
 * MMKV instance.
 */
package com.valvalia.android.meeting.network;

import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

public class RxEncryptInterceptor {

    private static final String TAG = RxEncryptInterceptor.class.getName();

    public static Interceptor create() {
        return chain -> {
            Request request = chain.request();
            LogUtils.d("Network Request URL:" + request.url());
            request = addHeader(request);
            return chain.proceed(request);
        };
    }

    /**
     * 封装请求头
     */
    private static Request addHeader(Request request) {
        Request.Builder builder = request.newBuilder();
        HttpUrl httpUrl = request.url().newBuilder().build();
        builder.url(httpUrl);
        builder.method(request.method(), request.body());
        builder.addHeader("Content_Type", "application/json");
        builder.addHeader("charset", "UTF-8");
        // The token is read on every request, so a newly stored value takes effect at once. When
        // none is stored, an empty token header is sent.
        builder.addHeader("token", MMKV.defaultMMKV().getString("constants_token", ""));
        builder.addHeader("lang", "zh");
        builder.addHeader("Connection", "keep-alive");
        builder.addHeader("appVersion", "1.0.0");
        return builder.build();
    }
}
