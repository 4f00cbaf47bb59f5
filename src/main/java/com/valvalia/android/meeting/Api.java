/*
 * Declares the HTTP endpoints the meeting module calls through Retrofit, plus two fixed web page
 * URL prefixes. Each method maps to a GET or POST path and turns its parameters into query strings
 * or a raw request body. Methods returning Call run only when the caller executes or enqueues
 * them. Methods returning an RxJava Observable run when subscribed. Some endpoints add a fixed
 * urlname header to every request.
 */
package com.valvalia.android.meeting;

import com.valvalia.android.meeting.bean.CreateGroupBean;
import com.valvalia.android.meeting.bean.ImConfigBean;
import com.valvalia.android.meeting.old_upload.QueryImgAndVideoBean;
import com.valvalia.android.meeting.old_upload.SaveUpdateFileBean;
import com.valvalia.android.meeting.old_upload.UpLoadImgBean;
import com.valvalia.android.meeting.old_upload.UpLoadVideoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Api {

    /**
     * Both prefixes end in "version=", so a version string must be appended to form a full URL;
     * the second one differs only by adding type=1.
     */
    String H5 = "https://www.h5portal.example/index.php?app=site/route&client=ANDROID&url=default&version=";
    String H5_NOTIFY = "https://www.h5portal.example/index.php?app=site/route&client=ANDROID&url=default&type=1&version=";

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL; upLoadVideo does the same.
     */
    @Headers("urlname:mydata.eovobo")
    @POST("/eovobo_file/customer.php?act=uploadImage")
    Call<UpLoadImgBean> upLoadImg(@Body RequestBody body);

    /**
     * Takes no parameters because the fixed query already carries source=app.
     */
    @GET("index.php?app=api/userexpo/upload&source=app")
    Observable<QueryImgAndVideoBean> getImageVideo();

    @Headers("urlname:www.tdbexop")
    @GET("index.php?app=api/userexpo/remove")
    Call<SaveUpdateFileBean> deleteUploadFile(@Query("action") String action, @Query("source") String source,
                                              @Query("type") String type, @Query("vurl") String vurl, @Query("big_img_url") String bigImgUrl);

    @GET("index.php?app=api/userexpo/save")
    Observable<SaveUpdateFileBean> save(@Query("action") String action, @Query("source") String source, @Query("id") String id,
                                        @Query("img_url") String img_url, @Query("big_img_url") String big_img_url, @Query("video_url") String video_url);

    @Headers("urlname:mydata.eovobo")
    @POST("/eovobo_file/customer.php?act=uploadVideo")
    Call<UpLoadVideoBean> upLoadVideo(@Body RequestBody body);


    /**
     * hash_id is an int, so it is sent as its decimal text.
     */
    @GET("index.php?app=api/Txcloud/getIMConfig")
    Call<ImConfigBean> getImConfig(@Query("user_id") String user_id, @Query("hash_id") int hash_id);

    @GET("index.php?app=api/Trtc/start")
    Observable<JSONObject> recordStart(@Query("room_id") String room_id, @Query("user_id") String user_id);

    @GET("index.php?app=api/Trtc/stop")
    Observable<JSONObject> recordStop(@Query("room_id") String room_id, @Query("user_id") String user_id);

    @GET("index.php?app=api/userexpo/createRoomRevision")
    Call<CreateGroupBean> getGroupID(@Query("userId") String userId);

    @GET("index.php?app=api/log/addImLog")
    Observable<JSONObject> addImLog(@Query("roomId") String room_id, @Query("content") String content, @Query("source") String source);

    @GET("index.php?app=api/user/apiAndroidName")
    Observable<JSONObject> getUserInfo(@Query("userToId") String userToId);

    /**
     * type=2 is fixed in the path; keyword may be an empty string, which
     * CustomerServiceListActivity passes.
     */
    @GET("index.php?app=api/userexpo/invitation&type=2")
    Observable<JSONObject> inviteList(@Query("userId") String userId,@Query("keyword") String keyword);

}
