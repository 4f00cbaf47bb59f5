/*
 * Concrete SMS helper that sends the code request through LoginViewModel. It turns the returned
 * LiveData into the base helper's success or failure hooks and skips Loading updates.
 */
package com.valvalia.android.login.view.sms;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.valvalia.android.login.viewmodel.LoginViewModel;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

public class SMSCodeHelper extends BaseSMSCodeHelper {

    private static final String TAG = "SMSCodeHelper";

    public SMSCodeHelper(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void request(String phone, String cityCode) {
        // 获取viewmodel对象
        LoginViewModel viewModel = new ViewModelProvider(mContext).get(LoginViewModel.class);
        // ViewModelProvider returns the same LoginViewModel for the same mContext, so repeated
        // requests on one screen share it.
        LiveData<RxResult<String>> result = viewModel.sendVersifyCode(phone, cityCode);
        // Each request adds its own observer to the LiveData returned for that call, bound to
        // mContext's lifecycle.
        result.observe(mContext, new Observer<RxResult<String>>() {
            @Override
            public void onChanged(RxResult<String> rxResult) {
                if (rxResult.status != RxStatus.Loading){
                    if (rxResult.status == RxStatus.Success){
                        SMSCodeHelper.this.onSMSVerifySuccess();
                    }else {
                        // Any status that is neither Loading nor Success counts as failure, and
                        // its message is read from rxResult.error.
                        SMSCodeHelper.this.onSMSVerifyFail(rxResult.error.getMessage());
                    }
                }
            }
        });
    }
}
