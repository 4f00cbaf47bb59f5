/*
 * Declares three Retrofit GET endpoints relative to the client's base URL. Each method's arguments
 * become query parameters, and each method returns an RxJava Observable that carries the response
 * body as a JSONObject.
 */
package com.valvalia.android.meeting.api;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MeetingApi {
    @GET("index.php?app=api/userexpo/invitation")
    Observable<JSONObject> connectDevicesList(@Query("type") int type);

    @GET("index.php?app=api/userexpo/misseCallsList")
    Observable<JSONObject> queryMeetingList(@Query("page") int page, @Query("pagesize") int pagesize);

    @GET("index.php?app=api/userexpo/createRoomRevision")
    Observable<JSONObject> getGroupID(@Query("userId") String userId);
}
