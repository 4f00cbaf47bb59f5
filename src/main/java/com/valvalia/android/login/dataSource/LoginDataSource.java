/*
 * Runs each LoginApi request through one reactive pipeline and returns it as MediatorLiveData of
 * RxResult. Every public method chains the Retrofit call, the RxSchedulers io() and handleResult()
 * transformers, a flatMap through a private converter, and retryWhen with a new RxRetry, then
 * hands the Observable to LiveDataObservableAdapter.fromObservable. Logging in, checking a code,
 * resetting a password and registering share convertLoginJSONObject, so each of them yields a
 * LoginBean.
 */
package com.valvalia.android.login.dataSource;

import androidx.lifecycle.MediatorLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.valvalia.android.login.api.LoginApi;
import com.valvalia.android.login.bean.CountryCodeBean;
import com.valvalia.android.login.bean.LoginBean;
import com.valvalia.android.login.bean.SaltBean;
import com.valvalia.core.network.RxRetrofit;
import com.valvalia.core.network.RxRetry;
import com.valvalia.core.network.RxSchedulers;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.livedata.LiveDataObservableAdapter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class LoginDataSource {

    /**
     * Built once per instance from RxRetrofit.getInstance(); every method issues its request
     * through this proxy.
     */
    private LoginApi api = RxRetrofit.getInstance().create(LoginApi.class);

    @Deprecated
    public MediatorLiveData<RxResult<SaltBean>> getLoginSalt(String username, long currentTimeMillis, String shaCode) {
        // The source and from fields are fixed literals; only the username, timestamp and hash
        // come from the caller.
        return LiveDataObservableAdapter.fromObservable(
                api.getLoginSalt(
                                "wuren",
                                username,
                                currentTimeMillis, "TEST",
                                shaCode)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertSaltJSONObject())
                        .retryWhen(new RxRetry())
        );
    }

    public MediatorLiveData<RxResult<LoginBean>> getLoginInfo(String type, String username, String password, String code, String ccode) {
        // retryWhen sits last so that a retry granted by RxRetry resubscribes the whole upstream,
        // which re-sends the request and re-runs handleResult and the converter; an exception
        // thrown while parsing in flatMap reaches it like a network error.
        return LiveDataObservableAdapter.fromObservable(
                api.login(type, username, password, code, ccode)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertLoginJSONObject())
                        .retryWhen(new RxRetry())
        );

    }


    /**
     * Uses the pass-through converter, so whatever handleResult emits reaches the LiveData
     * unparsed.
     */
    public MediatorLiveData<RxResult<String>> sendVersifyCode(String phone, String ccode) {
        return LiveDataObservableAdapter.fromObservable(
                api.sendVerifyCode(phone, ccode)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertVersifyCodeJson())
                        .retryWhen(new RxRetry())
        );
    }

    /**
     * Email and mobile are both sent as query values, and Retrofit omits either one when it is
     * null.
     */
    public MediatorLiveData<RxResult<LoginBean>> checkVersifyCode(String email, String mobile, String ccode, String code, String type, String source) {
        return LiveDataObservableAdapter.fromObservable(
                api.checkVerifyCode(email, mobile, ccode, code, type, source)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertLoginJSONObject())
                        .retryWhen(new RxRetry())
        );
    }


    public MediatorLiveData<RxResult<LoginBean>> resetPassword(String type, String password, String confirmPassword, String ccode, String code, String email) {
        return LiveDataObservableAdapter.fromObservable(
                api.resetPassword(type, password, confirmPassword, ccode, code, email)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertLoginJSONObject())
                        .retryWhen(new RxRetry())
        );
    }

    // 注册成功就返回登录信息
    public MediatorLiveData<RxResult<LoginBean>> register(String type, String password, String mobile, String ccode, String code, String email, String companyName, String firstName, String lastName) {
        return LiveDataObservableAdapter.fromObservable(
                api.register(type, password, mobile, ccode, code, email, companyName, firstName, lastName)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertLoginJSONObject())
                        .retryWhen(new RxRetry())
        );
    }


    /**
     * The null key leaves the key parameter out of the request; the reply's text is parsed into a
     * list of CountryCodeBean, the type CityCodeAdapter displays.
     */
    public MediatorLiveData<RxResult<List<CountryCodeBean>>> getCityCode() {
        return LiveDataObservableAdapter.fromObservable(
                api.getCityCodeData(null)
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertJSONObject())
                        .retryWhen(new RxRetry())
        );
    }

    /**
     * Shares the pass-through converter with sendVersifyCode.
     */
    public MediatorLiveData<RxResult<List<String>>> aaaa() {
        return LiveDataObservableAdapter.fromObservable(
                api.aaaa()
                        .compose(RxSchedulers.io())
                        .compose(RxSchedulers.handleResult())
                        .flatMap(convertVersifyCodeJson())
                        .retryWhen(new RxRetry())
        );
    }

    /**
     * Each converter is a raw Function that returns Observable.just of its value, which is what
     * flatMap expects; the raw type leaves the element type unchecked, so a method's declared
     * RxResult type depends on pairing it with the right converter.
     */
    private Function convertJSONObject() {
        return response -> {
            // Gson gets the element type from GsonUtils.getListType because a plain class token
            // cannot carry List<CountryCodeBean> under erasure.
            List<CountryCodeBean> countryCodes = GsonUtils.fromJson(response.toString(), GsonUtils.getListType(CountryCodeBean.class));
            return Observable.just(countryCodes);
        };

    }

    private Function convertVersifyCodeJson() {
        return response -> {
            return Observable.just(response);
        };

    }

    private Function convertLoginJSONObject() {
        return response -> {
            // toString() turns the JSONObject back into JSON text for Gson, and keys absent from
            // that text leave the matching LoginBean fields at their defaults.
            LoginBean loginBean = GsonUtils.fromJson(response.toString(), LoginBean.class);
            return Observable.just(loginBean);
        };

    }

    private Function convertSaltJSONObject() {
        return response -> {
            SaltBean saltBean = GsonUtils.fromJson(response.toString(), SaltBean.class);
            return Observable.just(saltBean);
        };

    }


}
