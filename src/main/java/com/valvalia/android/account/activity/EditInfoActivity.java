/*
 * Lets the user edit one account field, chosen by the KEY_USER_TAG extra and prefilled from
 * KEY_USER_VALUE. initView sets the hint and title from the tag. It then adds an OK text button to
 * the title bar. A click on that button sends the edited text through
 * AccountViewModel.editUserInfo, in the argument slot that matches the tag, with null in the other
 * slots. The LiveData that comes back drives a loading dialog, then either a success toast that
 * closes the screen or an error toast.
 */
package com.valvalia.android.account.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valvalia.android.account.R;
import com.valvalia.android.account.databinding.ActivityEditInfoBinding;
import com.valvalia.android.account.viewmodel.AccountViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

public class EditInfoActivity extends BaseActivity<ActivityEditInfoBinding> {

    /**
     * Extra that names the field being edited; initView recognises only "accountName",
     * "accountNameEn", "accountIdentity" and "accountIdentityEn".
     */
    public static final String KEY_USER_TAG = "EditInfoActivity.KEY_USER_TAG";
    /**
     * Extra that holds the field's current value; it is shown in the edit box with the cursor
     * after its last character.
     */
    public static final String KEY_USER_VALUE = "EditInfoActivity.KEY_USER_VALUE";

    @Override
    protected boolean isUserViewBinding() {
        return true;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        // With no intent there is no field to edit, so the screen closes before any view is
        // touched.
        if (intent == null) {
            finish();
            return;
        }
        String userTag = intent.getStringExtra(KEY_USER_TAG);
        String userValue = intent.getStringExtra(KEY_USER_VALUE);

        // 将EditText 添加 hint
        if ("accountName".equals(userTag)) {
            binding.editInfo.setHint(R.string.str_input_name);
            mTitleView.setTitle(getString(R.string.str_change_name));
        } else if ("accountNameEn".equals(userTag)) {
            binding.editInfo.setHint(R.string.str_input_name_en);
            mTitleView.setTitle(getString(R.string.str_change_name_en));
        } else if ("accountIdentity".equals(userTag)) {
            binding.editInfo.setHint(R.string.str_input_identity);
            mTitleView.setTitle(getString(R.string.str_change_identity));
        } else if ("accountIdentityEn".equals(userTag)) {
            binding.editInfo.setHint(R.string.str_input_identity_en);
            mTitleView.setTitle(getString(R.string.str_change_identity_en));
        }

        // A tag that matches none of the four strings leaves the hint and title as the layout and
        // base class set them, but the value is still shown.
        binding.editInfo.setText(userValue);
        // 保存按钮
        TextView mRightTextView = new TextView(this);
        mRightTextView.setText(R.string.app_ok); // 展示的文字
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16); // 字体的大小
        mRightTextView.setTextColor(ContextCompat.getColor(this, com.valvalia.base.R.color.color_333333)); // 颜色
        // 指定一个内边距
        mRightTextView.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(5), SizeUtils.dp2px(10), SizeUtils.dp2px(5));
        // 设置布局参数，调整按钮位置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = SizeUtils.dp2px(2); //在右方
        params.addRule(RelativeLayout.CENTER_VERTICAL);//居中
        mRightTextView.setLayoutParams(params);

        // Blank input is rejected with a toast before any request is made. Otherwise only the slot
        // matching userTag gets the text and the other three are null. For example, tag
        // "accountNameEn" with text "Li" calls editUserInfo(null, "Li", null, null).
        mRightTextView.setOnClickListener(v -> {
            String editInfo = binding.editInfo.getText().toString();
            if (StringUtils.isEmpty(editInfo)) {
                ToastUtils.showLong(R.string.str_Information_cannot_be_empty);
                return;
            }
            // The provider is scoped to this activity, so repeated taps get the same ViewModel
            // instance; each tap still calls editUserInfo again and observes what it returns.
            AccountViewModel viewModel = new ViewModelProvider(this).get(AccountViewModel.class);
            LiveData<RxResult<String>> rxResultLiveData = viewModel.editUserInfo(
                    TextUtils.equals(userTag, "accountName") ? editInfo : null,
                    TextUtils.equals(userTag, "accountNameEn") ? editInfo : null,
                    TextUtils.equals(userTag, "accountIdentity") ? editInfo : null,
                    TextUtils.equals(userTag, "accountIdentityEn") ? editInfo : null
            );
            rxResultLiveData.observe(this, new Observer<RxResult<String>>() {
                @Override
                public void onChanged(RxResult<String> rxResult) {
                    // Loading shows the dialog. Success and every other status dismiss it: success
                    // then toasts and closes the screen, and any other status toasts the error's
                    // message.
                    if (rxResult.status == RxStatus.Loading) {
                        EditInfoActivity.this.showLoading();
                    } else if (rxResult.status == RxStatus.Success) {
                        EditInfoActivity.this.dismissLoading();
                        ToastUtils.showLong(getString(R.string.str_change_sucess));
                        finish();
                    } else {
                        EditInfoActivity.this.dismissLoading();
                        ToastUtils.showLong(rxResult.error.getMessage());
                    }
                }
            });
        });

        mTitleView.setRightText(mRightTextView);
        // Puts the cursor at the end of the prefilled text, then focuses the box so typing can
        // start at once.
        binding.editInfo.setSelection(userValue.length());
        binding.editInfo.setFocusable(true);
        binding.editInfo.setFocusableInTouchMode(true);
        binding.editInfo.requestFocus();
    }
}
