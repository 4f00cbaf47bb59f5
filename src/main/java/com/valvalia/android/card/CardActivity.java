package com.valvalia.android.card;

import android.content.Intent;

import com.valvalia.android.card.databinding.AcrdActivityCardBinding;
import com.valvalia.android.card.fragment.CardFragment;
import com.valvalia.base.base.activity.BaseActivity;

/**
 * The card page on a screen of its own (/card/CardActivity): the card tab's fragment in
 * cardRootView. The scan result JsApi sends to this screen is handed on to it.
 */
public class CardActivity extends BaseActivity<AcrdActivityCardBinding> {

    @Override
    protected boolean isUserViewBinding() {
        return true;
    }

    @Override
    protected void initView() {
        getSupportFragmentManager().beginTransaction().add(R.id.cardRootView, CardFragment.newInstance()).commitNow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(R.id.cardRootView).onActivityResult(requestCode, resultCode, data);
    }
}
