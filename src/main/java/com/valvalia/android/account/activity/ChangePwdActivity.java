/*
 * Lets the user change their password. The phone number comes from the router's LoginService and
 * is only displayed. On submit, four checks run in order: old password, new password and
 * confirmation each non-empty, then new equal to confirmation. The first failing check shows its
 * toast and stops. Only when all pass is changePwd called, and its observed result drives the
 * loader, a success toast with finish(), or an error toast.
 */
package com.valvalia.android.account.activity;

import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvalia.android.account.R;
import com.valvalia.android.account.databinding.ActivityChangePwdBinding;
import com.valvalia.android.account.viewmodel.AccountViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.core.network.bean.RxStatus;
import com.valvalia.router.LoginService;
import com.valvalia.router.RouterHelper;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity<ActivityChangePwdBinding> {

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected String getTitleStr() {
        return getString(R.string.str_change_pwd);
    }

    @Override
    protected void initView() {
        super.initView();
        // The login service is looked up through RouterHelper.
        LoginService loginService = RouterHelper.getService().getLoginService();
        binding.pwdPhone.setText(loginService.getUserPhone());
        // Created once here and captured by the click lambda; each tap that passes the checks
        // starts a new changePwd call with its own observer.
        AccountViewModel accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        binding.submit.setOnClickListener(view -> {

            String oldPwd = binding.oldPwd.getText().toString();
            String newPwd = binding.newPwd.getText().toString();
            String newConfirmPwd = binding.newConfirmPwd.getText().toString();

            if (StringUtils.isEmpty(oldPwd)) {
                ToastUtils.showShort(R.string.str_enter_old_pwd);
                return;
            }

            if (StringUtils.isEmpty(newPwd)) {
                ToastUtils.showShort(R.string.str_enter_new_pwd);
                return;
            }

            if (StringUtils.isEmpty(newConfirmPwd)) {
                ToastUtils.showShort(R.string.str_enter_confirm_pwd);
                return;
            }

            // For example, new "abc123" with confirmation "abc124" shows str_pwd_not and sends no
            // request.
            if (!StringUtils.equals(newPwd, newConfirmPwd)) {
                ToastUtils.showShort(R.string.str_pwd_not);
                return;
            }

            // The confirmation is sent along with the new password even though the two were just
            // checked to be equal.
            accountViewModel.getDataSource().changePwd(oldPwd, newPwd, newConfirmPwd).observe(ChangePwdActivity.this, stringRxResult -> {
                if (stringRxResult.status == RxStatus.Success) {
                    dismissLoading();
                    ToastUtils.showShort(R.string.str_change_sucess);
                    finish();
                } else if (stringRxResult.status == RxStatus.Loading) {
                    showLoading();
                } else {
                    dismissLoading();
                    // For any status other than Success or Loading, the error's message is shown
                    // as the toast text and the screen stays open for another try.
                    ToastUtils.showShort(stringRxResult.error.getMessage());
                }
            });
        });
    }

    @Override
    protected boolean isUserViewBinding() {
        return true;
    }


}
