/*
 * Shows the user's profile and links each part of it to an edit screen. initData gets an
 * AccountViewModel, observes queryUserInfo, and fills the avatar and four subtitle rows: Chinese
 * and English name, and Chinese and English position. Tapping the root view opens AvatarActivity.
 * Tapping a row opens EditInfoActivity with a tag naming that row and the row's current subtitle
 * hint text. onResume runs the same query and binding again once initData has set the view model.
 */
package com.valvalia.android.account.activity;

import android.content.Intent;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.StringUtils;
import com.valvalia.android.account.R;
import com.valvalia.android.account.bean.UserInfoCardBean;
import com.valvalia.android.account.databinding.AccountActivityAccountBinding;
import com.valvalia.android.account.viewmodel.AccountViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.imageEngine.impl.ImageLoader;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

/**
 * 个人资料
 */
public class AccountInfoActivity extends BaseActivity<AccountActivityAccountBinding> {

    /**
     * Assigned in initData; onResume checks it for null so no query runs before that.
     */
    private AccountViewModel accountViewModel;

    /**
     * Together with getTitleStr, makes the base activity show a title bar whose text is the
     * str_account_info resource.
     */
    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected String getTitleStr() {
        return getString(R.string.str_account_info);
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
        // Scoped to this activity, so ViewModelProvider returns the same AccountViewModel instance
        // across configuration changes.
        this.accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        accountViewModel.queryUserInfo().observe(this, new Observer<RxResult<UserInfoCardBean>>() {
            @Override
            public void onChanged(RxResult<UserInfoCardBean> result) {
                // Loading shows the base loader, Success binds the data, and every other status
                // only hides the loader.
                if (result.status == RxStatus.Loading) {
                    showLoading();
                } else if (result.status == RxStatus.Success) {
                    dismissLoading();
                    UserInfoCardBean userInfoCardBean = result.data;
                    ImageLoader.loadImage(binding.accountHeader, userInfoCardBean.getTouxiang());
                    // StringUtils.isEmpty treats null and "" alike, so a profile with no Chinese
                    // first name shows the str_Not_Perfection text instead of a blank row; the
                    // next three rows follow the same rule for their own fields.
                    binding.accountName.setDefaultSubTitle(StringUtils.isEmpty(userInfoCardBean.getZh_first_name()) ? getString(R.string.str_Not_Perfection) : userInfoCardBean.getZh_first_name());
                    binding.accountNameEn.setDefaultSubTitle(StringUtils.isEmpty(userInfoCardBean.getEn_first_name()) ? getString(R.string.str_Not_Perfection) : userInfoCardBean.getEn_first_name());
                    binding.accountIdentity.setDefaultSubTitle(StringUtils.isEmpty(userInfoCardBean.getZh_position()) ? getString(R.string.str_Not_Perfection) : userInfoCardBean.getZh_position());
                    binding.accountIdentityEn.setDefaultSubTitle(StringUtils.isEmpty(userInfoCardBean.getEn_position()) ? getString(R.string.str_Not_Perfection) : userInfoCardBean.getEn_position());
                } else {
                    dismissLoading();
                }
            }
        });


        // The whole root view is the tap target for changing the avatar.
        binding.accountRootView.setOnClickListener(view -> {
            startActivity(new Intent(this, AvatarActivity.class));
        });

        binding.accountName.setOnClickListener(view -> {
            Intent intent = new Intent(this, EditInfoActivity.class);
            // The extras use literal key strings, so EditInfoActivity must read exactly these
            // keys; the tag value ("accountName" here) tells it which field is being edited.
            intent.putExtra("EditInfoActivity.KEY_USER_TAG", "accountName");
            // Passes whatever the row currently reports as its subtitle hint text as the starting
            // value for the edit.
            intent.putExtra("EditInfoActivity.KEY_USER_VALUE", binding.accountName.getSubTitleHintText());
            startActivity(intent);
        });
        binding.accountNameEn.setOnClickListener(view -> {

            Intent intent = new Intent(this, EditInfoActivity.class);
            intent.putExtra("EditInfoActivity.KEY_USER_TAG", "accountNameEn");
            intent.putExtra("EditInfoActivity.KEY_USER_VALUE", binding.accountNameEn.getSubTitleHintText());
            startActivity(intent);
        });

        binding.accountIdentity.setOnClickListener(view -> {
            Intent intent = new Intent(this, EditInfoActivity.class);
            intent.putExtra("EditInfoActivity.KEY_USER_TAG", "accountIdentity");
            intent.putExtra("EditInfoActivity.KEY_USER_VALUE", binding.accountIdentity.getSubTitleHintText());
            startActivity(intent);
        });

        binding.accountIdentityEn.setOnClickListener(view -> {
            Intent intent = new Intent(this, EditInfoActivity.class);
            intent.putExtra("EditInfoActivity.KEY_USER_TAG", "accountIdentityEn");
            intent.putExtra("EditInfoActivity.KEY_USER_VALUE", binding.accountIdentityEn.getSubTitleHintText());
            startActivity(intent);
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the query and binding from initData, including the str_Not_Perfection fallback
        // for empty fields, each time the activity resumes after initData has run.
        if (accountViewModel != null) {
            accountViewModel.queryUserInfo().observe(this, result -> {
                if (result.status == RxStatus.Loading) {
                    showLoading();
                } else if (result.status == RxStatus.Success) {
                    dismissLoading();
                    UserInfoCardBean userInfoCardBean = result.data;
                    ImageLoader.loadImage(binding.accountHeader, userInfoCardBean.getTouxiang());
                    binding.accountName.setDefaultSubTitle(StringUtils.isEmpty(userInfoCardBean.getZh_first_name()) ? getString(R.string.str_Not_Perfection) : userInfoCardBean.getZh_first_name());
                    binding.accountNameEn.setDefaultSubTitle(StringUtils.isEmpty(userInfoCardBean.getEn_first_name()) ? getString(R.string.str_Not_Perfection) : userInfoCardBean.getEn_first_name());
                    binding.accountIdentity.setDefaultSubTitle(StringUtils.isEmpty(userInfoCardBean.getZh_position()) ? getString(R.string.str_Not_Perfection) : userInfoCardBean.getZh_position());
                    binding.accountIdentityEn.setDefaultSubTitle(StringUtils.isEmpty(userInfoCardBean.getEn_position()) ? getString(R.string.str_Not_Perfection) : userInfoCardBean.getEn_position());
                } else {
                    dismissLoading();
                }
            });
        }
    }

    @Override
    protected boolean isUserViewBinding() {
        return true;
    }
}
