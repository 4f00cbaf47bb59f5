/*
 * Drives the password login screen against the test backend. One test checks what a successful
 * sign-in leaves in MMKV and in the IM SDK. The other clicks the login button after adding one
 * input at a time and reads each toast.
 */
package com.valvalia.android.login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.login.activity.LoginActivity;
import com.valvalia.testing.AppTestCase;

import org.junit.Test;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestCase {

    /**
     * Password log-in: the session is stored, not the password, IM signs in and the main screen
     * opens.
     */
    @Test
    public void logInWithPassword() {
        // The main screen that signIn returns is not needed here, because only the stored state is
        // checked afterwards.
        signIn();
        MMKV mmkv = MMKV.defaultMMKV();
        assertTrue(mmkv.getBoolean("constants_is_login", false));
        assertEquals(BackendServer.DEMO_USER_ID, mmkv.getString("constants_userID", ""));
        assertEquals(BackendServer.DEMO_USER_ID, V2TIMManager.getInstance().getLoginUser());
        // A non-empty token next to an empty stored password shows that the session was kept and
        // the password was not.
        assertTrue(mmkv.getString("constants_token", "").length() > 0);
        assertEquals("", mmkv.getString("constants_pwd", ""));
    }

    /**
     * Each missing input and the server's refusal give their own toast, and nothing is stored.
     */
    @Test
    public void refusedLogInsSayWhy() {
        LoginActivity login = openLogin();
        EditText account = login.findViewById(R.id.login_phone_edit);
        EditText password = login.findViewById(R.id.login_pwd_edit);
        CheckBox agree = login.findViewById(R.id.login_agree);

        // Each click adds one more input, so each toast tests one check in turn: first the
        // account, then the password, then the agreement box.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(login.getString(R.string.str_enter_account), latestToast());
        account.setText(BackendServer.DEMO_PHONE);
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(login.getString(R.string.str_enter_pwd), latestToast());
        password.setText("wrong-password");
        login.findViewById(R.id.login_btn).performClick();
        assertEquals(login.getString(R.string.Pleas), latestToast());

        agree.setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        // The backend's refusal arrives asynchronously, so the test awaits it and matches only the
        // word password in the message.
        await(() -> latestToast() != null && latestToast().contains("password"));
        assertTrue(!MMKV.defaultMMKV().getBoolean("constants_is_login", false));
    }
}
