package com.valvalia.android.account;

import com.valvalia.android.account.fragment.AccountFragment;
import com.valvalia.base.base.activity.BaseActivity;

/**
 * The account module's screen (route /account/AccountActivity): the account tab's page on its own.
 */
public class AccountActivity extends BaseActivity {

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, AccountFragment.newInstance()).commitNow();
    }
}
