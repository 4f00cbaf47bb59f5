/*
 * Signs a user in with an account and a password. Both edit fields gate the login button, and a
 * click checks the fields and the privacy box before calling the view model. The view model's
 * LiveData drives the loading state, and a success hands the reply to checkLoginState, which signs
 * in to IM, stores the session in default MMKV and opens the main screen. A local broadcast with
 * action "demoLanguageChangedAction" re-inflates the layout and reruns afterSetContentView, so the
 * listeners and the view model lookup are set up again on the new views. checkLoginState is static
 * so that RegisterActivity can end its flow the same way.
 */
package com.valvalia.android.login.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.valvalia.android.login.AccountManager;
import com.valvalia.android.login.R;
import com.valvalia.android.login.bean.LoginBean;
import com.valvalia.android.login.databinding.ActivityLoginBinding;
import com.valvalia.android.login.viewmodel.LoginViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.base.activity.ChangeLanguageActivity;
import com.valvalia.base.toolskit.KeyboardHelper;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;
import com.valvalia.router.RouterHelper;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {

    private LoginViewModel loginViewModel;
    /**
     * Kept as a field so onDestroy can unregister the same instance that initView registered.
     */
    private BroadcastReceiver languageChangedReceiver;

    @Override
    protected boolean isUserViewBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Resets any earlier bar settings, then sets a white status bar with dark icons;
        // fitsSystemWindows keeps the content from drawing under the status bar.
        ImmersionBar.with(this)
                .reset()
                .statusBarColor(com.valvalia.base.R.color.white)
                .fitsSystemWindows(true)    // 使用该属性,必须指定状态栏颜
                .statusBarDarkFont(true)
                .init();

        languageChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A fresh inflate resolves every string again under the newly chosen language.
                // binding must be reassigned before afterSetContentView runs, because that method
                // reads binding to attach every listener.
                ActivityLoginBinding viewBinding = ActivityLoginBinding.inflate(getLayoutInflater());
                setContentView(viewBinding.getRoot());
                binding = viewBinding;
                afterSetContentView();
            }
        };

// 注册本地广播监听器
        IntentFilter filter = new IntentFilter();
        filter.addAction("demoLanguageChangedAction");
        // Registered once per initView; onDestroy is the matching unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver (languageChangedReceiver, filter);
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // One watcher is shared by both fields, so a change in either re-checks both. For
            // example, account "abc" with an empty password leaves the button disabled.
            binding.loginBtn.setEnabled(binding.loginPhoneEdit.length() > 0 && binding.loginPwdEdit.length() > 0);
        }
    };

    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);

        // Puts the cursor after any text already in the account field.
        binding.loginPhoneEdit.setSelection(binding.loginPhoneEdit.length());
        binding.changeLanguage.setOnClickListener(v->{
            startActivity(new Intent(this, ChangeLanguageActivity.class));
        });
        binding.loginBtn.setOnClickListener(v-> {
            // The checks run in order: account, then password, then privacy. Only the first
            // failing check shows its toast, and the keyboard is hidden and the login sent only
            // when all three pass.
            boolean isPrivacyAgree = binding.loginPrivacy.isCheck();

            if (TextUtils.isEmpty(binding.loginPhoneEdit.getText())) {
                ToastUtils.showShort(R.string.str_enter_account);
            }else if (TextUtils.isEmpty(binding.loginPwdEdit.getText())) {
                ToastUtils.showShort(R.string.str_enter_pwd);
            } else if (!isPrivacyAgree) {
                ToastUtils.showLong(R.string.Pleas);
            }else{
                KeyboardHelper.hideKeyboardEditView(mContext, binding.loginPwdEdit);
                doLogin();
            }
        });
        binding.loginPhone.setOnClickListener(v -> {
            RouterHelper.getActivity("/login/LoginOfPhoneActivity").navigation();
        });
        binding.loginRegist.setOnClickListener(v -> RouterHelper.getActivity("/login/RegisterActivity").navigation());

        binding.loginPwdEdit.addTextChangedListener(textWatcher);
        binding.loginPhoneEdit.addTextChangedListener(textWatcher);
        binding.forgotPassword.setOnClickListener(v-> {
            RouterHelper.getActivity("/login/ForgotPasswordActivity").navigation();
        });

        // Asks the router's login service to log out each time the content is set up, which
        // includes every re-inflate after a language change.
        RouterHelper.getService().getLoginService().logout(null);
    }

    private void doLogin() {

        // Raw field text is sent untrimmed. Each call creates a new LiveData observed for this
        // activity's lifecycle.
        String account = binding.loginPhoneEdit.getText().toString();
        String pwd = binding.loginPwdEdit.getText().toString();
        LiveData<RxResult<LoginBean>> loginInfo = loginViewModel.getLoginInfo("2", account, pwd, "", "");
        loginInfo.observe(this, result -> {
            // On success the loading view is not dismissed here; it stays until one of
            // checkLoginState's IM callbacks dismisses it.
            if (result.status == RxStatus.Loading) {
                this.showLoading();
            } else if (result.status == RxStatus.Success){
                // Only the account is remembered, so it can be shown again later.
                MMKV.defaultMMKV().putString("constants_account", account);
                // The password is not kept; one an earlier version kept is removed.
                MMKV.defaultMMKV().putString("constants_pwd", null);
                checkLoginState(this, result.data);
            }else{
                this.dismissLoading();
                ToastUtils.showShort(result.error.getMessage());
            }

        });
    }

    /**
     * Signs in to IM with the log-in or register reply, then stores the session and opens the main
     * screen in place of the given one.
     */
    static void checkLoginState(BaseActivity<?> activity, LoginBean loginBean) {
        // IM sign-in uses the user id and user sig from the reply's IM config. On error only the
        // loading view is dismissed and a toast shown; nothing is stored and the caller's screen
        // stays open.
        TUILogin.login(loginBean.getGetIMConfig().getUser_id(), loginBean.getGetIMConfig().getUsersig(), new V2TIMCallback() {
            @Override
            public void onError(int code, String msg) {
                activity.dismissLoading();
                LogUtils.e("IM sdk login error " + msg + " code " + code);
                ToastUtils.showShort(R.string.login_fail);
            }

            @Override
            public void onSuccess() {
                // These session values are written before navigation, so the main screen can read
                // them once it opens.
                MMKV.defaultMMKV().putBoolean("constants_is_login", true);
                MMKV.defaultMMKV().putString("constants_token", loginBean.getToken());
                MMKV.defaultMMKV().putString("constants_userID", loginBean.getGetIMConfig().getUser_id());
                MMKV.defaultMMKV().putString("constants_userSig", loginBean.getGetIMConfig().getUsersig());
                MMKV.defaultMMKV().putString("constants_userName", loginBean.getInfo().getFirst_name());
                MMKV.defaultMMKV().putString("constants_userAvatar", loginBean.getInfo().getTouxiang());

                // 设置自己的资料
                V2TIMUserFullInfo v2TIMUserFullInfo = new V2TIMUserFullInfo();
                v2TIMUserFullInfo.setNickname(loginBean.getInfo().getFirst_name());
                v2TIMUserFullInfo.setLevel(1);
                v2TIMUserFullInfo.setFaceUrl(loginBean.getInfo().getTouxiang());
                // Nickname and avatar come from the reply's info and the level is fixed at 1. The
                // null callback means the result of this update is never checked.
                V2TIMManager.getInstance().setSelfInfo(v2TIMUserFullInfo, null);

                activity.dismissLoading();
                AccountManager.getInstance().setUserModel(loginBean);
                RouterHelper.getActivity("/app/EovoboMainActivity").navigation();
                // Finishing after navigating removes the sign-in screen, so Back from the main
                // screen does not return to it.
                activity.finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and the reset below make the unregister happen at most once.
        if (languageChangedReceiver != null) {
            // 取消注册本地广播监听器
            LocalBroadcastManager.getInstance(this).unregisterReceiver(languageChangedReceiver);
            languageChangedReceiver = null;
        }
    }
}
