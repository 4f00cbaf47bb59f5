/*
 * Screen where the user chooses email or phone, enters the account and requests a verification
 * code before moving on to code entry. Two tabs swap between the email field and the
 * phone-with-city-code widget and set type to "1" or "2". The button reads the matching field and
 * calls the view model's sendVersifyCode. On success the screen routes to /login/InputCodeActivity
 * with the account, the city code, sourceType "1" and the type. A separate observer loads the city
 * codes into the phone widget as soon as the screen is set up.
 */
package com.valvalia.android.login.activity;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.valvalia.android.login.databinding.ActivityForgotPasswordBinding;
import com.valvalia.android.login.viewmodel.LoginViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;
import com.valvalia.router.RouterHelper;

public class ForgotPasswordActivity extends BaseActivity {

    private ActivityForgotPasswordBinding binding;
    private LoginViewModel loginViewModel;
    String account = "";
    String cityCode = "";
    private String type;

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();

        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        TabLayout tableLayout = binding.tableLayout;
        // The listener is registered before the tabs are added, so the automatic selection of the
        // first added tab also runs it. That sets type to "1" and shows the email field.
        tableLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    binding.registerEmail.setVisibility(View.VISIBLE);
                    binding.registCityCode.setVisibility(View.GONE);
                } else if (tab.getPosition() == 1) {
                    binding.registerEmail.setVisibility(View.GONE);
                    binding.registCityCode.setVisibility(View.VISIBLE);
                }
                // Position 0 maps to "1" (email) and position 1 to "2" (phone). Both the button
                // handler and InputCodeActivity depend on these strings.
                type = String.valueOf(tab.getPosition() + 1);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        TabLayout.Tab tab = tableLayout.newTab();
        tab.setText("邮箱");
        tab.setTag("0");
        tableLayout.addTab(tab);
        TabLayout.Tab tab1 = tableLayout.newTab();
        tab1.setText("电话");
        tab1.setTag("1");
        tableLayout.addTab(tab1);

        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // account holds either the email or the phone number depending on type, and it is
        // forwarded as the "phone" extra.
        binding.loginBtn.setOnClickListener(v -> {
            if ("1".equals(type)) {
                account = binding.registerEmail.getText().toString();
            } else if ("2".equals(type)) {
                account = binding.registCityCode.getRegistPhone();
                cityCode = binding.registCityCode.cityCode();
            }
            // Each click observes a new LiveData. Loading shows the spinner, Success navigates,
            // and any other status toasts the error message.
            loginViewModel.sendVersifyCode(account, cityCode)
                    .observe(ForgotPasswordActivity.this, new Observer<RxResult<String>>() {
                        @Override
                        public void onChanged(RxResult<String> rxResult) {
                            if (rxResult.status == RxStatus.Loading) {
                                showLoading();
                            } else if (rxResult.status == RxStatus.Success) {
                                dismissLoading();
                                // The cityCode extra is read again from the widget rather than
                                // from the field. Because sourceType is fixed at "1",
                                // InputCodeActivity shows its prompt without the "+cityCode"
                                // prefix.
                                RouterHelper.getActivity("/login/InputCodeActivity")
                                        .withString("cityCode", binding.registCityCode.cityCode())
                                        .withString("phone", account)
                                        .withString("sourceType", "1")
                                        .withString("type", type)
                                        .navigation();
                            } else {
                                ToastUtils.showShort(rxResult.error.getMessage());
                                dismissLoading();
                            }
                        }
                    });
        });

        // Runs once during setup, independent of any click; the loaded city codes are handed to
        // the phone widget through request().
        loginViewModel.getCityCode().observe(ForgotPasswordActivity.this, rxResult -> {
            if (rxResult.status == RxStatus.Loading) {
                showLoading();
            } else if (rxResult.status == RxStatus.Success) {
                dismissLoading();
                binding.registCityCode.request(rxResult.data);
            } else {
                ToastUtils.showShort(rxResult.error.getMessage());
                dismissLoading();
            }
        });
    }
}
