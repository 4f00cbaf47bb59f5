/*
 * Registers new accounts through the register screen reached from login, against the test backend.
 * fill types a name, a company, the phone and a password, requests a code, and types in the code
 * the backend issued for country code 86. After fill, callers only need to tick the agreement box
 * and submit. One test takes a new phone number through to a signed-in main screen. The other gets
 * the refusal for the demo phone, then switches to email mode and registers with an email address.
 */
package com.valvalia.android.login;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.valvalia.android.app.EovoboMainActivity;
import com.valvalia.android.login.activity.RegisterActivity;
import com.valvalia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTestCase {

    private RegisterActivity openRegister() {
        openLogin().findViewById(R.id.login_regist).performClick();
        return follow(RegisterActivity.class);
    }

    private void fill(RegisterActivity register, String phone) {
        ((EditText) register.findViewById(R.id.regist_xing)).setText("Li Lei");
        ((EditText) register.findViewById(R.id.regist_company)).setText("Example Ltd");
        ((EditText) register.findViewById(R.id.regist_phone)).setText(phone);
        ((EditText) register.findViewById(R.id.regist_pwd)).setText("secret99");
        register.findViewById(R.id.send_verify).performClick();
        // The code is read back only after the backend has issued one for country code 86 and this
        // phone.
        await(() -> backend.lastCode("86", phone) != null);
        ((EditText) register.findViewById(R.id.regist_code)).setText(backend.lastCode("86", phone));
    }

    /**
     * Register with a phone: the button waits for every field, the code button counts down, the
     * privacy box must be ticked, and the new account opens the main screen signed in.
     */
    @Test
    public void registerWithPhone() {
        RegisterActivity register = openRegister();
        // Nothing has been typed yet, so the submit button starts disabled.
        assertFalse(register.findViewById(R.id.regist_ok).isEnabled());
        fill(register, "13900000001");
        TextView sendCode = register.findViewById(R.id.send_verify);
        // Once the code is sent, the button's text starts with digits, which is the countdown, and
        // the button stays disabled while it counts.
        await(() -> sendCode.getText().toString().matches("\\d+.*"));
        assertFalse(sendCode.isEnabled());
        assertTrue(register.findViewById(R.id.regist_ok).isEnabled());

        // Submitting without the agreement box ticked is refused with the same toast the login
        // screen uses.
        register.findViewById(R.id.regist_ok).performClick();
        assertEquals(register.getString(R.string.Pleas), latestToast());
        ((CheckBox) register.findViewById(R.id.login_agree)).setChecked(true);
        register.findViewById(R.id.regist_ok).performClick();
        await(register::isFinishing);
        follow(EovoboMainActivity.class);
        // Success is checked at each layer: the name held by AccountManager, the user id the
        // backend gave this phone, the stored token and IM signature, and TUILogin's own login
        // state.
        assertEquals("Li Lei", AccountManager.getInstance().getUserName());
        String userId = backend.userIdOf("86", "13900000001");
        assertNotNull(userId);
        assertEquals(userId, MMKV.defaultMMKV().getString("constants_userID", ""));
        assertFalse(MMKV.defaultMMKV().getString("constants_token", "").isEmpty());
        assertFalse(MMKV.defaultMMKV().getString("constants_userSig", "").isEmpty());
        assertTrue(TUILogin.isUserLogined());
    }

    /**
     * A taken phone gets the server's refusal; in email mode the code goes to the email and the
     * account is made with it.
     */
    @Test
    public void takenPhoneAndEmailMode() {
        RegisterActivity register = openRegister();
        fill(register, BackendServer.DEMO_PHONE);
        ((CheckBox) register.findViewById(R.id.login_agree)).setChecked(true);
        register.findViewById(R.id.regist_ok).performClick();
        // The refusal is matched loosely, by the word registered in any letter case.
        await(() -> latestToast() != null && latestToast().toLowerCase().contains("registered"));
        assertFalse(register.isFinishing());

        // Switching to email mode shows the email field and hides the country-code field.
        register.findViewById(R.id.change_register_type).performClick();
        assertTrue(register.findViewById(R.id.register_email).isShown());
        assertFalse(register.findViewById(R.id.regist_city_code).isShown());
        ((EditText) register.findViewById(R.id.register_email)).setText("li.lei@example.com");
        // The countdown from the earlier code request still blocks the send button, and advancing
        // the looper by 61 seconds frees it.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        register.findViewById(R.id.send_verify).performClick();
        // Email codes are looked up under an empty country code.
        await(() -> backend.lastCode("", "li.lei@example.com") != null);
        ((EditText) register.findViewById(R.id.regist_code)).setText(backend.lastCode("", "li.lei@example.com"));
        register.findViewById(R.id.regist_ok).performClick();
        await(register::isFinishing);
        assertNotNull(backend.userIdOf("", "li.lei@example.com"));
    }
}
