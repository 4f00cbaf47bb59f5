/*
 * Registers a new account by phone or by email. registerType decides which input is shown and
 * which value counts as the account. One shared watcher enables the submit button only when
 * registXing, registCompany, the code, the password and the active account field are all
 * non-empty. The verify button requests a code for the active account. Submit requires the privacy
 * box, calls register, and hands a successful reply to LoginActivity.checkLoginState, which signs
 * in to IM and opens the main screen.
 */
package com.valvalia.android.login.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvalia.android.login.R;
import com.valvalia.android.login.bean.CountryCodeBean;
import com.valvalia.android.login.bean.LoginBean;
import com.valvalia.android.login.databinding.ActivityRegisterBinding;
import com.valvalia.android.login.view.privacy.PrivacyPolicyView;
import com.valvalia.android.login.view.sms.SMSCodeHelper;
import com.valvalia.android.login.viewmodel.LoginViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

import java.util.List;

public class RegisterActivity extends BaseActivity {

    private ActivityRegisterBinding binding;
    /**
     * Takes only 1 or 2, flipped by the change-type button; it starts at 1.
     */
    private int registerType = 1; //1 手机 2邮箱
    TextWatcher myTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only the field of the current mode counts. For example, in mode 1 a filled email
            // with an empty phone keeps the button disabled.
            binding.registOk.setEnabled(binding.registXing.getText().length() > 0 &&
                    binding.registCompany.getText().length() > 0 &&
                    binding.registCode.getText().length() > 0 &&
                    binding.registPwd.getText().length() > 0 &&
                    (registerType == 2 ? binding.registerEmail.getText() : binding.registCityCode.getRegistPhone()).length() > 0);
        }
    };
    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void afterSetContentView() {
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The code helper is attached before the click listener, since the listener calls
        // getSMSCode on it.
        binding.sendVerify.setHelper(new SMSCodeHelper(this));
        binding.sendVerify.setOnClickListener(v -> {
            // An empty account shows the toast for the current mode and returns without any
            // request.
            String account = registerType == 2 ? binding.registerEmail.getText().toString() : binding.registCityCode.getRegistPhone();
            if (StringUtils.isEmpty(account)) {
                ToastUtils.showShort(registerType == 2 ? R.string.str_please_input_your_email : R.string.str_please_input_your_phone);
                return;
            }
            // The city code is passed in both modes, including email.
            binding.sendVerify.getSMSCode(account, binding.registCityCode.cityCode());
        });
        binding.changeRegisterType.setOnClickListener(v -> {
            if (registerType == 1) {
                registerType = 2;
            } else {
                registerType = 1;
            }
            changeRegisterType();
            // Switching modes changes no text, so the watcher is called directly to re-check the
            // button. The null argument is never read by afterTextChanged.
            myTextWatch.afterTextChanged(null);
        });
        // Sets the views for the starting mode 1 before any listener fires.
        changeRegisterType();
        binding.registXing.addTextChangedListener(myTextWatch);
        binding.registCompany.addTextChangedListener(myTextWatch);
        binding.registCityCode.getPhoneEdittext().addTextChangedListener(myTextWatch);
        binding.registerEmail.addTextChangedListener(myTextWatch);
        binding.registCode.addTextChangedListener(myTextWatch);
        binding.registPwd.addTextChangedListener(myTextWatch);

        // The callback does nothing; the privacy box is only read when submit is clicked.
        binding.registerPrivacy.setCallback(new PrivacyPolicyView.AgreePrivacyCallback() {
            @Override
            public void onClickCheckBox(boolean isCheck) {

            }
        });

        LoginViewModel loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.registOk.setOnClickListener(v -> {
            if (!binding.registerPrivacy.isCheck()) {
                ToastUtils.showLong(R.string.Pleas);
                return;
            }
            // "" + registerType sends "1" or "2". The phone, city code and email are all sent
            // whichever mode is active.
            loginViewModel.register("" + registerType, binding.registPwd.getText().toString(), binding.registCityCode.getRegistPhone(), binding.registCityCode.cityCode(),
                    binding.registCode.getText().toString(), binding.registerEmail.getText().toString(), binding.registCompany.getText().toString(), binding.registXing.getText().toString(), "").
                    observe(this, new Observer<RxResult<LoginBean>>() {
                        @Override
                        public void onChanged(RxResult<LoginBean> result) {
                            if (result.status == RxStatus.Loading) {
                                showLoading();
                            } else if (result.status == RxStatus.Success) {
                                // The loading view stays up here; checkLoginState dismisses it
                                // when the IM sign-in ends.
                                LoginActivity.checkLoginState(RegisterActivity.this, result.data);
                            } else {
                                dismissLoading();
                                ToastUtils.showShort(result.error.getMessage());
                            }
                        }
                    });
        });

        // Unlike the phone login screen, this list load shows loading and reports errors as
        // toasts.
        loginViewModel.getCityCode().observe(this, new Observer<RxResult<List<CountryCodeBean>>>() {
            @Override
            public void onChanged(RxResult<List<CountryCodeBean>> result) {
                if (result.status == RxStatus.Loading) {
                    showLoading();
                } else if (result.status == RxStatus.Success) {
                    dismissLoading();
                    binding.registCityCode.request(result.data);
                }else {
                    dismissLoading();
                    ToastUtils.showShort(result.error.getMessage());
                }
            }
        });
    }

    private void changeRegisterType() {

        // Only 1 and 2 are handled; any other value leaves the views as they are.
        if (registerType == 1) {

            binding.registCityCode.setVisibility(View.VISIBLE);
            binding.registerEmail.setVisibility(View.GONE);

            binding.changeRegisterType.setText(R.string.str_Register_with_Email);
        } else if (registerType == 2) {

            binding.registCityCode.setVisibility(View.GONE);
            binding.registerEmail.setVisibility(View.VISIBLE);
            binding.changeRegisterType.setText(R.string.str_Register_with_a_mobile_number);
        }
    }
}
