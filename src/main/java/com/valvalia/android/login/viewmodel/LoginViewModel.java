package com.valvalia.android.login.viewmodel;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import com.valvalia.android.login.bean.CountryCodeBean;
import com.valvalia.android.login.bean.LoginBean;
import com.valvalia.android.login.bean.SaltBean;
import com.valvalia.android.login.dataSource.LoginDataSource;
import com.valvalia.core.network.bean.RxResult;

import java.util.List;

/**
 * Thin wrapper over one LoginDataSource. Each request method overwrites its field with the
 * LiveData the data source returns, so callers must observe the returned instance.
 */
public class LoginViewModel extends ViewModel {

    private LoginDataSource dataSource;
    private MediatorLiveData<RxResult<SaltBean>> saltDataSource; //获取盐值
    private MediatorLiveData<RxResult<LoginBean>> loginDataSource;//登录
    private MediatorLiveData<RxResult<String>> versifyCodeDataSource; //发送验证码
    private MediatorLiveData<RxResult<LoginBean>> checkVersifyDataSource; //校验验证码
    private MediatorLiveData<RxResult<LoginBean>> resetPasswordDataSource; //重置密码
    private MediatorLiveData<RxResult<LoginBean>> registerDataSource; //注册
    private MediatorLiveData<RxResult<List<CountryCodeBean>>> getCityCodeDataSource; //获取城市区号


    /**
     * The data source is created once per ViewModel and shared by all requests.
     */
    public LoginViewModel() {
        dataSource = new LoginDataSource();
    }

    /**
     * 获取用户的盐值
     */
    @Deprecated
    public MediatorLiveData<RxResult<SaltBean>> getLoginSalt(String account, long timestamp, String signature) {
        // Deprecated. Each call replaces the previously held salt LiveData.
        saltDataSource = dataSource.getLoginSalt(account, timestamp, signature);
        return saltDataSource;
    }

    /**
     * Arguments are forwarded in the same order. is_bind and invite_no are passed through as
     * strings without checks.
     */
    public MediatorLiveData<RxResult<LoginBean>> getLoginInfo(String area_code, String phone, String password, String is_bind, String invite_no) {
        loginDataSource = dataSource.getLoginInfo(area_code, phone, password, is_bind, invite_no);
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
    public MediatorLiveData<RxResult<LoginBean>> checkVersifyCode(String type, String area_code, String phone, String code, String invite_no, String is_bind) {
        // Argument order matches the data source call one to one; reordering either side silently
        // swaps values.
        checkVersifyDataSource = dataSource.checkVersifyCode(type, area_code, phone, code, invite_no, is_bind);
        return checkVersifyDataSource;
    }

    /**
     * 重置密码
     */
    public MediatorLiveData<RxResult<LoginBean>> resetPassword(String area_code, String phone, String verify_code, String pwd, String confirm_pwd, String invite_no) {
        resetPasswordDataSource = dataSource.resetPassword(area_code, phone, verify_code, pwd, confirm_pwd, invite_no);
        return resetPasswordDataSource;
    }

    /**
     * 注册
     */
    public MediatorLiveData<RxResult<LoginBean>> register(String reg_type, String area_code, String phone
            , String verify_code, String invite_no, String pwd, String confirm_pwd, String is_bind, String focus_brand) {
        // The nine registration fields go through unchanged and in declaration order.
        registerDataSource = dataSource.register(reg_type, area_code, phone, verify_code
                , invite_no, pwd, confirm_pwd, is_bind, focus_brand);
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
     * Returns the same instance the request methods use, not a copy.
     */
    public LoginDataSource dataSource() {
        return dataSource;
    }
}
