/*
 * Takes a new password and its confirmation. Each field change re-checks both fields, and the
 * button is enabled only when both are non-empty. A click compares the two values: only an exact
 * match calls resetPassword with both of them and empty strings for the other arguments, while a
 * mismatch shows a toast and sends nothing.
 */
package com.valvalia.android.login.activity;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.valvalia.android.login.bean.LoginBean;
import com.valvalia.android.login.databinding.ActivityResetPasswordBinding;
import com.valvalia.android.login.viewmodel.LoginViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.core.network.bean.RxResult;

public class ResetPasswordActivity extends BaseActivity {

    private ActivityResetPasswordBinding binding;
    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void afterSetContentView() {
        super.afterSetContentView();

        // Runs after the base class's own setup, so this layout replaces whatever content that
        // setup set.
        binding = ActivityResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.loginPhoneEdit.addTextChangedListener(textWatcher);
        binding.loginPwdEdit.addTextChangedListener(textWatcher);
        LoginViewModel viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.loginBtn.setOnClickListener(v-> {
            // The id loginPhoneEdit holds the new password here, and loginPwdEdit holds its
            // confirmation.
            String pwd = binding.loginPhoneEdit.getText().toString();
            String confirmPwd = binding.loginPwdEdit.getText().toString();
            // The comparison is exact and includes case and spaces, so "abc" and "abc " count as
            // different.
            if (pwd.equals(confirmPwd)){
                viewModel.resetPassword("" , pwd,
                                confirmPwd, "", "","")
                        .observe(this, new Observer<RxResult<LoginBean>>() {
                            @Override
                            public void onChanged(RxResult<LoginBean> loginBeanRxResult) {

                            }
                        });
            }else{
                ToastUtils.showShort("两次密码输入不一致");
            }
        });
    }

    /**
     * The watcher is created with the activity but only reads binding on a text change, which can
     * only come after afterSetContentView has set binding.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            binding.loginBtn.setEnabled(binding.loginPhoneEdit.getText().length() > 0 && binding.loginPwdEdit.getText().length() > 0);
        }
    };
}
