/*
 * Declares the Retrofit endpoints for the login flow: fetching a salt, logging in, sending and
 * checking a verification code, resetting a password, registering, and loading site data for the
 * country code list. Each call returns an Observable of the raw JSONObject, which LoginDataSource
 * converts into beans. Methods marked @FormUrlEncoded send their @Field values as a form body,
 * while the GET methods put their arguments in the query string.
 */
package com.valvalia.android.login.api;

import io.reactivex.Observable;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /**
     * Field names such as info[username] are sent exactly as written, brackets included, as the
     * form keys.
     */
    @FormUrlEncoded
    @POST("index.php?app=api/user/getSalt")
    Observable<JSONObject> getLoginSalt(@Field("info[source]") String source, @Field("info[username]") String username, @Field("info[t]") long currentTimeMillis, @Field("info[from]") String from, @Field("info[hash]") String shaCode);

    @FormUrlEncoded
    @POST("index.php?app=api/usertourist/apiLogin")
    Observable<JSONObject> login(@Field("type") String type, @Field("username") String userName, @Field("password") String password, @Field("code") String verifyCode, @Field("ccode") String ccode);

    @GET("index.php?app=api/usertourist/apiSendCode")
    Observable<JSONObject> sendVerifyCode(@Query("username") String phone, @Query("ccode") String ccode);

    @GET("index.php?app=api/user/checkResetCode")
    Observable<JSONObject> checkVerifyCode(@Query("email") String email,@Query("mobile") String mobile,@Query("ccode") String ccode, @Query("code") String code, @Query("type") String type,
                                           @Query("source") String source);

    @FormUrlEncoded
    @POST("index.php?app=api/user/checkPwdCode")
    Observable<JSONObject> resetPassword(@Field("type") String type, @Field("password") String password, @Field("confirmPassword") String confirmPassword, @Field("ccode") String ccode, @Field("code") String code,
                                         @Field("email") String email);

    @FormUrlEncoded
    @POST("index.php?app=api/user/apiUserRegist")
    Observable<JSONObject> register(@Field("type") String type, @Field("password") String password, @Field("mobile") String mobile, @Field("ccode") String ccode, @Field("code") String code,
                                    @Field("email") String email, @Field("company_name") String companyName, @Field("first_name") String firstName, @Field("last_name") String lastName);

    /**
     * A null key leaves the key parameter out of the URL because Retrofit skips null query values,
     * and LoginDataSource.getCityCode calls it that way.
     */
    @GET("index.php?app=api/site/data")
    Observable<JSONObject> getCityCodeData(@Query("key") String key);

    @GET("index.php?app=api/user/aaa")
    Observable<JSONObject> aaaa();
}
