/*
 * Chooses the first screen at launch. Once consent is stored, onCreate goes straight to next().
 * Otherwise a dialog that cannot be cancelled asks for consent: agreeing stores the flag, starts
 * the SDKs and continues, and refusing finishes this screen. next() opens the main screen or the
 * log-in screen and then finishes.
 */
package com.valvalia.android.app;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mmkv.MMKV;
import com.valvalia.router.RouterHelper;

/**
 * Launcher. Asks for privacy consent once ("is_agree", which AppApplication reads before it sets
 * up IM and crash reporting), then opens the main screen when a session is stored, else log-in.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MMKV.defaultMMKV().getBoolean("is_agree", false)) {
            next();
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.str_privacy_title)
                .setMessage(R.string.Pleas)
                .setCancelable(false)
                .setPositiveButton(R.string.str_agree, (dialog, which) -> {
                    MMKV.defaultMMKV().putBoolean("is_agree", true);
                    // Starts the SDKs as soon as consent is stored, before moving on.
                    AppApplication.instance.initSdk();
                    next();
                })
                .setNegativeButton(R.string.str_disagree, (dialog, which) -> finish())
                .show();
    }

    private void next() {
        MMKV mmkv = MMKV.defaultMMKV();
        // Both checks must pass: a true login flag with an empty token still leads to the log-in
        // screen.
        if (mmkv.getBoolean("constants_is_login", false) && !TextUtils.isEmpty(mmkv.getString("constants_token", ""))) {
            RouterHelper.getActivity("/app/EovoboMainActivity").navigation(this);
        } else {
            RouterHelper.getActivity("/login/LoginActivity").navigation(this);
        }
        // Finishing takes this screen off the back stack, so Back from the next screen does not
        // return here.
        finish();
    }
}
