/*
 * Covers the verification-code routes to a session: the phone login screen, both tabs of the
 * forgot-password screen, and the code screen that each of them opens. Each test reads back from
 * the test backend the code it just issued and types it into the code screen. It then waits for
 * that screen to finish and follows the main screen that starts next. askCode fills in the demo
 * phone and requests a code. followWhenStarted waits until Robolectric has recorded a started
 * activity before following it.
 */
package com.valvalia.android.login;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.app.EovoboMainActivity;
import com.valvalia.android.login.activity.ForgotPasswordActivity;
import com.valvalia.android.login.activity.InputCodeActivity;
import com.valvalia.android.login.activity.LoginActivity;
import com.valvalia.android.login.activity.LoginOfPhoneActivity;
import com.valvalia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;


import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class LoginWithCodeTest extends AppTestCase {

    private InputCodeActivity askCode(LoginOfPhoneActivity phone) {
        ((EditText) phone.findViewById(R.id.regist_phone)).setText(BackendServer.DEMO_PHONE);
        phone.findViewById(R.id.phone_login).performClick();
        // Waiting for lastCode to be non-null also shows that the request reached the backend
        // before the code screen is expected.
        await(() -> backend.lastCode(BackendServer.DEMO_CCODE, BackendServer.DEMO_PHONE) != null);
        return followWhenStarted(InputCodeActivity.class);
    }

    /**
     * The next screen starts only after an asynchronous reply, so following at once could find
     * nothing. peekNextStartedActivity leaves the recorded intent in place for follow.
     */
    private <T extends android.app.Activity> T followWhenStarted(Class<T> type) {
        await(() -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null);
        return follow(type);
    }

    /**
     * Phone log-in: the phone link opens the code screen, the country codes load, the right code
     * logs in.
     */
    @Test
    public void logInWithPhoneAndCode() {
        LoginActivity login = openLogin();
        login.findViewById(R.id.login_phone).performClick();
        LoginOfPhoneActivity phone = follow(LoginOfPhoneActivity.class);
        InputCodeActivity input = askCode(phone);
        // The code screen has to show the number the code was sent to.
        assertTrue(shows(input, BackendServer.DEMO_PHONE));

        ((EditText) input.findViewById(R.id.intput_verify)).setText(backend.lastCode(BackendServer.DEMO_CCODE, BackendServer.DEMO_PHONE));
        // The code screen finishing marks the end of login, and the main screen is then the next
        // started activity.
        await(input::isFinishing);
        follow(EovoboMainActivity.class);
        assertTrue(MMKV.defaultMMKV().getBoolean("constants_is_login", false));
    }

    /**
     * A wrong code shows the server's message and stores nothing; resend waits for the countdown
     * and then sends a new code.
     */
    @Test
    public void wrongCodeAndResend() {
        openLogin().findViewById(R.id.login_phone).performClick();
        InputCodeActivity input = askCode(follow(LoginOfPhoneActivity.class));
        String first = backend.lastCode(BackendServer.DEMO_CCODE, BackendServer.DEMO_PHONE);
        ((EditText) input.findViewById(R.id.intput_verify)).setText(first.equals("000000") ? "111111" : "000000");
        await(() -> latestToast() != null);
        assertFalse(MMKV.defaultMMKV().getBoolean("constants_is_login", false));
        // A wrong code leaves the screen open so the user can try again.
        assertFalse(input.isFinishing());

        TextView resend = input.findViewById(R.id.resend_tv);
        assertFalse(resend.isEnabled());
        // Advances the main looper's clock by 61 seconds, past the countdown, without waiting in
        // real time. Resend stays disabled until the countdown ends.
        ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(resend.isEnabled());
        resend.performClick();
        // The new code is detected by comparing it with first, because lastCode keeps returning
        // the old code until the backend issues another.
        await(() -> !first.equals(backend.lastCode(BackendServer.DEMO_CCODE, BackendServer.DEMO_PHONE)));
        assertNotEquals(first, backend.lastCode(BackendServer.DEMO_CCODE, BackendServer.DEMO_PHONE));
    }

    /**
     * Forgot password, on its phone tab: a code, then the code screen logs in.
     */
    @Test
    public void forgotPasswordByPhone() {
        openLogin().findViewById(R.id.forgot_password).performClick();
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        TabLayout tabs = forgot.findViewById(R.id.tableLayout);
        // Tab index 1 is the phone tab; the screen opens on the email tab, as the next test
        // checks.
        tabs.getTabAt(1).select();
        ((EditText) forgot.findViewById(R.id.regist_phone)).setText(BackendServer.DEMO_PHONE);
        forgot.findViewById(R.id.login_btn).performClick();
        await(() -> backend.lastCode(BackendServer.DEMO_CCODE, BackendServer.DEMO_PHONE) != null);
        InputCodeActivity input = followWhenStarted(InputCodeActivity.class);
        ((EditText) input.findViewById(R.id.intput_verify)).setText(backend.lastCode(BackendServer.DEMO_CCODE, BackendServer.DEMO_PHONE));
        await(input::isFinishing);
        follow(EovoboMainActivity.class);
        assertEquals(BackendServer.DEMO_USER_ID, MMKV.defaultMMKV().getString("constants_userID", ""));
    }

    /**
     * Forgot password opens on its email tab: the code goes to the email and the code screen
     * checks it there and logs in.
     */
    @Test
    public void forgotPasswordByEmail() {
        openLogin().findViewById(R.id.forgot_password).performClick();
        ForgotPasswordActivity forgot = follow(ForgotPasswordActivity.class);
        // A hidden country-code field shows that the email tab is the active one when the screen
        // opens.
        assertFalse(forgot.findViewById(R.id.regist_city_code).isShown());
        ((EditText) forgot.findViewById(R.id.register_email)).setText(BackendServer.DEMO_EMAIL);
        forgot.findViewById(R.id.login_btn).performClick();
        // The backend looks up email codes under an empty country code.
        await(() -> backend.lastCode("", BackendServer.DEMO_EMAIL) != null);
        InputCodeActivity input = followWhenStarted(InputCodeActivity.class);
        ((EditText) input.findViewById(R.id.intput_verify)).setText(backend.lastCode("", BackendServer.DEMO_EMAIL));
        await(input::isFinishing);
        follow(EovoboMainActivity.class);
        assertEquals(BackendServer.DEMO_USER_ID, MMKV.defaultMMKV().getString("constants_userID", ""));
    }
}
