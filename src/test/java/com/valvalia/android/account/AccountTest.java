/*
 * These Robolectric tests drive the account module's screens: the main screen's account tab, the
 * profile, avatar, settings and password screens, and the meeting and recording lists. Each test
 * signs in with the inherited signIn and taps the view that starts a screen. It then calls open,
 * which launches the intent the app started last, so taps and open calls must come in the order
 * the app starts screens. State is shared through the default MMKV store (token, switches, avatar
 * url) and through the backend. Tests seed the backend over HTTP with api and move its clock to
 * put meetings on chosen days.
 */
package com.valvalia.android.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.account.activity.AccountInfoActivity;
import com.valvalia.android.account.activity.AvatarActivity;
import com.valvalia.android.account.activity.ChangePwdActivity;
import com.valvalia.android.account.activity.EditInfoActivity;
import com.valvalia.android.account.activity.GeneralSettingsActivity;
import com.valvalia.android.account.activity.HeaderImageActivity;
import com.valvalia.android.account.activity.RemoteNegotiationRecordActivity;
import com.valvalia.android.account.activity.RemoteRecordListActivity;
import com.valvalia.android.account.bean.RecordNode;
import com.valvalia.android.account.bean.SecondNode;
import com.valvalia.android.account.bean.TitleTimeBean;
import com.valvalia.android.account.fragment.AccountFragment;
import com.valvalia.android.account.weight.AccountTextMore;
import com.valvalia.android.app.EovoboMainActivity;
import com.valvalia.android.login.activity.LoginActivity;
import com.valvalia.base.base.activity.ChangeLanguageActivity;
import com.valvalia.base.base.activity.WebViewActivity;
import com.valvalia.router.RouterHelper;
import com.valvalia.testing.AppTestCase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Relies on helpers inherited from AppTestCase (signIn, launch, await, app, backend, latestToast,
 * shows, laidOut) alongside the private helpers at the end.
 */
public class AccountTest extends AppTestCase {

    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000. Passed to backend.advanceClock so
     * that later meetings fall on the next day.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    /**
     * The account tab shows the user's card and the app's version, and keeps the meeting defaults.
     */
    @Test
    public void accountTabShowsTheUser() {
        // signIn returns the main screen, whose tab bar openAccountTab taps.
        AccountFragment tab = openAccountTab(signIn());
        // The card fills in only once the server replies, so the name is awaited. The job title
        // and version are read after it, when the card is known to be shown.
        await(() -> "Demo User".equals(text(tab.requireView(), R.id.account_name)));
        assertEquals("Sales Manager", text(tab.requireView(), R.id.account_job_title));
        assertTrue(text(tab.requireView(), R.id.currenVersionTv).contains("1.2.15"));
        // The camera switch starts on, so one tap turns it off. The default of true in the read
        // below means only a stored false can pass.
        tab.requireView().findViewById(R.id.open_camera).findViewById(R.id.item_switch).performClick();
        assertFalse(MMKV.defaultMMKV().getBoolean("open_camera", true));
    }

    /**
     * The profile shows the server's card; empty values show the placeholder.
     */
    @Test
    public void profileShowsTheCard() {
        MMKV.defaultMMKV().putBoolean("is_pretty", true);
        // Signs in as a second account whose English name is empty on the server, so that row must
        // fall back to the placeholder string.
        AccountFragment tab = openAccountTab(signIn("13800000001", "service123"));
        tab.requireView().findViewById(R.id.headerRootView).performClick();
        AccountInfoActivity profile = open(AccountInfoActivity.class).get();
        // Row values show as the hint of the row's right title, not its text, so hintOf reads
        // them. The hint stays null until the screen fills it.
        await(() -> "Wang Fang".equals(hintOf(row(profile, R.id.account_name))));
        assertEquals("Customer Service", row(profile, R.id.account_identity).getSubTitleHintText());
        assertEquals(profile.getString(R.string.str_Not_Perfection), row(profile, R.id.account_name_en).getSubTitleHintText());
    }

    /**
     * An empty field is refused; a saved one shows on the profile on return.
     */
    @Test
    public void editOneField() {
        // openProfile returns the controller rather than the activity so that the test can pause
        // and resume the profile later.
        ActivityController<AccountInfoActivity> profile = openProfile();
        row(profile.get(), R.id.account_name_en).performClick();
        EditInfoActivity edit = open(EditInfoActivity.class).get();
        EditText field = edit.findViewById(R.id.editInfo);
        // The edit screen opens with the row's current value already in the field.
        assertEquals("Demo User", field.getText().toString());
        field.setText("");
        // The OK button is found by its label, since clickText walks the window for matching text.
        clickText(edit.getWindow().getDecorView(), edit.getString(R.string.app_ok));
        // The empty check runs on the device, so the toast is already there without waiting and
        // the screen stays open.
        assertEquals(edit.getString(R.string.str_Information_cannot_be_empty), latestToast());

        field.setText("Demo Trader");
        clickText(edit.getWindow().getDecorView(), edit.getString(R.string.app_ok));
        // A successful save finishes the edit screen, and the success toast comes after that.
        await(edit::isFinishing);
        assertEquals(edit.getString(R.string.str_change_sucess), latestToast());
        // Cycling pause and resume makes the profile run its resume path again, and that is where
        // the saved value must appear.
        profile.pause().resume();
        await(() -> "Demo Trader".equals(hintOf(row(profile.get(), R.id.account_name_en))));
    }

    /**
     * A picked image is shown and uploaded; the profile shows the stored one; a failed upload toasts.
     */
    @Test
    public void changeAvatar() throws Exception {
        ActivityController<AccountInfoActivity> profile = openProfile();
        profile.get().findViewById(R.id.account_root_view).performClick();
        AvatarActivity avatar = open(AvatarActivity.class).get();

        // Copies the app's default avatar PNG into the cache directory, so the gallery's answer
        // can be a real file Uri.
        File image = new File(app().getCacheDir(), "picked.png");
        Files.write(image.toPath(), Files.readAllBytes(Paths.get("src/main/res/mipmap-xhdpi/default_avatar.png")));
        // The gallery answer carries the image as the intent's data Uri.
        pick(avatar, avatar.getString(R.string.str_selecte_phone_gallery), new Intent().setData(Uri.fromFile(image)));
        await(() -> "修改成功".equals(latestToast()));
        // The uploaded image's url is stored under constants_userAvatar, and it must point into
        // the uploads area of the file host.
        String url = MMKV.defaultMMKV().getString("constants_userAvatar", "");
        assertTrue(url, url.startsWith("https://files.data.example/uploads/"));
        await(() -> ((ImageView) avatar.findViewById(R.id.avatarImg)).getDrawable() != null);
        profile.pause().resume();
        // The profile shows the stored avatar after it resumes, not only the avatar screen.
        await(() -> ((ImageView) profile.get().findViewById(R.id.account_header)).getDrawable() != null);

        // After the backend is reset, the next upload must fail, and the failure toast the
        // method's comment names is awaited.
        backend.reset();
        // The camera answer has no Uri. It carries a 4×4 bitmap in the "data" extra, the other
        // shape a picker result can take.
        pick(avatar, avatar.getString(R.string.str_Photograph),
                new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        await(() -> "上传失败".equals(latestToast()));
    }

    /**
     * Settings: language, password, version check, kept switches, notification settings, pages.
     */
    @Test
    public void generalSettings() {
        AccountFragment tab = openAccountTab(signIn());
        tab.requireView().findViewById(R.id.GeneralSettings).performClick();
        GeneralSettingsActivity settings = open(GeneralSettingsActivity.class).get();

        // Each row starts its own screen. open checks that the started intent names exactly that
        // class.
        settings.findViewById(R.id.change_language).performClick();
        open(ChangeLanguageActivity.class);
        settings.findViewById(R.id.changePwd).performClick();
        open(ChangePwdActivity.class);
        settings.findViewById(R.id.checkVersion).performClick();
        // The version check goes to the server, so the "no update" toast is awaited rather than
        // read at once.
        await(() -> settings.getString(R.string.str_no_update).equals(latestToast()));

        // Each switch is tapped once, so it ends opposite to how it started: message notify goes
        // from on to off, and network condition from off to on.
        settings.findViewById(R.id.messageNotify).findViewById(R.id.item_switch).performClick();
        settings.findViewById(R.id.networkCondition).findViewById(R.id.item_switch).performClick();
        // A second instance launched with no intent can only show what the first one stored, which
        // proves the switches persist.
        GeneralSettingsActivity again = launch(GeneralSettingsActivity.class, null).get();
        assertFalse(switchOf(again, R.id.messageNotify));
        assertTrue(switchOf(again, R.id.networkCondition));

        // The push service makes the meeting channel on a phone.
        settings.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("notification_channel_id_meeting", "Meetings", NotificationManager.IMPORTANCE_HIGH));
        // With the meeting channel present, the notify row opens the system's settings page for
        // that channel by its id.
        settings.findViewById(R.id.NotifySettings).performClick();
        // getNextStartedActivity takes the intent off the application's queue of started screens.
        Intent system = shadowOf(app()).getNextStartedActivity();
        assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals("notification_channel_id_meeting", system.getStringExtra(Settings.EXTRA_CHANNEL_ID));
        settings.findViewById(R.id.userAgreement).performClick();
        // Both legal pages open the web view, told apart only by the page name at the end of the
        // WebViewURL extra.
        assertTrue(open(WebViewActivity.class).get().getIntent().getStringExtra("WebViewURL").endsWith("userAgreement.html"));
        settings.findViewById(R.id.privacyPolicy).performClick();
        assertTrue(open(WebViewActivity.class).get().getIntent().getStringExtra("WebViewURL").endsWith("privacyPolicy.html"));
    }

    /**
     * Each missing or mismatched entry toasts, a wrong old password shows the server's message, and
     * the new password is the one the server keeps.
     */
    @Test
    public void changePassword() {
        AccountFragment tab = openAccountTab(signIn());
        tab.requireView().findViewById(R.id.GeneralSettings).performClick();
        open(GeneralSettingsActivity.class).get().findViewById(R.id.changePwd).performClick();
        ChangePwdActivity pwd = open(ChangePwdActivity.class).get();
        // The phone field is filled in from the signed-in account.
        assertEquals(BackendServer.DEMO_PHONE, text(pwd.getWindow().getDecorView(), R.id.pwd_phone));
        // Each step gives the old, new and confirm fields and the expected toast. Each step fills
        // one more field than the step before, so the toast names the first local check that
        // fails; the last step has a confirm that does not match.
        String[][] steps = {
                {"", "", "", pwd.getString(R.string.str_enter_old_pwd)},
                {"demo1234", "", "", pwd.getString(R.string.str_enter_new_pwd)},
                {"demo1234", "secret99", "", pwd.getString(R.string.str_enter_confirm_pwd)},
                {"demo1234", "secret99", "secret98", pwd.getString(R.string.str_pwd_not)}};
        for (String[] step : steps) {
            fillPasswords(pwd, step[0], step[1], step[2]);
            // The local checks toast during the submit click, so the latest toast can be read
            // without waiting.
            assertEquals(step[3], latestToast());
        }
        // A wrong old password passes every local check, so the request reaches the server and the
        // toast shows the server's message.
        fillPasswords(pwd, "wrong-one", "secret99", "secret99");
        await(() -> "The old password is wrong".equals(latestToast()));
        fillPasswords(pwd, "demo1234", "secret99", "secret99");
        await(pwd::isFinishing);
        assertEquals(pwd.getString(R.string.str_change_sucess), latestToast());
        // api asserts that the reply's error is 0, so a successful log-in with the new password
        // proves the server kept it.
        api("usertourist/apiLogin", "username", BackendServer.DEMO_PHONE, "password", "secret99");
    }

    /**
     * The three tabs list the server's meetings of their kind; manage mode deletes the selected
     * ones, and on the finished tab the server forgets them.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void negotiationRecords() {
        // Four meetings are made. The first is never entered, the second is entered and left open,
        // and the last two are entered and then destroyed, which gives the tab counts of one, one
        // and two asserted below.
        AccountFragment tab = openAccountTab(signIn());
        meeting();
        String ongoing = meeting();
        // createDevice joins as the demo user. A null callback is passed because no reply is
        // needed.
        TUIRoomCore.createDevice(BackendServer.DEMO_USER_ID).enterRoom(ongoing, null);
        for (int i = 0; i < 2; i++) {
            TUIRoomCore device = TUIRoomCore.createDevice(BackendServer.DEMO_USER_ID);
            device.enterRoom(meeting(), null);
            device.destroyRoom(null);
        }
        tab.requireView().findViewById(R.id.RemoteExhibitionRecord).performClick();
        RemoteNegotiationRecordActivity records = open(RemoteNegotiationRecordActivity.class).get();
        // Each tab's list is kept so that all three can be checked after the tabs switch away.
        RecyclerView[] lists = new RecyclerView[3];
        for (int i = 0; i < 3; i++) {
            selectTab(records, i);
            RecyclerView list = currentList(records);
            lists[i] = list;
            // The page's reply comes over the network, in real time.
            await(() -> !rows(list, SecondNode.class).isEmpty());
        }
        assertEquals(1, rows(lists[0], SecondNode.class).size());
        assertEquals(1, rows(lists[1], SecondNode.class).size());
        // The two destroyed meetings were made the same day, so they sit under one day header on
        // the third tab.
        assertEquals(2, rows(lists[2], SecondNode.class).size());
        assertEquals(1, rows(lists[2], TitleTimeBean.class).size());

        // Manage mode is switched on through its label, while the third tab is the one shown.
        clickText(records.getWindow().getDecorView(), records.getString(R.string.str_remote_record_list_manage));
        // While managing, a tapped tab stays on the shown page.
        selectTab(records, 0);
        // The position is still 2, the tab shown when manage mode began, even though tab 0 was
        // tapped.
        assertEquals(2, ((TabLayout) records.findViewById(R.id.tableLayout)).getSelectedTabPosition());
        // Deleting with nothing selected toasts and sends nothing.
        records.findViewById(R.id.delete_tv).performClick();
        assertEquals(records.getString(R.string.str_select_delete), latestToast());
        // Select all marks every row of the shown page. Delete then asks for confirmation, and its
        // positive button is pressed.
        records.findViewById(R.id.select_all).performClick();
        frames();
        records.findViewById(R.id.delete_tv).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        frames();
        // The shown list is emptied at once, while the server's count is awaited.
        assertEquals(0, lists[2].getChildCount());
        // Type 3 drops to zero while type 1 keeps its meeting, so only the shown tab's meetings
        // were deleted.
        await(() -> total(3) == 0);
        assertEquals(1, total(1));
    }

    /**
     * One header per day of a page, ten rows a page, the next page appended when the list reaches
     * its end.
     */
    @Test
    public void recordsGroupByDayAndPage() {
        // Twelve meetings are made, and the clock moves a day after the third, giving three on one
        // day and nine on the next. The ten rows of the first page span both days, so there are
        // two headers. The last two rows come from a day already shown, but they get a header of
        // their own on page two, which makes three.
        AccountFragment tab = openAccountTab(signIn());
        for (int i = 0; i < 12; i++) {
            meeting();
            if (i == 2) {
                backend.advanceClock(DAY);
            }
        }
        tab.requireView().findViewById(R.id.RemoteExhibitionRecord).performClick();
        RemoteNegotiationRecordActivity records = open(RemoteNegotiationRecordActivity.class).get();
        RecyclerView list = currentList(records);
        await(() -> rows(list, SecondNode.class).size() == 10);
        assertEquals(2, rows(list, TitleTimeBean.class).size());
        // Scrolling to the last adapter position reaches the load-more footer, and that asks for
        // page two.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frames();
        await(() -> rows(list, SecondNode.class).size() == 12);
        assertEquals(3, rows(list, TitleTimeBean.class).size());
    }

    /**
     * Meeting days run newest first; a failed page stops its spinner, shows the server's message
     * and is asked again on retry.
     */
    @Test
    public void meetingPagesFail() {
        // Fixing the start day makes the meeting days known, so the days stay in order from one
        // run to the next.
        onFixedDay();
        AccountFragment tab = openAccountTab(signIn());
        // The clock moves one minute between meetings and a day after every third one, so the
        // twelve meetings fall three to a day over four days. The first page's ten rows then cover
        // all four days, more than the two that assertNewestFirst requires.
        for (int i = 0; i < 12; i++) {
            meeting();
            backend.advanceClock(i % 3 == 2 ? DAY : 60000);
        }
        tab.requireView().findViewById(R.id.RemoteExhibitionRecord).performClick();
        RecyclerView list = currentList(open(RemoteNegotiationRecordActivity.class).get());
        await(() -> rows(list, SecondNode.class).size() == 10);
        assertNewestFirst(rows(list, SecondNode.class), SecondNode::getSelectedDay);

        // With the stored token replaced, the page-two request is refused, and its toast and
        // footer state show the failure.
        String token = dropSession();
        loadMore(list);
        await(() -> "Please log in".equals(latestToast()));
        assertEquals(LoadMoreStatus.Fail, loadMoreStatus(list));
        // The real token is put back before retry, so the same page is asked for again and now
        // succeeds, bringing all twelve rows.
        keepSession(token);
        retry(list);
        await(() -> rows(list, SecondNode.class).size() == 12);

        dropSession();
        // The list's parent is the swipe layout. A refused refresh must still stop its spinner.
        pull((SwipeRefreshLayout) list.getParent());
        await(() -> "Please log in".equals(latestToast()));
        assertFalse(((SwipeRefreshLayout) list.getParent()).isRefreshing());
    }

    /**
     * In manage mode a row checked by hand stays checked when it scrolls away and back, its time
     * shows as hours and minutes, and deleting it, then all the rest, shown or not, removes them
     * on the server.
     */
    @Test
    public void manageKeepsChecksAndDeletes() {
        AccountFragment tab = openAccountTab(signIn());
        // Ten meetings fill exactly one page.
        for (int i = 0; i < 10; i++) {
            meeting();
        }
        tab.requireView().findViewById(R.id.RemoteExhibitionRecord).performClick();
        RemoteNegotiationRecordActivity records = open(RemoteNegotiationRecordActivity.class).get();
        RecyclerView list = currentList(records);
        await(() -> rows(list, SecondNode.class).size() == 10);
        frames();
        // Adapter position 1 is used because position 0 holds the day header, so position 1 is the
        // first meeting row.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        SecondNode first = rows(list, SecondNode.class).get(0);
        // create_open_time holds epoch milliseconds as a string. The row shows it as hours and
        // minutes in the default zone, followed by a dash.
        assertTrue(text(row, R.id.item_content_time).startsWith(
                new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(first.getCreate_open_time()))) + "-"));

        clickText(records.getWindow().getDecorView(), records.getString(R.string.str_remote_record_list_manage));
        frames();
        // Checks the first meeting row by its own checkbox, not by select all.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_checkbox).performClick();
        // Row by row, so the rows' views are used again for later rows.
        for (int i = 0; i < 10; i++) {
            // Ten scrolls of 150 pixels move the list 1,500 pixels, so the first row's view is
            // recycled for later rows before the list returns to the top.
            list.scrollBy(0, 150);
            frames();
        }
        list.scrollToPosition(0);
        frames();
        // The checked state lives on the node, so it survives the recycling of the row's view.
        assertTrue(first.isChecked());
        deleteChecked(records);
        // Only the hand-checked meeting goes, so the server's count drops from ten to nine.
        await(() -> total(1) == 9);

        // Select all now also covers the rows that were never shown on screen, and the count must
        // reach zero.
        records.findViewById(R.id.select_all).performClick();
        deleteChecked(records);
        await(() -> total(1) == 0);
    }

    /**
     * Recordings are listed by day; a row opens its video page.
     */
    @Test
    public void recordings() {
        AccountFragment tab = openAccountTab(signIn());
        String room = meeting();
        // Starting and stopping a recording fifteen minutes apart (900,000 ms) gives the meeting
        // one recording.
        api("Trtc/start", "room_id", room);
        backend.advanceClock(15 * 60 * 1000);
        api("Trtc/stop", "room_id", room);
        tab.requireView().findViewById(R.id.RemoteExhibitionVideo).performClick();
        RemoteRecordListActivity recordings = open(RemoteRecordListActivity.class).get();
        RecyclerView list = recordings.findViewById(R.id.recycler);
        await(() -> rows(list, RecordNode.class).size() == 1);
        assertEquals(1, rows(list, TitleTimeBean.class).size());
        frames();
        assertTrue(shows(recordings, "2 files"));
        // Position 1 is again used because the day header comes first.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.itemRoot).performClick();
        String url = open(WebViewActivity.class).get().getIntent().getStringExtra("WebViewURL");
        // The video page's url carries the room id as nid and the current session token.
        assertTrue(url, url.contains("nid=" + room + "&") && url.contains(MMKV.defaultMMKV().getString("constants_token", "")));
    }

    /**
     * Recording days run newest first; a failed page stops its spinner and is asked again on retry;
     * a later page that comes back empty ends the list.
     */
    @Test
    public void recordingPagesFailAndEnd() {
        onFixedDay();
        AccountFragment tab = openAccountTab(signIn());
        // Eleven recorded meetings are spaced like the meeting pages: a minute apart, with a day
        // after every third, so they fall over four days. The first page holds ten of them and the
        // second holds one.
        for (int i = 0; i < 11; i++) {
            String room = meeting();
            api("Trtc/start", "room_id", room);
            api("Trtc/stop", "room_id", room);
            backend.advanceClock(i % 3 == 2 ? DAY : 60000);
        }
        tab.requireView().findViewById(R.id.RemoteExhibitionVideo).performClick();
        RemoteRecordListActivity recordings = open(RemoteRecordListActivity.class).get();
        RecyclerView list = recordings.findViewById(R.id.recycler);
        await(() -> rows(list, RecordNode.class).size() == 10);
        assertNewestFirst(rows(list, RecordNode.class), RecordNode::getSelectedDay);

        String token = dropSession();
        loadMore(list);
        // The recording list's failure is checked by its footer state rather than a toast.
        await(() -> loadMoreStatus(list) == LoadMoreStatus.Fail);
        keepSession(token);
        retry(list);
        await(() -> rows(list, RecordNode.class).size() == 11);

        SwipeRefreshLayout swipe = recordings.findViewById(R.id.swipeLayout);
        dropSession();
        pull(swipe);
        await(() -> "Please log in".equals(latestToast()));
        assertFalse(swipe.isRefreshing());
        keepSession(token);
        // A refresh with the real token reloads only the first page, so the count goes back from
        // eleven to ten.
        pull(swipe);
        await(() -> rows(list, RecordNode.class).size() == 10);

        // The reset server refuses the old session, so the test logs in again and stores the new
        // token. The page asked for next then comes back empty, which ends the list and leaves ten
        // rows.
        backend.reset();
        keepSession(api("usertourist/apiLogin", "username", BackendServer.DEMO_PHONE, "password", BackendServer.DEMO_PASSWORD)
                .optJSONObject("result").optString("token"));
        loadMore(list);
        await(() -> !((BaseNodeAdapter) list.getAdapter()).getLoadMoreModule().isEnableLoadMore());
        assertEquals(10, rows(list, RecordNode.class).size());
    }

    /**
     * Log-out clears the session and shows the log-in screen.
     */
    @Test
    public void logOut() {
        EovoboMainActivity main = signIn();
        openAccountTab(main).requireView().findViewById(R.id.logOutBtn).performClick();
        // The default of true means only a stored false can pass this check.
        assertFalse(MMKV.defaultMMKV().getBoolean("constants_is_login", true));
        assertEquals("", MMKV.defaultMMKV().getString("constants_token", ""));
        // Log-out finishes the main screen and starts the log-in screen, which open then checks.
        assertTrue(main.isFinishing());
        open(LoginActivity.class);
    }

    /**
     * The module's own screen shows the account page; the unused header screen opens.
     */
    @Test
    public void accountScreensOpenOnTheirOwn() {
        signIn();
        // Navigates by router path from the application context, as another module would, and open
        // then launches what was started.
        RouterHelper.getActivity("/account/AccountActivity").navigation(app());
        AccountActivity page = open(AccountActivity.class).get();
        await(() -> shows(page, "Demo User"));
        // The header screen is only launched directly, with no intent.
        launch(HeaderImageActivity.class, null);
    }

    // ---- helpers

    private AccountFragment openAccountTab(EovoboMainActivity main) {
        // The account tab is the last child of the main tab bar, and the tap goes to that tab's
        // first child.
        ViewGroup bar = main.findViewById(com.valvalia.android.app.R.id.main_tab_bar);
        ((ViewGroup) bar.getChildAt(bar.getChildCount() - 1)).getChildAt(0).performClick();
        // After the tap, the fragment found must be the AccountFragment, and it must be visible.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AccountFragment) {
                assertTrue(f.isVisible());
                return (AccountFragment) f;
            }
        }
        // Reached when no AccountFragment is attached to the main screen.
        throw new AssertionError("no account tab");
    }

    /**
     * Signs in and waits until the name row is filled, so callers start from a loaded profile.
     */
    private ActivityController<AccountInfoActivity> openProfile() {
        openAccountTab(signIn()).requireView().findViewById(R.id.headerRootView).performClick();
        ActivityController<AccountInfoActivity> profile = open(AccountInfoActivity.class);
        await(() -> "Demo User".equals(hintOf(row(profile.get(), R.id.account_name))));
        return profile;
    }

    /**
     * Launches the screen the app started last, keeping its controller.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> type) {
        // The intent is taken off the application's queue, and it must exist and name the expected
        // class. Launching with it keeps its extras.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /**
     * Chooses a sheet item on the avatar screen and answers as the device's picker would.
     */
    private void pick(AvatarActivity avatar, String item, Intent deviceResult) {
        // The more button opens a sheet dialog, and its item is found by text in the latest
        // dialog.
        avatar.findViewById(R.id.avatarMore).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        // The avatar screen starts the selector's picker for a result. The picker is launched from
        // that request, and it in turn starts the device's picker for a result.
        ShadowActivity.IntentForResult request = shadowOf(avatar).getNextStartedActivityForResult();
        ImageSelector.PickActivity picker = launch(ImageSelector.PickActivity.class, request.intent).get();
        ShadowActivity.IntentForResult device = shadowOf(picker).getNextStartedActivityForResult();
        // The device answer goes to the picker first. Whatever result the picker then sets is
        // handed back to the avatar screen under the original request.
        shadowOf(picker).receiveResult(device.intent, Activity.RESULT_OK, deviceResult);
        shadowOf(avatar).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /**
     * Fills all three fields before a single submit, so every check sees one consistent set of
     * values.
     */
    private static void fillPasswords(ChangePwdActivity pwd, String old, String fresh, String confirm) {
        ((EditText) pwd.findViewById(R.id.old_pwd)).setText(old);
        ((EditText) pwd.findViewById(R.id.new_pwd)).setText(fresh);
        ((EditText) pwd.findViewById(R.id.new_confirm_pwd)).setText(confirm);
        pwd.findViewById(R.id.submit).performClick();
    }

    /**
     * frames lets the pager finish its switch and lay out the new page.
     */
    private static void selectTab(RemoteNegotiationRecordActivity records, int index) {
        com.google.android.material.tabs.TabLayout tabs = records.findViewById(R.id.tableLayout);
        tabs.getTabAt(index).select();
        frames();
    }

    private static RecyclerView currentList(RemoteNegotiationRecordActivity records) {
        // The fragment is found by the tag "f" plus the current page index, the form ViewPager2's
        // fragment adapter uses when item ids equal positions.
        int page = ((androidx.viewpager2.widget.ViewPager2) records.findViewById(R.id.viewpage)).getCurrentItem();
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            if (("f" + page).equals(f.getTag())) {
                return f.requireView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no page " + page);
    }

    /**
     * Keeps the adapter's nodes of one type, in adapter order. Headers and rows can be counted
     * apart this way.
     */
    private static <T> List<T> rows(RecyclerView list, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (BaseNode node : ((BaseNodeAdapter) list.getAdapter()).getData()) {
            if (type.isInstance(node)) {
                found.add(type.cast(node));
            }
        }
        return found;
    }

    /**
     * Creates a meeting of the signed-in user on the server, as the app's calls do; its room id.
     */
    private static String meeting() {
        // The groupId in the reply's result is the room id that the other calls take.
        return api("userexpo/createRoomRevision").optJSONObject("result").optString("groupId");
    }

    /**
     * Calls the server with the app's session and returns its reply, which must be no error.
     */
    private static JSONObject api(String route, String... params) {
        // The token is read from MMKV at call time, so dropSession and keepSession change what the
        // server sees. params holds name and value pairs, so its length must be even.
        StringBuilder url = new StringBuilder("https://www.portal.example/index.php?app=api/" + route
                + "&token=" + MMKV.defaultMMKV().getString("constants_token", ""));
        for (int i = 0; i < params.length; i += 2) {
            // Only values are URL-encoded, so names must be plain.
            url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            // The server's msg becomes the failure message. The AssertionError this throws is not
            // an Exception, so the catch below lets it pass through unchanged.
            assertEquals(reply.optString("msg"), 0, reply.getInt("error"));
            return reply;
        } catch (Exception e) {
            // Network and JSON errors surface as test failures.
            throw new AssertionError(e);
        }
    }

    /**
     * Moves the server's clock to a fixed morning, so the days of what it makes are known.
     */
    private static void onFixedDay() {
        // The clock is moved by the gap from the current time to a fixed morning in the default
        // zone, so everything the server makes afterwards falls on a known day.
        backend.advanceClock(LocalDate.of(2031, 3, 10).atTime(10, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
                - System.currentTimeMillis());
    }

    /**
     * Makes the server refuse the app's session, as an expired one; the kept token to put back.
     */
    private static String dropSession() {
        String token = MMKV.defaultMMKV().getString("constants_token", "");
        // The placeholder token is one the server does not accept.
        keepSession("expired");
        // Clearing the toasts lets the next awaited toast come only from the refused request.
        ShadowToast.reset();
        return token;
    }

    private static void keepSession(String token) {
        MMKV.defaultMMKV().putString("constants_token", token);
    }

    /**
     * Checks that the day strings match a descending sort of themselves. The comparison is on
     * strings, so their lexical order must follow the calendar.
     */
    private static <T> void assertNewestFirst(List<T> rows, Function<T, String> day) {
        List<String> days = new ArrayList<>();
        rows.forEach(row -> days.add(day.apply(row)));
        List<String> sorted = new ArrayList<>(days);
        sorted.sort(Collections.reverseOrder());
        // More than two distinct days are required, so a list covering only one or two days cannot
        // pass trivially.
        assertTrue(new HashSet<>(days).size() > 2);
        assertEquals(sorted, days);
    }

    /**
     * Scrolls to the list's end, where its next page is asked for once the list has found it
     * fills the screen.
     */
    private static void loadMore(RecyclerView list) {
        // The first frames lay the list out before the scroll. The second lets the scroll land on
        // the footer and the request go out.
        frames();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frames();
    }

    /**
     * Taps the footer of a page that failed, which asks for it again.
     */
    private static void retry(RecyclerView list) {
        // laidOut makes the footer's view holder exist, and tapping it asks for the failed page
        // again.
        laidOut(list).findViewHolderForAdapterPosition(((BaseNodeAdapter) list.getAdapter()).getLoadMoreModule().getLoadMoreViewPosition()).itemView.performClick();
    }

    private static void deleteChecked(RemoteNegotiationRecordActivity records) {
        // frames lets the checks made just before take effect before delete is tapped.
        frames();
        records.findViewById(R.id.delete_tv).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        frames();
    }

    private static LoadMoreStatus loadMoreStatus(RecyclerView list) {
        // The footer's state: for example, Fail after a refused page.
        return ((BaseNodeAdapter) list.getAdapter()).getLoadMoreModule().getLoadMoreStatus();
    }

    /**
     * Pulls the list to refresh: the spinner shows and the screen's listener runs, as when the
     * spinner settles at the end of a pull.
     */
    private static void pull(SwipeRefreshLayout swipe) {
        // setRefreshing shows the spinner but does not call the listener, which a real pull calls
        // when it settles.
        swipe.setRefreshing(true);
        try {
            // The listener is private to SwipeRefreshLayout, so it is read by reflection. If the
            // field is renamed, the test fails with an AssertionError.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        frames();
    }

    private static int total(int type) {
        // Reads the server's total of meetings of one type for the signed-in user.
        return api("userexpo/meeting", "type", String.valueOf(type)).optJSONObject("result").optInt("total");
    }

    /**
     * Lets a second of frames pass: scrolls settle and lists lay out their rows.
     */
    private static void frames() {
        // Runs every main-looper task due within one second of simulated time, which covers scroll
        // animations and pending layouts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A row's shown value, or null while the screen has not filled it in.
     */
    private static String hintOf(AccountTextMore row) {
        CharSequence hint = ((TextView) row.findViewById(R.id.item_right_title)).getHint();
        // Returns null rather than an empty string, so await conditions stay false until the row
        // is filled.
        return hint == null ? null : hint.toString();
    }

    private static AccountTextMore row(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static boolean switchOf(Activity activity, int id) {
        // The switch is the item_switch inside the row with the given id.
        return ((android.widget.Switch) activity.findViewById(id).findViewById(R.id.item_switch)).isChecked();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the view showing the text, through its nearest ancestor that listens for taps.
     */
    private static void clickText(View root, String text) {
        // The label itself often has no click listener, so the tap goes to the nearest ancestor
        // that has one.
        View view = find(root, text);
        assertNotNull("no " + text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first search that returns the first exact text match, in child order, or null when
        // nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
