/*
 * Runs the login flows for the UI: getting a salt, logging in, sending and checking a verification
 * code, resetting a password, registering and loading country dialling codes. Each request method
 * passes its arguments unchanged to the one LoginDataSource built in the constructor. It stores
 * the MediatorLiveData that call returns in that flow's own field and returns the same object for
 * the caller to observe. A new call replaces the field's previous value, so each field holds only
 * the stream from the latest call of its method. The flows share no state except the data source.
 */
package com.valvalia.android.login.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.valvalia.android.login.bean.CountryCodeBean;
import com.valvalia.android.login.bean.LoginBean;
import com.valvalia.android.login.bean.SaltBean;
import com.valvalia.android.login.dataSource.LoginDataSource;
import com.valvalia.core.network.bean.RxResult;

import java.util.List;

public class LoginViewModel extends ViewModel {

    /**
     * Built once per view model and used by every request method; dataSource() also returns it.
     */
    private LoginDataSource dataSource;
    private MediatorLiveData<RxResult<SaltBean>> saltDataSource; //获取盐值
    private MediatorLiveData<RxResult<LoginBean>> loginDataSource;//登录
    private MediatorLiveData<RxResult<String>> versifyCodeDataSource; //发送验证码
    private MediatorLiveData<RxResult<LoginBean>> checkVersifyDataSource; //校验验证码
    private MediatorLiveData<RxResult<LoginBean>> resetPasswordDataSource; //重置密码
    private MediatorLiveData<RxResult<LoginBean>> registerDataSource; //注册
    private MediatorLiveData<RxResult<List<CountryCodeBean>>> getCityCodeDataSource; //获取城市区号


    /**
     * Building the data source here means any request method can be called right after
     * construction.
     */
    public LoginViewModel() {
        dataSource = new LoginDataSource();
    }

    /**
     * 获取用户的盐值
     */
    @Deprecated
    public MediatorLiveData<RxResult<SaltBean>> getLoginSalt(String account, long timestamp, String signature) {
        // Still forwards and caches its result like the other flows, despite the deprecation mark.
        saltDataSource = dataSource.getLoginSalt(account, timestamp, signature);
        return saltDataSource;
    }

    /**
     * Arguments are forwarded in the same order. code and ccode are passed through as
     * strings without checks.
     */
    public MediatorLiveData<RxResult<LoginBean>> getLoginInfo(String type, String username, String password, String code, String ccode) {
        loginDataSource = dataSource.getLoginInfo(type, username, password, code, ccode);
        return loginDataSource;
    }

    /**
     * 发送验证码
     */
    public MediatorLiveData<RxResult<String>> sendVersifyCode(String phone, String ccode) {
        versifyCodeDataSource = dataSource.sendVersifyCode(phone, ccode);
        return versifyCodeDataSource;
    }

    /**
     * 校验验证码
     */
    public MediatorLiveData<RxResult<LoginBean>> checkVersifyCode(String email, String mobile, String ccode, String code, String type, String source) {
        checkVersifyDataSource = dataSource.checkVersifyCode(email, mobile, ccode, code, type, source);
        return checkVersifyDataSource;
    }

    /**
     * 重置密码
     */
    public MediatorLiveData<RxResult<LoginBean>> resetPassword(String type, String password, String confirmPassword, String ccode, String code, String email) {
        resetPasswordDataSource = dataSource.resetPassword(type, password, confirmPassword, ccode, code, email);
        return resetPasswordDataSource;
    }

    /**
     * 注册
     */
    public MediatorLiveData<RxResult<LoginBean>> register(String type, String password, String mobile
            , String ccode, String code, String email, String companyName, String firstName, String lastName) {
        // Nine strings are passed in the declared order, so swapping two arguments would send
        // values under the wrong names with no error.
        registerDataSource = dataSource.register(type, password, mobile, ccode
                , code, email, companyName, firstName, lastName);
        return registerDataSource;
    }


    /**
     * 获取国家区号
     */
    public MediatorLiveData<RxResult<List<CountryCodeBean>>> getCityCode() {
        getCityCodeDataSource = dataSource.getCityCode();
        return getCityCodeDataSource;
    }


    /**
     * Returns the same instance the request methods use, not a new one.
     */
    public LoginDataSource dataSource() {
        return dataSource;
    }
}
