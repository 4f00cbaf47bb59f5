/*
 * Compound view that shows the policy text with a consent checkbox. Link taps inside the text open
 * WebViewActivity with a title and page URL chosen by the link type. Checkbox changes are copied
 * into isCheck and reported to an optional AgreePrivacyCallback. isCheck() returns the last state
 * seen by that listener.
 */
package com.valvalia.android.login.view.privacy;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.valvalia.android.login.R;
import com.valvalia.base.base.activity.WebViewActivity;
import com.valvalia.base.weight.CashLinkClickTextView;

/**
 * 描述 ：隐私声明view
 */
public class PrivacyPolicyView extends RelativeLayout {

    private Context mContext;
    /**
     * Starts false and changes only in the checkbox listener, after the callback has run.
     */
    private boolean isCheck;
    private AgreePrivacyCallback callback;

    public PrivacyPolicyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        inflate(context, R.layout.privacy_policy, this);
        initView();
    }

    private void initView(){
        CashLinkClickTextView contentTextView = findViewById(R.id.privacy_policy_content);
        contentTextView.setContentText(getResources().getString(R.string.policy_content));
        // Link taps arrive as a type string, which MyLinkClickCallback maps to a page.
        contentTextView.setCallback(new MyLinkClickCallback());

        CheckBox agree = findViewById(R.id.login_agree);
        agree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The callback is notified before isCheck is updated, so a callback that calls
                // isCheck() still sees the previous state.
                if (callback!=null){
                    callback.onClickCheckBox(agree.isChecked());
                }

                isCheck = agree.isChecked();
            }
        });
    }

    public void setCallback(AgreePrivacyCallback callback){
        this.callback = callback;
    }

    public boolean isCheck() {
        return isCheck;
    }

    class MyLinkClickCallback implements CashLinkClickTextView.LinkClickCallback {

        @Override
        public void onClickLink(String type) {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            if ("userAgreement".equals(type)){
                intent.putExtra("WebViewTitle", mContext.getString(R.string.str_userAgreement));
                intent.putExtra("WebViewURL", "https://policy.example/v1/userAgreement.html");
                mContext.startActivity(intent);
            }else if ("privacyPolicy".equals(type)){
                intent.putExtra("WebViewTitle", mContext.getString(R.string.str_privacyPolicy));
                intent.putExtra("WebViewURL", "https://policy.example/v1/privacyPolicy.html");
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Receives the box's new checked state on every change.
     */
    public interface AgreePrivacyCallback{
        void onClickCheckBox(boolean isChecked);
    }
}
