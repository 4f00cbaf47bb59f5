/*
 * Starts a login by verification code sent to a phone. The registCityCode widget supplies the
 * country code and the number, and any non-empty number enables the send button. A click asks the
 * view model to send a code. On success it routes to "/login/InputCodeActivity" with the city
 * code, the phone, and "sourceType" and "type" both set to "2". On start the country-code list is
 * loaded through the view model and fed into the widget, and the account-and-password link simply
 * finishes this screen.
 */
package com.valvalia.android.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvalia.android.login.bean.CountryCodeBean;
import com.valvalia.android.login.databinding.ActivityLoginOfPhoneBinding;
import com.valvalia.android.login.viewmodel.LoginViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;
import com.valvalia.router.RouterHelper;

import java.util.List;

public class LoginOfPhoneActivity extends BaseActivity {

    private ActivityLoginOfPhoneBinding binding;

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void afterSetContentView() {
        // This class inflates its own layout and keeps the binding in its own field; initView
        // reads that field, so it must be set before initView runs.
        binding = ActivityLoginOfPhoneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initView() {
        super.initView();
        binding.registCityCode.getPhoneEdittext().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here; any non-empty text enables the button.
                binding.phoneLogin.setEnabled(s.length() > 0);
            }
        });
        binding.loginAccountPwd.setOnClickListener(v-> {
            finish();
        });
        LoginViewModel loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // Each click starts a new request and attaches a new observer for this activity's
        // lifecycle.
        binding.phoneLogin.setOnClickListener(v-> {
            RegexUtils.isMobileExact(binding.registCityCode.getRegistPhone());
            loginViewModel.sendVersifyCode( binding.registCityCode.getRegistPhone(),
                    binding.registCityCode.cityCode()).observe(this, new Observer<RxResult<String>>() {
                @Override
                public void onChanged(RxResult<String> result) {
                    if (result.status == RxStatus.Loading) {
                        showLoading();
                    } else if (result.status == RxStatus.Success){
                        dismissLoading();
                        // The city code and phone are read from the widget again at the moment of
                        // success, not taken from the values sent.
                        RouterHelper.getActivity("/login/InputCodeActivity")
                                .withString("cityCode", binding.registCityCode.cityCode())
                                .withString("phone", binding.registCityCode.getRegistPhone())
                                .withString("sourceType",  "2")
                                .withString("type", "2")
                                .navigation();
                    }else{
                        dismissLoading();
                        ToastUtils.showShort(result.error.getMessage());
                    }
                }
            });
        });

        loginViewModel.getCityCode().observe(this, new Observer<RxResult<List<CountryCodeBean>>>() {
            @Override
            public void onChanged(RxResult<List<CountryCodeBean>> result) {
                // Only a success is handled: while loading or after an error the widget gets no
                // list.
                if (result.status == RxStatus.Success) {
                    binding.registCityCode.request(result.data);
                }
            }
        });
    }
}
