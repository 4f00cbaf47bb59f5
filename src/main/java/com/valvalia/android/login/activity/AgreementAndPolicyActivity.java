/*
 * Activity whose only customization is supplying the agreement-and-policy layout resource to
 * BaseActivity.
 */
package com.valvalia.android.login.activity;

import com.valvalia.android.login.R;
import com.valvalia.base.base.activity.BaseActivity;

public class AgreementAndPolicyActivity extends BaseActivity {
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_agreement_and_policy;
    }
}
