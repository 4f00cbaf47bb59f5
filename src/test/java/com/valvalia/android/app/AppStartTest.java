/*
 * Checks the first start from the launcher. The launcher entry resolves to the splash, and the
 * splash's consent dialog stores its answer under "is_agree" before handing over to the log-in
 * screen. With consent already stored, the splash passes straight through. A last test opens a
 * screen and fetches the login service through the route tables.
 */
package com.valvalia.android.app;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.tencent.mmkv.MMKV;
import com.valvalia.android.login.activity.ForgotPasswordActivity;
import com.valvalia.android.login.activity.LoginActivity;
import com.valvalia.android.login.router.LoginServiceImpl;
import com.valvalia.router.RouterHelper;
import com.valvalia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestCase {

    /**
     * The launcher opens the splash; consent is kept and leads to the log-in screen.
     */
    @Test
    public void launcherConsentLeadsToLogin() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        List<ResolveInfo> found = app().getPackageManager().queryIntentActivities(launcher, 0);
        // The launcher query must match at least one activity, and the first match must be the
        // splash.
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);

        launch(SplashActivity.class, launcher);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // The key is read with a false default, so before the tap it must be unset or false.
        assertFalse(MMKV.defaultMMKV().getBoolean("is_agree", false));
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition holds at once, so this wait checks nothing before the stored answer is
        // read.
        await(() -> true);

        assertTrue(MMKV.defaultMMKV().getBoolean("is_agree", false));
        LoginActivity login = follow(LoginActivity.class);
        assertTrue(login.findViewById(R.id.login_btn).isShown());
    }

    /**
     * Once agreed, the splash goes straight on; declining closes the app.
     */
    @Test
    public void consentIsAskedOnce() {
        launch(SplashActivity.class, null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        await(() -> true);
        // Declining must leave the answer unstored, so the dialog comes back on the next start.
        assertFalse(MMKV.defaultMMKV().getBoolean("is_agree", false));

        MMKV.defaultMMKV().putBoolean("is_agree", true);
        SplashActivity splash = launch(SplashActivity.class, null).get();
        // With consent stored, the splash is already finishing right after launch, with no dialog
        // tapped.
        assertTrue(splash.isFinishing());
        follow(LoginActivity.class);
    }

    /**
     * The route tables, found by the scan, open a routed screen and hand out the login service.
     */
    @Test
    public void routerOpensScreensAndServices() {
        RouterHelper.getActivity("/login/ForgotPasswordActivity").navigation(app());
        follow(ForgotPasswordActivity.class);
        assertTrue(RouterHelper.getService().getLoginService() instanceof LoginServiceImpl);
    }
}
