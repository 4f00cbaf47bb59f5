package com.valvalia.testing;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.valvalia.android.app.EovoboMainActivity;
import com.valvalia.android.app.R;
import com.valvalia.android.app.SplashActivity;
import com.valvalia.android.login.activity.LoginActivity;

import backend.BackendServer;



import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs a test as the app runs on a phone: each test is a fresh process (the statics the app and
 * its libraries keep are reset after it), requests reach the backend stand-in, and the screens a
 * screen starts are followed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static BackendServer backend;

    /** The screen follow() launched last, to move it through its lifecycle. */
    protected ActivityController<?> lastScreen;

    /** Every screen the test launched, closed at its end as a phone closes them. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * The stand-in takes a free port; the proxy setting points the app's https hosts at it.
     */
    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        // The phone's default host name check (the JVM's own refuses every host).
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.proxyPort()));
    }

    @Before
    public void resetBackend() {
        backend.reset();
    }

    /**
     * Starts the app as a phone does, agrees to the terms and returns the log-in screen.
     */
    protected LoginActivity openLogin() {
        launch(SplashActivity.class, null);
        Dialog consent = ShadowDialog.getLatestDialog();
        if (consent != null && consent.isShowing()) {
            ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            await(() -> true);
        }
        return follow(LoginActivity.class);
    }

    /**
     * Logs in on the log-in screen and returns the main screen it opens.
     */
    protected EovoboMainActivity signIn(String account, String password) {
        return logIn(openLogin(), account, password);
    }

    /**
     * Logs in on the given log-in screen and returns the main screen it opens.
     */
    protected EovoboMainActivity logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText(account);
        ((EditText) login.findViewById(R.id.login_pwd_edit)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_agree)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        await(login::isFinishing);
        return follow(EovoboMainActivity.class);
    }

    protected EovoboMainActivity signIn() {
        return signIn(BackendServer.DEMO_PHONE, BackendServer.DEMO_PASSWORD);
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main thread until the condition holds, letting network replies arrive.
     */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Launches the screen the app asked to start last, as the system would.
     */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        ActivityController<T> screen = launch(expected, intent);
        lastScreen = screen;
        return screen.get();
    }

    /**
     * Creates, starts and resumes the screen, and keeps it to close when the test ends.
     */
    protected <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /**
     * Lays the list out as a tall screen would, so its rows exist to be read and tapped.
     */
    protected static <V extends RecyclerView> V laidOut(V list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /**
     * The text of the last toast shown (utilcode's toasts may carry it in their own view).
     */
    protected static String latestToast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if ((text == null || text.isEmpty()) && toast.getView() != null) {
            TextView view = findText(toast.getView());
            text = view == null ? null : view.getText().toString();
        }
        return text;
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether some visible text on the screen contains the given text.
     */
    protected static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Whether some visible text under the view contains the given text.
     */
    protected static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Ends the "process": the next test starts the app afresh.
     */
    @After
    public void endProcess() throws Exception {
        // Newest first, through pause, stop and destroy, so what a screen stops then stops.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).close();
        }
        setStatic("com.alibaba.android.arouter.launcher.ARouter", "hasInit", false);
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "hasInit", false);
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        Object meetings = field("com.valvalia.android.meeting.manager.MeetingManager", "manager").get(null);
        if (meetings != null) {
            for (Object timer : ((Map<?, ?>) field("com.valvalia.android.meeting.manager.MeetingManager", "timerMap").get(meetings)).values()) {
                ((java.util.Timer) timer).cancel();
            }
        }
        for (String[] singleton : new String[][]{
                {"com.tencent.imsdk.v2.V2TIMManager", "instance"},
                {"com.tencent.liteav.tuiroom.model.TUIRoomCore", "appInstance"},
                {"com.valvalia.base.manager.ActivityLifecycleManager", "instance"},
                {"com.valvalia.android.meeting.manager.MeetingManager", "manager"},
                {"com.valvalia.android.meeting.manager.MessageListener", "messageListener"},
                {"com.valvalia.android.login.AccountManager", "sInstance"},
                {"com.valvalia.android.card.WebViewManager", "webViewManager"},
                {"com.valvalia.android.card.JsApi", "jsApi"}}) {
            setStatic(singleton[0], singleton[1], null);
        }
        setStatic("com.luck.picture.lib.utils.DoubleUtils", "lastClickTime", 0L);
        for (String[] map : new String[][]{
                {"com.tencent.imsdk.v2.ImRelay", "online"}, {"com.tencent.imsdk.v2.ImRelay", "pending"},
                {"com.tencent.imsdk.v2.ImRelay", "profiles"}, {"com.tencent.liteav.tuiroom.model.TUIRoomCore", "rooms"}}) {
            ((Map<?, ?>) field(map[0], map[1]).get(null)).clear();
        }
    }

    private static void setStatic(String className, String name, Object value) throws Exception {
        try {
            field(className, name).set(null, value);
        } catch (ClassNotFoundException notLoaded) {
            // A class the app never loaded holds no state.
        }
    }

    private static Field field(String className, String name) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
