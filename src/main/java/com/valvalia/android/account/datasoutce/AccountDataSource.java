/*
 * Wraps each account endpoint of AccountApi in a MediatorLiveData of RxResult for the view layer.
 * Every public method builds the same RxJava chain: the API call, the RxSchedulers io and
 * handleResult transformers, a flatMap through one of the private converters, and retryWhen with a
 * new RxRetry. LiveDataObservableAdapter then exposes that chain as LiveData. The converters are
 * raw Functions, so each public method casts the flatMap result back to its typed Observable. Two
 * calls read the token or the user id from the default MMKV store instead of taking them as
 * arguments.
 */
package com.valvalia.android.account.datasoutce;

import androidx.lifecycle.MediatorLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.account.api.AccountApi;
import com.valvalia.android.account.bean.RecordNode;
import com.valvalia.android.account.bean.SecondNode;
import com.valvalia.android.account.bean.UserInfoCardBean;
import com.valvalia.base.base.VersionBean;
import com.valvalia.base.bean.RxPageResultBean;
import com.valvalia.core.network.RxRetrofit;
import com.valvalia.core.network.RxRetry;
import com.valvalia.core.network.RxSchedulers;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.livedata.LiveDataObservableAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AccountDataSource {
    /**
     * Retrofit proxy built once per data source; every public method sends its request through it.
     */
    private AccountApi api;

    public AccountDataSource() {
        api = RxRetrofit.getInstance().create(AccountApi.class);
    }

    public MediatorLiveData<RxResult<RxPageResultBean<SecondNode>>> queryMeetingList(int searchType,int page,int page_size) {
        // Because retryWhen comes after flatMap, an error thrown while converting the payload
        // resubscribes the whole chain under RxRetry's policy, network call included, just as a
        // network error does. The cast is unchecked, so a converter that produces the wrong type
        // fails only where the value is used.
        return LiveDataObservableAdapter.fromObservable((Observable<RxPageResultBean<SecondNode>>) api.queryMeetingHistory(searchType,1,page,page_size)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertJSONObject())
                .retryWhen(new RxRetry()));
    }

    public MediatorLiveData<RxResult<RxPageResultBean<RecordNode>>> queryMeetingRecord(int page,int page_size) {
        return LiveDataObservableAdapter.fromObservable((Observable<RxPageResultBean<RecordNode>>) api.queryMeetingRecord(1,page,page_size)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertRecordJSONObject())
                .retryWhen(new RxRetry()));
    }

    public MediatorLiveData<RxResult<String>> deleteMeetingList(String ids) {
        return LiveDataObservableAdapter.fromObservable((Observable<String>) api.deleteMeetingHistory(ids)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertStringJson())
                .retryWhen(new RxRetry()));
    }

    public MediatorLiveData<RxResult<String>> changePwd(String oldPwd,String newPwd,String newPwdConfirm) {
        return LiveDataObservableAdapter.fromObservable((Observable<String>) api.changePwd(oldPwd,newPwd,newPwdConfirm)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertStringJson())
                .retryWhen(new RxRetry()));
    }

    public MediatorLiveData<RxResult<VersionBean>> getVersionInfo(String packageName, int versionCode) {
        // The platform text and the trailing number are fixed here, so callers pass only the
        // package name and the version code.
        return LiveDataObservableAdapter.fromObservable((Observable<VersionBean>) api.getVersionInfo(packageName, "android", versionCode,15)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertVersionInfoJSONObject())
                .retryWhen(new RxRetry()));
    }

    public MediatorLiveData<RxResult<UserInfoCardBean>> getUserInfo() {
        // The token is read from MMKV on each call rather than at construction, so a token stored
        // later is picked up. With no stored value, the default is sent.
        return LiveDataObservableAdapter.fromObservable((Observable<UserInfoCardBean>) api.getUserInfo(MMKV.defaultMMKV().getString("constants_token",""))
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertUserInfoJSONObject())
                .retryWhen(new RxRetry()));
    }

    public MediatorLiveData<RxResult<String>> editUserInfo(String name, String nameEn, String position, String positionEn) {
        return LiveDataObservableAdapter.fromObservable((Observable<String>) api.editInfo(name,nameEn,position,positionEn)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertStringJson())
                .retryWhen(new RxRetry()));
    }

    public MediatorLiveData<RxResult<String>> updateHeaderImage(File f) {
        Map<String, RequestBody> userInfo = new HashMap<>();
        // The user id goes as a text/plain form field next to the file part, and it is read from
        // MMKV at call time.
        userInfo.put("info[user_id]", RequestBody.create(MediaType.parse("text/plain"), MMKV.defaultMMKV().getString("constants_userID","")));

        // 创建 RequestBody 用于传输文件
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), f);

        // 创建 MultipartBody.Part 用于传输文件
        MultipartBody.Part imgBody = MultipartBody.Part.createFormData("touxiang", f.getName(), requestBody);

        // OkHttp reads the file only while the request body is written. The file must therefore
        // still exist when the upload runs, and again on each RxRetry resubscription.
        return LiveDataObservableAdapter.fromObservable((Observable<String>) api.uploadHead(userInfo,imgBody)
                .compose(RxSchedulers.io())
                .compose(RxSchedulers.handleResult())
                .flatMap(convertStringJson())
                .retryWhen(new RxRetry()));
    }

    /**
     * Passes the unwrapped payload on as its text.
     */
    private Function convertStringJson() {
        // RxJava never passes null to a flatMap mapper, so toString here cannot meet a null
        // payload.
        return (Function<Object, Observable<String>>) data -> Observable.just(data.toString());
    }

    private Function convertUserInfoJSONObject() {
        // The payload is turned back into text and parsed by Gson. If GsonUtils returns null,
        // Observable.just throws, flatMap reports that as an error, and RxRetry decides whether to
        // retry.
        return (Function<Object, Observable<UserInfoCardBean>>) data -> Observable.just(GsonUtils.fromJson(data.toString(), UserInfoCardBean.class));
    }

    private Function convertVersionInfoJSONObject() {
        return (Function<Object, Observable<VersionBean>>) data -> Observable.just(GsonUtils.fromJson(data.toString(), VersionBean.class));
    }

    /**
     * Gson cannot see generic arguments through a plain Class, so the page type is passed as a
     * TypeToken subclass.
     */
    private Function convertJSONObject() {
        return (Function<Object, Observable<RxPageResultBean<SecondNode>>>) data -> {
            String json = data.toString();
            // Any payload text shorter than 10 characters skips Gson and yields a fresh empty page
            // bean; a 2-character payload, for example, never reaches fromJson.
            if (json.length() < 10) {
                return Observable.just(new RxPageResultBean<>());
            } else {
                return Observable.just(GsonUtils.fromJson(json, new TypeToken<RxPageResultBean<SecondNode>>() {
                }.getType()));
            }
        };
    }

    /**
     * Uses the same short-text shortcut and TypeToken parse as convertJSONObject, for RecordNode
     * pages.
     */
    private Function convertRecordJSONObject() {
        return (Function<Object, Observable<RxPageResultBean<RecordNode>>>) data -> {
            String json = data.toString();
            if (json.length() < 10) {
                return Observable.just(new RxPageResultBean<>());
            } else {
                return Observable.just(GsonUtils.fromJson(json, new TypeToken<RxPageResultBean<RecordNode>>() {
                }.getType()));
            }
        };
    }
}
