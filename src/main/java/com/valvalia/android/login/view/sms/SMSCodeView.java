/*
 * Text button for requesting an SMS code. getSMSCode hands the phone number and area code to a
 * BaseSMSCodeHelper, whose callback moves the button through its waiting, countdown and retry
 * states. A successful send shows an optional toast, disables the button and starts a one-second
 * countdown. A failure re-enables the button with the retry text. setHelper must be called before
 * getSMSCode has any effect, and release stops a running timer.
 */
package com.valvalia.android.login.view.sms;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * 描述 ：发送验证码view
 */
public class SMSCodeView extends AppCompatTextView{

    private static final String TAG = "SMSCodeView";
    private static final String FORMAT_TAG = "%d";

    private SMSVerifyCodeViewCallback mCallback;
    private BaseSMSCodeHelper mHelper;
    private String mShowText = "发送验证码";                 // 默认按钮显示文字
    private String mWaitingText = "请稍候...";              // 加载中
    /**
     * Used as a String.format pattern with one int argument, the seconds left.
     */
    private String mDelayText = "%d秒重新发送";              // 倒计时文字
    private String mReGetText = "重新发送";                 // 重新获取文字
    /**
     * True while a countdown runs; it stops startCountDown from starting a second timer.
     */
    private boolean mIsDelayed = false;                     // 是否延时
    private boolean mIsShowTips = true;
    private int mTotalTime = 60;                            // 默认倒计时60秒
    private String mSMSTips;

    /**
     * The timer runs mTotalTime × 1000 ms and ticks every 1000 ms; each countdown builds its own, so
     * a time set before it is used.
     */
    CountDownTimer mCountDownTimer;

    private CountDownTimer newCountDownTimer() {
        // Ticks show millisUntilFinished / 1000 with integer truncation, so 59 400 ms left
        // displays "59秒重新发送".
        return new CountDownTimer(mTotalTime * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                setDelayTimeText((int) (millisUntilFinished / 1000));
            }

            // Shows the retry text rather than mShowText, and clears mIsDelayed so that the next
            // success can start a new timer.
            public void onFinish() {
                mIsDelayed = false;
                setEnabled(true);
                setClickable(true);
                setText(mReGetText);
            }
        };
    }

    public SMSCodeView(Context context) {
        this(context, null);
    }

    public SMSCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SMSCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        // Text already on the view, such as text set in layout XML, replaces the default label
        // when it is not blank after trimming.
        String text = getText().toString().trim();
        if (!StringUtils.isEmpty(text)) {
            mShowText = text;
        }
    }

    /**
     * 设置倒计时间，默认60s
     * @param totalTime
     */
    public void setCountDownTime(int totalTime) {
        mTotalTime = totalTime;
        // Zero or negative values fall back to 60 seconds.
        if (mTotalTime<=0){
            mTotalTime = 60;
        }
    }

    /**
     * 设置短信发送处理类
     * @param helper
     */
    public void setHelper(BaseSMSCodeHelper helper) {
        // Only the first helper is kept and wired to the callback; later calls are ignored.
        if (mHelper == null) {
            mHelper = helper;
            mHelper.setCallback(new MySMSVerifyCodeCallback());
        }
    }

    private void showTips(){
        if (mIsShowTips) {
            // An empty or unset tip is replaced once by the default message, and that value is
            // kept for later toasts.
            if (StringUtils.isEmpty(mSMSTips)) {
                mSMSTips = "短信发送成功，请注意查收";
            }

            ToastUtils.showShort(mSMSTips);
        }
    }

    public void showWaitText() {
        setEnabled(false);
        setText(mWaitingText);
    }

    /**
     * Changes enabled but not clickable; only startCountDown sets clickable to false, and its
     * onFinish sets it back.
     */
    public void reset() {
        setEnabled(true);
        setText(mReGetText);
    }

    private void setDelayTimeText(int time) {
        setText(String.format(mDelayText, time));
    }

    private void startCountDown() {
        // Ignored while a countdown runs, so a second success during the delay neither restarts
        // nor extends it.
        if (!mIsDelayed) {
            setEnabled(false);
            setClickable(false);
            mIsDelayed = true;
            mCountDownTimer = newCountDownTimer().start();
        }
    }

    /**
     * 最后销毁时需要调用
     */
    public void release() {
        // CountDownTimer.cancel does not call onFinish, so after release mIsDelayed stays true and
        // the button keeps its disabled state.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 开始获取短信验证码
     */
    public void getSMSCode(String phone, String cityCode) {
        // Without a helper nothing is sent and no callback fires.
        if (mHelper != null) {
            mHelper.getSmsVerifyCode(phone, cityCode);
        }
    }

    /**
     * 设置短信发送提示语句
     * @param tips
     */
    public void setSMSTips(String tips) {
        mSMSTips = tips;
    }

    public void setSMSTips(int resId) {
        mSMSTips = getContext().getResources().getString(resId);
    }

    /**
     * 是否显示短信发送提示语句
     * @param showTips
     */
    public void setIsShowTips(boolean showTips) {
        mIsShowTips = showTips;
    }

    /**
     * 获取显示的文案
     * @return
     */
    public String getShowText() {
        return mShowText;
    }

    /**
     * 设置显示的文案
     * @param showText
     */
    public void setShowText(String showText) {
        mShowText = showText;
    }

    /**
     * 获取重发的文案
     * @return
     */
    public String getReGetText() {
        return mReGetText;
    }

    /**
     * 设置重发的文案
     * @param reGetText
     */
    public void setReGetText(String reGetText) {
        mReGetText = reGetText;
    }

    /**
     * 获取减计时文案
     * @return
     */
    public String getDelayText() {
        return mDelayText;
    }

    /**
     * 设置计时期间显示的文案
     * @param preText 计时前文案
     * @param postText 计时后文案
     */
    public void setDelayText(String preText, String postText) {
        // Pre "剩余" and post "秒" give "剩余%d秒", which shows "剩余42秒" with 42 seconds left. Neither
        // part may contain a % of its own, because the result is used as a format pattern.
        mDelayText = preText + FORMAT_TAG + postText;
    }

    public void setCallback(SMSVerifyCodeViewCallback callback) {
        mCallback = callback;
    }

    private class MySMSVerifyCodeCallback implements BaseSMSCodeHelper.SMSVerifyCodeCallback {

        @Override
        public void onRequestSMSVerifyCode() {
            LogUtils.e("================>");
            showWaitText();
        }

        @Override
        public void onSMSVerifyCodeSuccess() {
            // The tip and countdown run before the outer callback, so that callback already sees
            // the button disabled.
            showTips();
            startCountDown();

            if (mCallback != null) {
                mCallback.onSuccess();
            }
        }

        @Override
        public void onSMSVerifyCodeFail(String msg) {
            // A failure never starts the countdown: the button is re-enabled with the retry text,
            // and the message is passed on unchanged.
            reset();

            if (mCallback != null) {
                mCallback.onFail(msg);
            }
        }
    }

    public interface SMSVerifyCodeViewCallback {
        /**
         * 短信发送成功
         */
        void onSuccess();

        /**
         * 短信发送失败
         * @param msg
         */
        void onFail(String msg);
    }
}
