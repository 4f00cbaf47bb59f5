/*
 * Verification-code screen that checks the entered code, logs the user into the IM SDK and the
 * app, and runs a 60-second resend cooldown. Its extras arrive through ARouter injection and
 * decide both the prompt text and the request parameters. When input is complete, the result of
 * checkVersifyCode drives a loading state. On success TUILogin runs, and only its success callback
 * stores the session in MMKV and AccountManager before opening the main screen. The countdown
 * starts on entry and after each successful resend, and mIsDelayed keeps a running timer from
 * being restarted.
 */
package com.valvalia.android.login.activity;

import android.os.CountDownTimer;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.valvalia.android.login.AccountManager;
import com.valvalia.android.login.R;
import com.valvalia.android.login.bean.LoginBean;
import com.valvalia.android.login.databinding.ActivityInputCodeBinding;
import com.valvalia.android.login.viewmodel.LoginViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.weight.verifyedittext.VerifyEditText;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;
import com.valvalia.router.RouterHelper;

import java.util.List;

public class InputCodeActivity extends BaseActivity {

    private static final String FORMAT_TAG = "%d";

    /**
     * String.format fills %d with the whole seconds left, as passed in from onTick.
     */
    private String mDelayText = "%d秒重新发送";
    private String mReGetText = "重新发送";
    /**
     * True while the countdown runs and cleared only by onFinish; startCountDown checks it so it
     * never restarts a running timer.
     */
    private boolean mIsDelayed = false;

    private ActivityInputCodeBinding binding;

    /**
     * Filled from the Intent extras by ARouter.inject; null if the caller did not pass the value.
     */
    @Autowired(name = "cityCode")
    String cityCode;

    @Autowired(name = "phone")
    String phone;

    @Autowired(name = "sourceType")
    String sourceType;

    @Autowired(name = "type")
    String type;


    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();

        // Must run before the fields are read below, because it populates cityCode, phone,
        // sourceType and type.
        ARouter.getInstance().inject(this);

        binding = ActivityInputCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        LogUtils.e(" cityCode " + cityCode + " phone " + phone + " sourceType " + sourceType + " type " + type);
        // Only sourceType "2" shows the "+cityCode" prefix. ForgotPasswordActivity always sends
        // "1", so that path shows the account alone.
        if ("2".equals(sourceType)) {
            binding.text2.setText("验证码已发送至 +" + cityCode +" "+ phone);
        } else {
            binding.text2.setText("验证码已发送至" + phone);
        }

        LoginViewModel loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.intputVerify.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText verifyEditText, String inputContent) {
                LogUtils.e("VerifyEditText    " + inputContent);

                // Type "1" (email): the account the code went to is sent as the email.
                loginViewModel.checkVersifyCode("1".equals(type) ? phone : "", phone, cityCode, inputContent, type, sourceType)
                        .observe(InputCodeActivity.this, new Observer<RxResult<LoginBean>>() {
                            @Override
                            public void onChanged(RxResult<LoginBean> loginBeanRxResult) {
                                if (loginBeanRxResult.status == RxStatus.Loading) {
                                    showLoading();
                                } else if (loginBeanRxResult.status == RxStatus.Success) {
                                    dismissLoading();
                                    LoginBean loginBean = loginBeanRxResult.data;
                                    // The IM login uses the user ID and UserSig from the
                                    // response's IM config. App session data is saved only if it
                                    // succeeds, so an IM failure ends with a toast and nothing
                                    // stored.
                                    TUILogin.login(loginBean.getGetIMConfig().getUser_id(),
                                            loginBean.getGetIMConfig().getUsersig(), new V2TIMCallback() {
                                                @Override
                                                public void onSuccess() {
                                                    //存入本地信息
                                                    MMKV.defaultMMKV().putBoolean("constants_is_login", true);
                                                    // These keys are separate from the JSON record
                                                    // AccountManager keeps under constants_user_info,
                                                    // which setUserModel writes a few lines below.
                                                    MMKV.defaultMMKV().putString("constants_token", loginBean.getToken());
                                                    MMKV.defaultMMKV().putString("constants_userID", loginBean.getGetIMConfig().getUser_id());
                                                    MMKV.defaultMMKV().putString("constants_userSig", loginBean.getGetIMConfig().getUsersig());
                                                    MMKV.defaultMMKV().putString("constants_userName", loginBean.getInfo().getFirst_name());
                                                    MMKV.defaultMMKV().putString("constants_userAvatar", loginBean.getInfo().getTouxiang());

                                                    V2TIMUserFullInfo info = new V2TIMUserFullInfo();
                                                    info.setNickname(loginBean.getInfo().getFirst_name());
                                                    info.setFaceUrl(loginBean.getInfo().getTouxiang());
                                                    // Sends the nickname and avatar to the IM profile
                                                    // with a null callback, so the outcome is not
                                                    // checked.
                                                    V2TIMManager.getInstance().setSelfInfo(info, null);

                                                    dismissLoading();
                                                    AccountManager.getInstance().setUserModel(loginBean);
                                                    // finish() removes this screen, so pressing back
                                                    // from the main screen does not return here.
                                                    RouterHelper.getActivity("/app/EovoboMainActivity").navigation();
                                                    finish();

                                                }

                                                @Override
                                                public void onError(int code, String message) {
                                                    dismissLoading();
                                                    LogUtils.e("IM sdk login error " + message + " code " + code);
                                                    ToastUtils.showShort(R.string.login_fail);
                                                }
                                            });
                                } else {
                                    dismissLoading();
                                    ToastUtils.showShort(loginBeanRxResult.error.getMessage());

                                    loginViewModel.dataSource().aaaa().observe(mContext, new Observer<RxResult<List<String>>>() {
                                        @Override
                                        public void onChanged(RxResult<List<String>> listRxResult) {

                                        }
                                    });
                                }
                            }
                        });
            }
        });

        // Starts the 60-second cooldown as soon as the screen is set up, disabling the resend
        // button.
        startCountDown();
        binding.resendTv.setOnClickListener(v -> {
            // Resends to the injected phone and cityCode. Loading is not shown here; success
            // toasts and restarts the cooldown, and any other status only toasts.
            loginViewModel.sendVersifyCode(phone, cityCode)
                    .observe(InputCodeActivity.this, new Observer<RxResult<String>>() {
                        @Override
                        public void onChanged(RxResult<String> rxResult) {
                            if (rxResult.status == RxStatus.Loading) {

                            } else if (rxResult.status == RxStatus.Success) {
                                ToastUtils.showShort("验证码已发送成功");
                                startCountDown();
                            } else {
                                ToastUtils.showShort("验证码发送失败");
                            }
                        }
                    });
        });
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so onTick and onFinish no longer touch the binding once the activity
        // is destroyed.
        release();
    }

    private void setDelayTimeText(int time) {
        binding.resendTv.setText(String.format(mDelayText, time));
    }

    private void startCountDown() {
        // Does nothing while a countdown is already running.
        if (mIsDelayed) return;

        // The button stays disabled until onFinish re-enables it, so resend clicks cannot arrive
        // mid-countdown.
        binding.resendTv.setEnabled(false);
        binding.resendTv.setClickable(false);
        mIsDelayed = true;
        mCountDownTimer.start();
    }

    private void release() {
        // The null check makes repeated release calls do nothing.
        if (null != mCountDownTimer) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * A field initializer runs at construction, before afterSetContentView, so the timer exists
     * when startCountDown first runs. It lasts 60000 ms in total with a tick every 1000 ms.
     */
    CountDownTimer mCountDownTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time; for example, 59,980 ms left is shown as
            // 59.
            setDelayTimeText((int) (millisUntilFinished / 1000L));
        }

        @Override
        public void onFinish() {
            // Re-arms startCountDown and restores the button for another resend.
            mIsDelayed = false;
            binding.resendTv.setEnabled(true);
            binding.resendTv.setClickable(true);
            binding.resendTv.setText(mReGetText);
        }
    };
}
