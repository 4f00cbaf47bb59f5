/*
 * Declares two Retrofit calls, each emitting the raw JSON body. One is a GET that submits five
 * contact fields as query parameters; the other is a form-encoded POST that sends a base64 image.
 */
package com.valvalia.android.card.api;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CardApi {

    @GET("index.php?app=api/card/apiOcrCardAdd")
    Observable<JSONObject> commitCardInfo(@Query("first_name") String first_name,
                                          @Query("position") String position,
                                          @Query("company_name") String company_name,
                                          @Query("email") String email,
                                          @Query("mobile_phone") String mobile_phone);


    /**
     * The leading slash resolves the path from the host root, ignoring any path in the base URL.
     */
    @Headers({"urlname:uploadcardinfo"})
    @FormUrlEncoded
    @POST("/v1/OcrClient.php?ImageBase64")
    Observable<JSONObject> getScannerCardInfo(@Field("ImageBase64") String imageBase64);
}
