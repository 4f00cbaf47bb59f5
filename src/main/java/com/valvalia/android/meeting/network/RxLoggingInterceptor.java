/*
 * Creates an HttpLoggingInterceptor at BODY level whose logger ignores every message, so nothing
 * is written anywhere.
 */
package com.valvalia.android.meeting.network;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 描述: 日志拦截器
 */
public class RxLoggingInterceptor {

    public static HttpLoggingInterceptor create() {
        return new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
            }
        }).setLevel(HttpLoggingInterceptor.Level.BODY);
    }
}
