package com.valvalia.core.network;

import com.valvalia.android.meeting.network.RetrofitUtils;

/**
 * Base address of the app's API server.
 */
public class RxUrl {

    public static String getBaseUrl() {
        return RetrofitUtils.QUERY_URL;
    }
}
