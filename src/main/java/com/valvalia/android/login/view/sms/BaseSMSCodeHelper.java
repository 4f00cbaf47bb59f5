/*
 * getSmsVerifyCode first tells the callback that a request is starting, then passes phone and city
 * code to the subclass's request. The subclass later reports the result through onSMSVerifySuccess
 * or onSMSVerifyFail. Each notice is dropped while no callback is set, so setCallback must come
 * before the request for the outcome to be heard.
 */
package com.valvalia.android.login.view.sms;

import androidx.fragment.app.FragmentActivity;

/**
 * Asks for a verification code and reports the outcome to the view's callback. Subclasses send
 * the request and call onSMSVerifySuccess or onSMSVerifyFail.
 */
public abstract class BaseSMSCodeHelper {

    protected FragmentActivity mContext;
    private SMSVerifyCodeCallback mCallback;

    public BaseSMSCodeHelper(FragmentActivity context) {
        mContext = context;
    }

    public void setCallback(SMSVerifyCodeCallback callback) {
        mCallback = callback;
    }

    public void getSmsVerifyCode(String phone, String cityCode) {
        if (mCallback != null) {
            mCallback.onRequestSMSVerifyCode();
        }
        // The request is sent even without a callback; its result then goes nowhere.
        request(phone, cityCode);
    }

    protected abstract void request(String phone, String cityCode);

    protected void onSMSVerifySuccess() {
        if (mCallback != null) {
            mCallback.onSMSVerifyCodeSuccess();
        }
    }

    protected void onSMSVerifyFail(String msg) {
        if (mCallback != null) {
            mCallback.onSMSVerifyCodeFail(msg);
        }
    }

    public interface SMSVerifyCodeCallback {
        void onRequestSMSVerifyCode();

        void onSMSVerifyCodeSuccess();

        void onSMSVerifyCodeFail(String msg);
    }
}
