/*
 * Screen that turns on view binding for ActivityHeaderImageBinding and adds nothing to the base
 * initView, so it only shows its layout.
 */
package com.valvalia.android.account.activity;

import com.valvalia.android.account.databinding.ActivityHeaderImageBinding;
import com.valvalia.base.base.activity.BaseActivity;

public class HeaderImageActivity extends BaseActivity<ActivityHeaderImageBinding> {

    @Override
    protected boolean isUserViewBinding() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
    }
}
