package com.valvalia.android.card;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.app.EovoboMainActivity;
import com.valvalia.android.login.activity.LoginActivity;
import com.valvalia.router.RouterHelper;
import com.valvalia.testing.AppTestCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The card holder from the main screen: the card page, scanning a card, reviewing and saving it,
 * calling a number.
 */
@Config(shadows = CardTest.ShadowPageWebView.class)
public class CardTest extends AppTestCase {

    /**
     * Keeps every script run on a page, as the page would see them all.
     */
    @Implements(WebView.class)
    public static class ShadowPageWebView extends ShadowWebView {
        final List<String> scripts = new ArrayList<>();

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            super.evaluateJavascript(script, callback);
        }
    }

    /**
     * PictureSelector drops a tap that comes within 600 ms of the last one by the clock since
     * boot; a fresh process has had none.
     */
    @Before
    public void freshPicker() throws Exception {
        Field lastClick = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0);
    }

    /**
     * The tab and the /card/CardActivity screen show the one card page, loaded with the user's
     * token, which the load's progress keeps out of the log; once loaded the page gets the app's
     * language and the token.
     */
    @Test
    public void cardPageCarriesTheUsersTokenAndLanguage() {
        EovoboMainActivity main = signIn();
        WebView page = openCardTab(main);
        String token = MMKV.defaultMMKV().getString("constants_token", "");
        assertTrue(token.length() > 0);
        assertTrue(page.isShown());
        assertEquals("https://app.example?token=" + token, shadowOf(page).getLastLoadedUrl());
        ShadowLog.clear();
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 50);
        assertFalse(ShadowLog.getLogs().isEmpty());
        for (ShadowLog.LogItem line : ShadowLog.getLogs()) {
            assertFalse(line.msg, line.msg.contains(token));
        }

        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        List<String> scripts = ((ShadowPageWebView) shadowOf(page)).scripts;
        assertEquals("javascript:H5SetLang('en')", scripts.get(0));
        assertEquals("javascript:H5SetToken('" + token + "')", scripts.get(1));

        RouterHelper.getActivity("/card/CardActivity").navigation(main);
        CardActivity screen = follow(CardActivity.class);
        assertSame(screen.getWindow().getDecorView().getRootView(), page.getRootView());
        assertTrue(page.isShown());
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(token));
    }

    /**
     * scanCard opens the camera for the main screen; its photo goes to the card reader and the
     * card screen shows the image it returns and the fields it read (the stand-in reads none),
     * which replace what was typed when the card is shot again.
     */
    @Test
    public void scannedCardIsShownForReview() throws Exception {
        ScannerCardActivity scanner = scan(signIn(), photo(640, 400, "jpg", true));
        Bitmap shown = ((BitmapDrawable) ((ImageView) scanner.findViewById(R.id.cardImage)).getDrawable()).getBitmap();
        assertEquals(640, shown.getWidth());
        assertEquals(400, shown.getHeight());

        type(scanner, R.id.inputName, "Li Lei");
        type(scanner, R.id.inputCompany, "Acme");
        assertEquals(320, reshoot(scanner, photo(320, 200, "jpg", true)).getWidth());
        assertEquals("", text(scanner, R.id.inputName));
        assertEquals("", text(scanner, R.id.inputCompany));
    }

    /**
     * Name, then phone or email, then company, then position: the first missing one is told and
     * nothing is sent.
     */
    @Test
    public void incompleteCardSaysWhatIsMissing() throws Exception {
        ScannerCardActivity scanner = scan(signIn(), photo(320, 200, "jpg", true));
        View commit = scanner.findViewById(R.id.commitCard);
        commit.performClick();
        assertEquals(scanner.getString(R.string.str_name_not_null), latestToast());
        type(scanner, R.id.inputName, "Li Lei");
        commit.performClick();
        assertEquals(scanner.getString(R.string.str_phone_or_email_not_null), latestToast());
        type(scanner, R.id.inputEmail, "li@example.com");
        commit.performClick();
        assertEquals(scanner.getString(R.string.str_company_info_not_null), latestToast());
        type(scanner, R.id.inputCompany, "Acme");
        commit.performClick();
        assertEquals(scanner.getString(R.string.str_position_not_null), latestToast());
        assertTrue(backend.cardsOf(BackendServer.DEMO_USER_ID).isEmpty());
        assertFalse(scanner.isFinishing());
    }

    /**
     * A card with a phone and no email is saved for the user; the screen answers 1111 and closes,
     * and the card page is loaded again.
     */
    @Test
    public void savedCardReachesTheServer() throws Exception {
        EovoboMainActivity main = signIn();
        ScannerCardActivity scanner = scan(main, photo(320, 200, "jpg", true));
        type(scanner, R.id.inputName, "Li Lei");
        type(scanner, R.id.inputPhone, "13900000000");
        type(scanner, R.id.inputCompany, "Acme");
        type(scanner, R.id.inputPosition, "Buyer");
        scanner.findViewById(R.id.commitCard).performClick();
        await(scanner::isFinishing);

        assertEquals("添加成功", latestToast());
        assertEquals(1111, shadowOf(scanner).getResultCode());
        List<BackendServer.Card> cards = backend.cardsOf(BackendServer.DEMO_USER_ID);
        assertEquals(1, cards.size());
        assertEquals("Li Lei", cards.get(0).firstName());
        assertEquals("13900000000", cards.get(0).mobilePhone());
        assertEquals("", cards.get(0).email());

        WebView page = WebViewManager.getInstance().getWebView();
        ShadowActivity.IntentForResult edit = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(edit.intent, 1111, null);
        assertEquals(1, shadowOf(page).getReloadInvocations());
    }

    /**
     * callCard asks first, then opens the dialler with the number; an empty number does nothing.
     */
    @Test
    public void cardNumberIsCalledAfterConfirming() throws Exception {
        EovoboMainActivity main = signIn();
        JsApi api = pageApi(openCardTab(main));
        fromPage(() -> api.callCard(""));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        fromPage(() -> api.callCard("13900000000"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        assertNull(shadowOf(app()).peekNextStartedActivity());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> true);
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    /**
     * After a log-out and a new log-in, the page's callCard asks on the main screen shown now.
     */
    @Test
    public void pageReachesTheScreenAfterANewLogIn() throws Exception {
        EovoboMainActivity first = signIn();
        openCardTab(first);
        ViewGroup tabs = first.findViewById(com.valvalia.android.app.R.id.main_tab_bar);
        ((ViewGroup) tabs.getChildAt(tabs.getChildCount() - 1)).getChildAt(0).performClick();
        await(() -> true);
        first.findViewById(com.valvalia.android.account.R.id.logOutBtn).performClick();
        EovoboMainActivity second = logIn(follow(LoginActivity.class), BackendServer.DEMO_EMAIL, BackendServer.DEMO_PASSWORD);
        JsApi api = pageApi(openCardTab(second));
        fromPage(() -> api.callCard("13900000000"));
        Context owner = ShadowAlertDialog.getLatestAlertDialog().getContext();
        while (!(owner instanceof Activity)) {
            owner = ((ContextWrapper) owner).getBaseContext();
        }
        assertSame(second, owner);
    }

    /**
     * A new photo from the card screen is compressed before it is read: a large photo is sent
     * sampled down, one of at most 100 KB and a GIF as they are.
     */
    @Test
    public void reshotPhotosAreCompressedBeforeReading() throws Exception {
        ScannerCardActivity scanner = scan(signIn(), photo(320, 200, "jpg", true));
        assertTrue(reshoot(scanner, photo(2560, 600, "jpg", true)).getWidth() < 2560);
        assertEquals(2560, reshoot(scanner, photo(2560, 600, "png", false)).getWidth());
        assertEquals(2560, reshoot(scanner, photo(2560, 600, "gif", true)).getWidth());
    }

    // ---- the user, the page and the camera

    private WebView openCardTab(EovoboMainActivity main) {
        ViewGroup tabs = main.findViewById(com.valvalia.android.app.R.id.main_tab_bar);
        ((ViewGroup) tabs.getChildAt(1)).getChildAt(0).performClick();
        await(() -> true);
        return WebViewManager.getInstance().getWebView();
    }

    private static JsApi pageApi(WebView page) {
        return (JsApi) shadowOf(page).getJavascriptInterface("JsApi");
    }

    /**
     * The user taps the page a moment later; the page calls the app on the WebView's own thread,
     * not the main one.
     */
    private static void fromPage(Runnable call) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
        await(() -> true);
    }

    /**
     * The page's scanCard, and the camera's photo coming back as PictureSelector returns it.
     */
    private ScannerCardActivity scan(EovoboMainActivity main, File photo) throws Exception {
        JsApi api = pageApi(openCardTab(main));
        fromPage(api::scanCard);
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(188, camera.requestCode);
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, cameraResult(photo));
        ScannerCardActivity scanner = follow(ScannerCardActivity.class);
        await(() -> ((ImageView) scanner.findViewById(R.id.cardImage)).getDrawable() != null);
        return scanner;
    }

    /**
     * The card screen's own camera (request 188) and the image shown once the reader answers.
     */
    private Bitmap reshoot(ScannerCardActivity scanner, File photo) {
        ImageView image = scanner.findViewById(R.id.cardImage);
        image.setImageDrawable(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        scanner.findViewById(R.id.reshoot).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(188, camera.requestCode);
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, cameraResult(photo));
        await(() -> image.getDrawable() != null);
        return ((BitmapDrawable) image.getDrawable()).getBitmap();
    }

    private static Intent cameraResult(File photo) {
        LocalMedia media = LocalMedia.generateLocalMedia(photo.getPath(), "image/jpeg");
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> list = new ArrayList<>();
        list.add(media);
        return PictureSelector.putIntentResult(list);
    }

    /**
     * A photo in the app's files: noise, which stays large when encoded, or one plain colour.
     */
    private File photo(int width, int height, String format, boolean noise) throws Exception {
        BufferedImage image = new BufferedImage(width, height,
                format.equals("gif") ? BufferedImage.TYPE_BYTE_INDEXED : BufferedImage.TYPE_INT_RGB);
        Random random = new Random(width);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, noise ? random.nextInt() : 0x3366cc);
            }
        }
        File file = File.createTempFile("card", "." + format, app().getFilesDir());
        ImageIO.write(image, format.equals("jpg") ? "jpeg" : format, file);
        return file;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }
}
