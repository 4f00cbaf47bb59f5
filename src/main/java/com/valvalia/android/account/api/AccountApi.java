/*
 * Declares the account endpoints as a Retrofit interface. Each method maps to one HTTP request
 * against a path that already carries an app query parameter, and Retrofit appends the annotated
 * arguments after it. Every call returns an RxJava Observable of a JSONObject, so a request is
 * sent only when a caller subscribes. The profile, password and avatar methods change account
 * data, the meeting methods page through records with page and pagesize, and getVersionInfo sends
 * the client's version details.
 */
package com.valvalia.android.account.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface AccountApi {

    @GET("index.php?app=api/user/getMyBusinessCard")
    Observable<JSONObject> getUserInfo(@Query("token") String token);

    /**
     * The edit goes out as a GET with all four values in the query string, and Retrofit leaves out
     * any of these arguments passed as null.
     */
    @GET("index.php?app=api/usertourist/apiEdit")
    Observable<JSONObject> editInfo(@Query("first_name") String first_name,@Query("first_name__en") String first_name_en,
                                    @Query("position") String position, @Query("position__en") String position__en);

    @FormUrlEncoded
    @POST("index.php?app=api/user/changePassword")
    Observable<JSONObject> changePwd(@Field("password") String password, @Field("newpassword") String newpassword,
                                     @Field("confirmpassword") String confirmpassword);

    /**
     * The map supplies the named text parts. The single Part annotation has no name, so the caller
     * must build the MultipartBody.Part with its own part name and body.
     */
    @Multipart
    @POST("index.php?app=api/user/updateUserHead")
    Observable<JSONObject> uploadHead(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part mPart);

    @GET("index.php?app=api/userexpo/apiVideoDirectory")
    Observable<JSONObject> queryMeetingRecord(@Query("redesign") int redesign, @Query("page") int page,
                                              @Query("pagesize") int pagesize);

    /**
     * Takes the same paging arguments as queryMeetingRecord, plus a type value passed through
     * unchanged.
     */
    @GET("index.php?app=api/userexpo/meeting")
    Observable<JSONObject> queryMeetingHistory(@Query("type") int type, @Query("redesign") int redesign, @Query("page") int page,
                                               @Query("pagesize") int pagesize);


    @GET("index.php?app=api/package/detectionInfo")
    Observable<JSONObject> getVersionInfo(@Query("versionNumber") String versionNumber, @Query("devices") String devices,
                                          @Query("versionCode") int versionCode, @Query("versionSource") int versionSource);

    @GET("index.php?app=api/userexpo/apiDelMeeting")
    Observable<JSONObject> deleteMeetingHistory(@Query("ids") String ids);

}
