/*
 * Declares Retrofit calls for uploading images and videos and for querying, saving and deleting
 * stored entries. Each call carries an urlname header that a BaseUrlInterceptor maps to a server
 * host, and that header is removed before sending.
 */
package com.valvalia.android.meeting.old_upload;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UpLoadOrDownLoadApi {

    /**
     * The leading slash makes the path absolute, replacing any path part of the base URL. The
     * act=uploadImage query stays fixed, and the RequestBody is sent as given.
     */
    @Headers("urlname:mydata.eovobo")
    @POST("/eovobo_file/customer.php?act=uploadImage")
    Call<UpLoadImgBean> upLoadImg(@Body RequestBody files);

    /**
     * Same route, header and body handling as upLoadImg, with act=uploadVideo and a different
     * result type.
     */
    @Headers("urlname:mydata.eovobo")
    @POST("/eovobo_file/customer.php?act=uploadVideo")
    Call<UpLoadVideoBean> upLoadVideo(@Body RequestBody files);

    //查询图片和视频
    @Headers("urlname:www.efair123.com")
    @GET("index.php?app=api/userexpo/upload&source=app")
    Call<QueryImgAndVideoBean> queryImgAndVideo();

    //删除上传图片或视频
    @Headers("urlname:www.tdbexop")
    @GET("index.php?app=api/userexpo/remove")
    Call<SaveUpdateFileBean> deleteUploadFile(
            @Query("action") String action,
            @Query("source") String source,
            @Query("type") String type,
            @Query("vurl") String vurl,
            @Query("big_img_url") String big_img_url
    );

    //保存图片或视频
    @Headers("urlname:www.tdbexop")
    @GET("index.php?app=api/userexpo/save")
    Call<SaveUpdateFileBean> saveUploadFile(
            @Query("action") String action,
            @Query("source") String source,
            @Query("id") String id,
            @Query("img_url") String img_url,
            @Query("big_img_url") String big_img_url,
            @Query("video_url") String video_url
    );



}
