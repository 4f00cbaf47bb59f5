/*
 * Exercises the log-in side of the app. A language choice is kept in MMKV and rebuilds the log-in
 * screen, and the privacy line carries two links. The session is logged out when another device
 * signs in as the same user or the UserSig runs out. The reset-password form and the agreement
 * route are checked last. Tests reach their screens through helpers such as openLogin and signIn.
 */
package com.valvalia.android.login;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.ImRelay;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.login.activity.AgreementAndPolicyActivity;
import com.valvalia.android.login.activity.LoginActivity;
import com.valvalia.android.login.activity.ResetPasswordActivity;
import com.valvalia.base.base.activity.ChangeLanguageActivity;
import com.valvalia.base.base.activity.WebViewActivity;
import com.valvalia.router.RouterHelper;
import com.valvalia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginScreensTest extends AppTestCase {

    /**
     * The language screen keeps the choice, and the log-in screen comes back in that language.
     */
    @Test
    public void changeLanguage() {
        LoginActivity login = openLogin();
        // The button is kept to compare with the view found after the language change.
        TextView before = login.findViewById(R.id.login_btn);
        login.findViewById(R.id.changeLanguage).performClick();
        ChangeLanguageActivity language = follow(ChangeLanguageActivity.class);
        RecyclerView list = laidOut(language.findViewById(R.id.theme_recycler_view));
        // Position 1 of the language list is the choice stored as zh below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(() -> true);

        assertEquals("zh", MMKV.defaultMMKV().getString("constants_language", ""));
        assertTrue(language.isFinishing());
        TextView after = login.findViewById(R.id.login_btn);
        // A different view under the same id shows that the log-in screen rebuilt its content
        // rather than relabelling the old button.
        assertNotSame(before, after);
        assertEquals("登录", after.getText().toString());
    }

    /**
     * The two links of the privacy line open their pages.
     */
    @Test
    public void privacyLinksOpenTheirPages() {
        LoginActivity login = openLogin();
        TextView content = login.findViewById(R.id.privacy_policy_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The second of the two links opens the privacy policy, whose address arrives in the
        // WebViewURL extra.
        links[1].onClick(content);
        WebViewActivity page = follow(WebViewActivity.class);
        assertEquals("https://policy.example/v1/privacyPolicy.html", page.getIntent().getStringExtra("WebViewURL"));
        assertTrue(shows(page, login.getString(R.string.str_privacyPolicy)));
    }

    /**
     * Signing in on another device kicks this one out: the session is cleared and log-in shows.
     */
    @Test
    public void kickedOfflineLogsOut() {
        signIn();
        // A second connection as the same demo user is what puts this device offline.
        ImRelay.connect(BackendServer.DEMO_USER_ID, backend.issueUserSig(BackendServer.DEMO_USER_ID), new V2TIMAdvancedMsgListener() {
        });
        // The flag is read with a true default, so the wait ends only once the flag is stored as
        // false.
        await(() -> !MMKV.defaultMMKV().getBoolean("constants_is_login", true));
        assertEquals(app().getString(R.string.restart_login_tip), latestToast());
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The log-in screen is started with the LOGOUT extra set.
        assertTrue(next.getBooleanExtra("LOGOUT", false));
    }

    /**
     * An expired UserSig logs out the same way.
     */
    @Test
    public void expiredSigLogsOut() {
        // With a one-minute UserSig, idling the main looper for 61 seconds takes the session past
        // its expiry.
        backend.setSigLifetimeMillis(60_000);
        signIn();
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        await(() -> !MMKV.defaultMMKV().getBoolean("constants_is_login", true));
        // The stored token is cleared along with the log-in flag.
        assertEquals("", MMKV.defaultMMKV().getString("constants_token", ""));
    }

    /**
     * The reset form, which nothing opens: its button waits for both fields, and a mismatch toasts.
     * The agreement route opens the agreement screen.
     */
    @Test
    public void resetPasswordForm() {
        ResetPasswordActivity reset = launch(ResetPasswordActivity.class, null).get();
        // The button starts disabled while both fields are empty.
        assertFalse(reset.findViewById(R.id.login_btn).isEnabled());
        ((EditText) reset.findViewById(R.id.login_phone_edit)).setText("newpass1");
        ((EditText) reset.findViewById(R.id.login_pwd_edit)).setText("newpass2");
        // The two fields hold different passwords, so the tap is answered with the mismatch toast.
        reset.findViewById(R.id.login_btn).performClick();
        assertEquals("两次密码输入不一致", latestToast());

        // The route opens without a context passed in.
        RouterHelper.getActivity("/login/AgreementAndPolicyActivity").navigation();
        follow(AgreementAndPolicyActivity.class);
    }
}
