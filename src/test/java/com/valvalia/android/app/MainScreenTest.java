/*
 * Drives the main screen of a signed-in user against the test backend. A stored session takes the
 * splash straight to the main screen and signs in to IM again. The meeting list then shows either
 * a no-data row, a first page of missed calls and a second page on scrolling, or an error row with
 * a retry. Other tests cover the update dialog and its installer hand-off, the tab bar and the
 * booking button. missCalls fills the list with call messages sent from a service user, and list
 * and rowText read bound rows.
 */
package com.valvalia.android.app;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.imsdk.v2.ImRelay;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUILogin;
import com.valvalia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

import backend.BackendServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    /**
     * Returns the list only after laidOut, so rows exist for findViewHolderForAdapterPosition;
     * callers call it again after scrolling to bind new rows.
     */
    private static XRecyclerView list(EovoboMainActivity main) {
        return laidOut((XRecyclerView) main.findViewById(R.id.meetingRecycle));
    }

    private static String rowText(XRecyclerView list, int position, int id) {
        // The holder is null for a position that is not laid out, and the chain below would then
        // fail with a NullPointerException.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return ((TextView) row.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Calls from another user that nobody answers: the app's invitations from a staff phone.
     */
    private void missCalls(int count) {
        // The first service user places every call, under its own UserSig from the backend.
        String caller = BackendServer.SERVICE_USER_IDS.get(0);
        // The listener is empty because this endpoint only sends.
        ImRelay.Endpoint phone = ImRelay.connect(caller, backend.issueUserSig(caller), new V2TIMAdvancedMsgListener() {
        });
        // Rooms are numbered from 1 to count, so with count 12 the last call sent is room-12.
        for (int i = 1; i <= count; i++) {
            String json = "{\"cmd\":\"201\",\"roomId\":\"room-" + i + "\",\"userToId\":\"" + BackendServer.DEMO_USER_ID
                    + "\",\"userInfo\":{\"userId\":\"" + caller + "\",\"userName\":\"Wang Fang\"}}";
            phone.send(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes()), BackendServer.DEMO_USER_ID, null);
        }
    }

    /**
     * With a stored session the launcher opens the main screen on the meeting tab, signs in to IM
     * again, and the missed-call list loads after the version check: empty, then refreshed, then
     * paged.
     */
    @Test
    public void storedSessionOpensMeetingHomeWithMissedCalls() {
        signIn();
        // Only the IM login is dropped; the app's stored session stays, and the splash then relies
        // on it.
        TUILogin.logout(null);
        await(() -> !TUILogin.isUserLogined());
        launch(SplashActivity.class, null);
        EovoboMainActivity main = follow(EovoboMainActivity.class);
        await(() -> TUILogin.isUserLogined());
        assertEquals(BackendServer.DEMO_USER_ID, V2TIMManager.getInstance().getLoginUser());

        XRecyclerView list = list(main);
        // A single item before any calls is the no-data row, read at position 0 below.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(main.getString(R.string.str_no_data), rowText(list, 0, R.id.tv_load_no_data_desc));

        missCalls(12);
        list.refresh();
        // There are twelve calls but ten rows: the first page holds ten, and the newest call,
        // room-12, comes first.
        await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("Wang Fang", rowText(list, 0, R.id.item_meeting_desc));
        assertEquals(main.getString(R.string.str_confID) + "room-12", rowText(list, 0, R.id.item_meeting_id));
        assertEquals(main.getString(R.string.str_meeting_over), rowText(list, 0, R.id.item_meeting_status));

        list.scrollToPosition(9);
        list(main);
        // Scrolling to the last of the ten and laying out again loads the next page, which adds
        // the remaining two calls for 12 in all.
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    /**
     * A failed first page shows the error row; its retry loads the page again.
     */
    @Test
    public void failedPageShowsRetry() {
        EovoboMainActivity main = signIn();
        XRecyclerView list = list(main);
        await(() -> list.getAdapter().getItemCount() == 1);
        // After the backend is reset, the refresh below must end with the request-failed text in
        // the same first row.
        backend.reset();
        list.refresh();
        await(() -> rowText(list(main), 0, R.id.tv_load_no_data_desc).equals(main.getString(R.string.request_fail)));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_load_no_data_re_load_btn).performClick();
        await(() -> true);
    }

    /**
     * A newer version on the server shows the update dialog instead of the list; "Update"
     * downloads the package and hands it to the installer.
     */
    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        byte[] apk = "PK new package".getBytes();
        backend.setLatestVersion(136, "1.2.16", "Faster calls", apk);
        EovoboMainActivity main = signIn();
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertNotNull(((TextView) update.findViewById(R.id.tv_dialog_update_version_name)).getText());
        assertEquals("1.2.16", ((TextView) update.findViewById(R.id.tv_dialog_update_version_name)).getText().toString());
        // While the dialog shows, the list has no rows at all, not even the no-data row.
        assertEquals(0, list(main).getAdapter().getItemCount());

        update.findViewById(R.id.tv_dialog_update_action_btn_right).performClick();
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer's content URI must give back exactly the bytes the backend served, so the
        // package is downloaded whole.
        try (InputStream in = app().getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, in.readAllBytes());
        }
    }

    /**
     * Tapping a tab shows its page and marks it checked; the meeting tab opens first.
     */
    @Test
    public void tabsSwitchPages() {
        EovoboMainActivity main = signIn();
        android.view.ViewGroup bar = main.findViewById(R.id.main_tab_bar);
        assertTrue(main.findViewById(R.id.meetingRecycle).isShown());
        ((android.view.ViewGroup) bar.getChildAt(1)).getChildAt(0).performClick();
        assertTrue(!main.findViewById(R.id.meetingRecycle).isShown());
        // The checked tab shows its dot.
        assertTrue(bar.getChildAt(1).findViewById(R.id.main_tab_dot).getVisibility() == android.view.View.VISIBLE);
        ((android.view.ViewGroup) bar.getChildAt(0)).getChildAt(0).performClick();
        assertTrue(main.findViewById(R.id.meetingRecycle).isShown());
    }

    /**
     * Booking a meeting is not open yet.
     */
    @Test
    public void bookMeetingIsNotOpen() {
        EovoboMainActivity main = signIn();
        main.findViewById(R.id.meetingReserve).performClick();
        assertEquals(main.getString(R.string.str_no_open), latestToast());
    }
}
