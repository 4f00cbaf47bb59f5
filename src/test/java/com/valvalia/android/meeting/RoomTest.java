/*
 * Tests of the in-meeting screen, run under Robolectric against the test backend. Each test signs
 * in, grants camera and microphone, then reaches RoomMainActivity by one of two paths. In
 * callBigScreen the app calls a big screen, which answers 702. In answerStaffCall a service user
 * calls with 201, the app answers and replies 202. Member objects enter the same room as other
 * users and log what their room device hears, and phone endpoints collect IM commands. Assertions
 * read the views, those logs, the MeetingManager singleton (which must be idle after leaving),
 * MMKV defaults and server queries.
 */
package com.valvalia.android.meeting;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.GsonUtils;
import com.tencent.imsdk.v2.ImRelay;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.mmkv.MMKV;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreListener;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.valvalia.android.account.api.AccountApi;
import com.valvalia.android.meeting.activity.InviteActivity;
import com.valvalia.android.meeting.adapter.ChatMsgListAdapter;
import com.valvalia.android.meeting.bean.CustomMessageBean;
import com.valvalia.android.meeting.manager.MeetingManager;
import com.valvalia.android.meeting.meeting.AnswerActivity;
import com.valvalia.android.meeting.meeting.RoomMainActivity;
import com.valvalia.core.network.RxRetrofit;
import com.valvalia.testing.AppTestCase;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoomTest extends AppTestCase {

    /**
     * ROOM is used as both the roomId and the groupId of every command, as the room each Member
     * enters, and as the id looked up in the current room and in recordings.
     */
    private static final String ROOM = "8001";
    /**
     * ME is the signed-in demo user, and every command from send is addressed to it.
     */
    private static final String ME = BackendServer.DEMO_USER_ID;
    /**
     * SCREEN and STAFF are the first entries of the backend's big-screen and service-user lists.
     */
    private static final String SCREEN = BackendServer.BIG_SCREEN_IDS.get(0);
    private static final String STAFF = BackendServer.SERVICE_USER_IDS.get(0);

    /**
     * Another member's room device and what it hears.
     */
    private static class Member implements TUIRoomCoreListener {
        /**
         * Each Member gets its own device from createDevice, so several can sit in the room beside
         * the app.
         */
        final TUIRoomCore core;
        /**
         * Events are appended in arrival order as short strings, for example "camera <id> true" or
         * "destroyed". Tests search them with contains, and compare indexOf with lastIndexOf to
         * check order.
         */
        final List<String> heard = new ArrayList<>();

        /**
         * The listener is set before enterRoom so events from entry onward are logged. The camera
         * preview gives the app a stream from this user to show, or to hide when reception is off.
         */
        Member(String userId) {
            core = TUIRoomCore.createDevice(userId);
            core.setListener(this);
            core.enterRoom(ROOM, null);
            core.startCameraPreview(true, null);
        }

        public void onRemoteUserEnter(String userId) {
            heard.add("enter " + userId);
        }

        public void onRemoteUserLeave(String userId) {
            heard.add("leave " + userId);
        }

        public void onRemoteUserCameraAvailable(String userId, boolean available) {
            heard.add("camera " + userId + " " + available);
        }

        public void onRemoteUserAudioAvailable(String userId, boolean available) {
            heard.add("audio " + userId + " " + available);
        }

        /**
         * Chat callbacks are not logged; the app's chat is checked through the "custom" entries
         * instead.
         */
        public void onReceiveChatMessage(String userId, String message) {
        }

        public void onReceiveRoomCustomMsg(String userId, String data) {
            heard.add("custom " + data);
        }

        public void onDestroyRoom() {
            heard.add("destroyed");
        }
    }

    /**
     * Another phone (or a big screen's IM) that keeps the commands it gets.
     */
    private ImRelay.Endpoint phone(String userId, List<CustomMessageBean> inbox) {
        // Connects an IM endpoint with a user sig issued by the backend. Each received message's
        // custom bytes are parsed as JSON into a CustomMessageBean and added to the given inbox.
        return ImRelay.connect(userId, backend.issueUserSig(userId), new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                inbox.add(GsonUtils.fromJson(new String(msg.getCustomElem().getData()), CustomMessageBean.class));
            }
        });
    }

    /**
     * Builds the command JSON by concatenation. For example, send(screenIm, "702", "Hall A
     * meeting") gives cmd 702, roomId and groupId "8001", that meeting name, and userInfo with the
     * sender's id and the name "Caller". It is always sent to ME.
     */
    private static void send(ImRelay.Endpoint from, String cmd, String meetingName) {
        String json = "{\"cmd\":\"" + cmd + "\",\"roomId\":\"" + ROOM + "\",\"groupId\":\"" + ROOM + "\",\"meetingName\":\""
                + meetingName + "\",\"userInfo\":{\"userId\":\"" + from.getUserId() + "\",\"userName\":\"Caller\"}}";
        from.send(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes()), ME, null);
    }

    /**
     * Permissions are granted before any room screen opens, because entry starts the camera and
     * microphone.
     */
    private void signInWithDevices() {
        signIn();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * Signed in, the app calls a big screen (701, as the device list sends it); the screen, in the
     * room, answers 702.
     */
    private RoomMainActivity callBigScreen(Member[] screen) {
        // The one-element array lets the caller keep the Member. An existing one is reused, as the
        // second call in onlyTheOwnerEndsTheMeetingForAll does, where the screen is still in the
        // room.
        if (screen[0] == null) {
            screen[0] = new Member(SCREEN);
        }
        // This inbox is discarded; the endpoint is only needed to send the 702 reply.
        ImRelay.Endpoint screenIm = phone(SCREEN, new ArrayList<>());
        // Starts the answer screen directly with cmd 701, as the device list would.
        Intent intent = new Intent(app(), AnswerActivity.class).putExtra("cmd", "701")
                .putExtra("room_id", ROOM).putExtra("user_id", SCREEN);
        AnswerActivity answer = launch(AnswerActivity.class, intent).get();
        // The 702 reply is what makes the answer screen finish and open the room.
        send(screenIm, "702", "Hall A meeting");
        await(answer::isFinishing);
        RoomMainActivity room = follow(RoomMainActivity.class);
        // Waits until both the screen's id and the user's own name show, so both members are laid
        // out.
        await(() -> shows(room, SCREEN) && shows(room, "Demo User"));
        return room;
    }

    /**
     * Signed in, Wang Fang (service) calls the app (201); it answers, and she enters on its 202.
     */
    private RoomMainActivity answerStaffCall(List<CustomMessageBean> staffInbox, Member[] staff) {
        // The service user's 201 reaches the app over IM, and the app opens the answer screen by
        // itself.
        send(phone(STAFF, staffInbox), "201", "Wang Fang's meeting room");
        // Peeking leaves the started intent in place for follow to take on the next line.
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        AnswerActivity answer = follow(AnswerActivity.class);
        answer.findViewById(R.id.ll_dialing).performClick();
        RoomMainActivity room = follow(RoomMainActivity.class);
        // The tap on ll_dialing must send exactly one 202 back before the test goes on.
        await(() -> shows(room, "Demo User") && staffInbox.size() == 1);
        assertEquals("202", staffInbox.get(0).getCmd());
        // The service user enters only after receiving 202, and staff[0] is filled for later
        // checks.
        staff[0] = new Member(STAFF);
        await(() -> shows(room, STAFF));
        return room;
    }

    /**
     * Idles the main looper for 50 ms so posted UI updates and fragment transactions run.
     */
    private static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Reads the name inside main_view only, not the names in the member list.
     */
    private static String mainName(RoomMainActivity room) {
        return ((TextView) room.findViewById(R.id.main_view).findViewById(R.id.tv_user_name)).getText().toString();
    }

    /**
     * Whether a video view in the tree plays the user's stream.
     */
    private static boolean videoShown(View view, String userId) {
        // Depth-first search of the view tree for a TXCloudVideoView bound to the user's stream.
        if (view instanceof TXCloudVideoView && userId.equals(((TXCloudVideoView) view).getStreamUserId())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (videoShown(((ViewGroup) view).getChildAt(i), userId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each call taps More again and waits a frame for the fragment tagged "more". requireView
     * throws if that sheet was not shown.
     */
    private static View openMore(RoomMainActivity room) {
        room.findViewById(R.id.conf_control_more_tv).performClick();
        frame();
        return room.getSupportFragmentManager().findFragmentByTag("more").requireView();
    }

    private static String label(RoomMainActivity room, int id) {
        return ((TextView) room.findViewById(id)).getText().toString();
    }

    /**
     * Idle means no current room id, not busy and not recording, which are the states leaving must
     * clear.
     */
    private static boolean meetingManagerIdle() {
        return MeetingManager.getInstance().getCurrentRoomID() == null && !MeetingManager.getInstance().isBusying()
                && !MeetingManager.getInstance().isRecord();
    }

    /**
     * Returns the server's meeting-record response as text, so tests can look for the room id in
     * it.
     */
    private static String recordings() {
        return RxRetrofit.getInstance().create(AccountApi.class).queryMeetingRecord(1, 1, 10).blockingFirst().toString();
    }

    @Test
    public void callerEntersWhenTheBigScreenAnswers() {
        signInWithDevices();
        Member[] screen = new Member[1];
        RoomMainActivity room = callBigScreen(screen);
        assertTrue(shows(room, "Hall A meeting"));
        assertEquals(SCREEN, mainName(room));
        assertTrue(videoShown(room.findViewById(R.id.main_view), SCREEN));
        assertEquals(ROOM, MeetingManager.getInstance().getCurrentRoomID());
        assertTrue(screen[0].heard.contains("camera " + ME + " true"));
        // After 65 s on the main looper the chronometer reads 01:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        Chronometer timer = room.findViewById(R.id.conf_time_show);
        // Robolectric keeps windows hidden; the screen shows as on a phone.
        timer.dispatchWindowVisibilityChanged(View.VISIBLE);
        assertEquals("01:05", timer.getText().toString());
    }

    @Test
    public void calleeEntersOnAnswer() {
        signInWithDevices();
        List<CustomMessageBean> staffInbox = new ArrayList<>();
        RoomMainActivity room = answerStaffCall(staffInbox, new Member[1]);
        assertTrue(shows(room, "Wang Fang's meeting room"));
        assertEquals(STAFF, mainName(room));
        assertTrue(MeetingManager.getInstance().isBusying());
    }

    @Test
    public void microphoneAndCameraShowTheirState() {
        signInWithDevices();
        Member[] screen = new Member[1];
        RoomMainActivity room = callBigScreen(screen);
        // Each label names what the next tap does. With the defaults on, the microphone shows the
        // mute label and the camera the close label.
        assertEquals(room.getString(R.string.yhc_mute_str), label(room, R.id.conf_control_mute_tv));
        assertEquals(room.getString(R.string.yhc_close_camera_str), label(room, R.id.conf_control_video_tv));
        assertTrue(videoShown(room.findViewById(R.id.item_recycle), ME));

        room.findViewById(R.id.conf_control_mute_tv).performClick();
        room.findViewById(R.id.conf_control_video_tv).performClick();
        frame();
        assertEquals(room.getString(R.string.yhc_not_mute_str), label(room, R.id.conf_control_mute_tv));
        assertEquals(room.getString(R.string.yhc_open_camera_str), label(room, R.id.conf_control_video_tv));
        assertFalse(videoShown(room.findViewById(R.id.item_recycle), ME));
        // The big screen must hear both the audio and the camera go off, not just see the labels
        // change.
        await(() -> screen[0].heard.contains("audio " + ME + " false") && screen[0].heard.contains("camera " + ME + " false"));

        room.findViewById(R.id.conf_control_mute_tv).performClick();
        room.findViewById(R.id.conf_control_video_tv).performClick();
        frame();
        assertEquals(room.getString(R.string.yhc_mute_str), label(room, R.id.conf_control_mute_tv));
        assertEquals(room.getString(R.string.yhc_close_camera_str), label(room, R.id.conf_control_video_tv));
        assertTrue(videoShown(room.findViewById(R.id.item_recycle), ME));
        // An earlier "camera ME true" was logged on entry, so this checks that a newer true came
        // after the false.
        await(() -> screen[0].heard.lastIndexOf("camera " + ME + " true") > screen[0].heard.indexOf("camera " + ME + " false"));
    }

    /**
     * The meeting defaults kept on the account tab decide the camera and microphone on entry, and
     * whether others' video is received.
     */
    @Test
    public void entryFollowsTheMeetingDefaults() {
        signInWithDevices();
        // The defaults are written before the call because they are read as the room is entered.
        MMKV.defaultMMKV().putBoolean("open_camera", false);
        MMKV.defaultMMKV().putBoolean("open_microphone", false);
        MMKV.defaultMMKV().putBoolean("reception_video", false);
        RoomMainActivity room = callBigScreen(new Member[1]);
        assertEquals(room.getString(R.string.yhc_not_mute_str), label(room, R.id.conf_control_mute_tv));
        assertEquals(room.getString(R.string.yhc_open_camera_str), label(room, R.id.conf_control_video_tv));
        assertFalse(videoShown(room.getWindow().getDecorView(), SCREEN));
        // A member joining after entry shows in the list but its video is not shown either.
        new Member(STAFF);
        await(() -> shows(room, STAFF));
        frame();
        assertFalse(videoShown(room.getWindow().getDecorView(), STAFF));
    }

    @Test
    public void tappingAMemberSwapsTheMainView() {
        signInWithDevices();
        RoomMainActivity room = callBigScreen(new Member[1]);
        RecyclerView list = room.findViewById(R.id.item_recycle);
        // At first the main view shows the screen and the list holds the user. Tapping swaps them,
        // leaving one list item, the screen.
        list.getChildAt(0).performClick();
        frame();
        assertEquals("Demo User", mainName(room));
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(SCREEN, ((TextView) list.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertTrue(videoShown(list, SCREEN));
        assertTrue(videoShown(room.findViewById(R.id.main_view), ME));
    }

    @Test
    public void moreSheetRecordsAndEndsTheMeeting() throws Exception {
        signInWithDevices();
        Member[] staff = new Member[1];
        RoomMainActivity room = answerStaffCall(new ArrayList<>(), staff);
        // Recording is started from the More sheet. The toolbar record label and the status badge
        // follow it.
        TextView sheetRecord = openMore(room).findViewById(R.id.record);
        assertEquals(room.getString(R.string.start_record), sheetRecord.getText().toString());
        sheetRecord.performClick();
        await(() -> MeetingManager.getInstance().isRecord());
        assertEquals(room.getString(R.string.end_record), label(room, R.id.conf_control_record_tv));
        assertTrue(room.findViewById(R.id.tv_meeting_record_status).isShown());

        // The sheet is reopened because its label is read when it is shown; it now offers to end
        // recording.
        sheetRecord = openMore(room).findViewById(R.id.record);
        assertEquals(room.getString(R.string.end_record), sheetRecord.getText().toString());
        sheetRecord.performClick();
        await(() -> !MeetingManager.getInstance().isRecord());
        assertEquals(room.getString(R.string.record), label(room, R.id.conf_control_record_tv));
        // Once stopped, the server lists a recording for ROOM.
        assertTrue(recordings().contains("\"room_id\":\"" + ROOM + "\""));

        // Here the app entered before the service user, and ending from the sheet destroys the
        // room for her.
        openMore(room).findViewById(R.id.btn_over_meet).performClick();
        await(room::isFinishing);
        await(() -> staff[0].heard.contains("destroyed"));
        assertTrue(meetingManagerIdle());
    }

    @Test
    public void chatReachesTheOtherMembers() {
        signInWithDevices();
        Member[] screen = new Member[1];
        RoomMainActivity room = callBigScreen(screen);
        openMore(room).findViewById(R.id.chatting).performClick();
        frame();
        // The chat is a DialogFragment tagged "chat", and its dialog holds the input and the
        // message list.
        Dialog chat = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("chat")).requireDialog();
        ((EditText) chat.findViewById(R.id.send_msg)).setText("Hello screen");
        chat.findViewById(R.id.send_button).performClick();
        await(() -> screen[0].heard.stream().anyMatch(h -> h.startsWith("custom") && h.contains("Hello screen")));
        // A chat line shows as the sender's name, two spaces, then the message.
        assertTrue(shows(room, "Demo User  Hello screen"));

        // A room custom message with cmd 010 from another member appears as a chat line under its
        // userName.
        screen[0].core.sendCustomMessage("{\"cmd\":\"010\",\"message\":\"Hello app\",\"userInfo\":{\"userId\":\""
                + SCREEN + "\",\"userName\":\"Hall A Screen\"}}", null);
        await(() -> shows(room, "Hall A Screen  Hello app"));
        List<CustomMessageBean> shown = ((ChatMsgListAdapter) ((RecyclerView) chat.findViewById(R.id.im_msg_listview)).getAdapter()).getData();
        assertEquals(2, shown.size());
        // The user's own message has item type 1 and a received one type 2.
        assertEquals(1, shown.get(0).getItemType());
        assertEquals("Hello app", shown.get(1).getMessage());
        assertEquals(2, shown.get(1).getItemType());

        // Turning the phone with the chat open brings the screen and the chat back.
        lastScreen.recreate();
        frame();
        // After recreate the holder returns the new instance, which must show the chat dialog
        // again.
        RoomMainActivity turned = (RoomMainActivity) lastScreen.get();
        assertTrue(((DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("chat")).requireDialog().isShowing());
    }

    @Test
    public void invitingSendsTheRoomToTheUser() {
        signInWithDevices();
        RoomMainActivity room = callBigScreen(new Member[1]);
        List<CustomMessageBean> staffInbox = new ArrayList<>();
        // The endpoint stays connected although its return value is dropped, so the invitation
        // reaches the inbox.
        phone(STAFF, staffInbox);
        room.findViewById(R.id.conf_control_invite_tv).performClick();
        InviteActivity invite = follow(InviteActivity.class);
        RecyclerView list = invite.findViewById(R.id.invite_recycle);
        await(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Taps only the row whose name is Wang Fang.
            if (((TextView) list.getChildAt(i).findViewById(R.id.userName)).getText().toString().equals("Wang Fang")) {
                list.getChildAt(i).performClick();
            }
        }
        await(() -> staffInbox.size() == 1);
        CustomMessageBean invitation = staffInbox.get(0);
        // The invitation is cmd 901 and carries the room, the meeting name and the inviter's id.
        assertEquals("901", invitation.getCmd());
        assertEquals(ROOM, invitation.getRoomId());
        assertEquals("Hall A meeting", invitation.getMeetingName());
        assertEquals(ME, invitation.getUserInfo().getUserId());
        assertTrue(invite.isFinishing());
    }

    /**
     * The search action lists the people whose name matches; two quick taps invite both.
     */
    @Test
    public void searchingAndInvitingTwoAtOnce() {
        signInWithDevices();
        RoomMainActivity room = callBigScreen(new Member[1]);
        List<CustomMessageBean> inbox = new ArrayList<>();
        phone(STAFF, inbox);
        phone(BackendServer.SERVICE_USER_IDS.get(1), inbox);
        room.findViewById(R.id.conf_control_invite_tv).performClick();
        InviteActivity invite = follow(InviteActivity.class);
        RecyclerView list = invite.findViewById(R.id.invite_recycle);
        // laidOut makes the child count reflect the adapter before it is compared.
        await(() -> laidOut(list).getChildCount() == 2);
        EditText search = invite.findViewById(R.id.search_list);
        // Filtering runs on the keyboard's search action, not on each text change.
        search.setText("Chen");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> laidOut(list).getChildCount() == 1 && shows(list, "Chen Jie"));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> laidOut(list).getChildCount() == 2);
        // Both rows are tapped before waiting: each tap sends its own invitation, and the screen
        // still finishes.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        await(() -> inbox.size() == 2);
        assertTrue(invite.isFinishing());
    }

    @Test
    public void leavingReturnsToThePreviousScreen() {
        signInWithDevices();
        Member[] screen = new Member[1];
        RoomMainActivity room = callBigScreen(screen);
        // After leaving, no new activity is started, so the app returns to the previous screen.
        room.findViewById(R.id.tv_exit).performClick();
        await(room::isFinishing);
        assertTrue(meetingManagerIdle());
        await(() -> screen[0].heard.contains("leave " + ME));
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /**
     * When the member in the main view leaves, the first of the list takes its place.
     */
    @Test
    public void mainMemberLeavingHandsTheMainViewOn() {
        signInWithDevices();
        Member[] screen = new Member[1];
        RoomMainActivity room = callBigScreen(screen);
        new Member(STAFF);
        // Waits until the list holds two members, the user and the service user.
        await(() -> room.<RecyclerView>findViewById(R.id.item_recycle).getAdapter().getItemCount() == 2);
        // When the screen member in the main view leaves, the first list item, the user, moves
        // into it.
        screen[0].core.leaveRoom(null);
        await(() -> mainName(room).equals("Demo User"));
        frame();
        assertFalse(shows(room, SCREEN));
        assertTrue(shows(room, STAFF));
    }

    /**
     * Ending as a guest only leaves; the owner ending closes the room for everyone.
     */
    @Test
    public void onlyTheOwnerEndsTheMeetingForAll() {
        signInWithDevices();
        Member[] screen = new Member[1];
        RoomMainActivity room = callBigScreen(screen);
        // Here the big screen was in the room first and the app is a guest, so ending only makes
        // the app leave.
        openMore(room).findViewById(R.id.btn_over_meet).performClick();
        await(room::isFinishing);
        await(() -> screen[0].heard.contains("leave " + ME));
        assertFalse(screen[0].heard.contains("destroyed"));
        assertTrue(meetingManagerIdle());

        // The screen member is still in the room and is reused. When it destroys the room, the app
        // closes with the meeting-over toast.
        RoomMainActivity again = callBigScreen(screen);
        screen[0].core.destroyRoom(null);
        await(again::isFinishing);
        assertEquals(again.getString(R.string.str_meeting_over), latestToast());
        assertTrue(meetingManagerIdle());
    }

    /**
     * A room recorded already is refused; leaving while recording stops it on the server.
     */
    @Test
    public void recordingRules() {
        signInWithDevices();
        RoomMainActivity room = callBigScreen(new Member[1]);
        Api api = RxRetrofit.getInstance().create(Api.class);
        // Recording is started on the server first under the screen's id, so the app's tap is
        // refused with a toast.
        api.recordStart(ROOM, SCREEN).blockingFirst();
        room.findViewById(R.id.conf_control_record_tv).performClick();
        await(() -> "This room is already being recorded".equals(latestToast()));
        assertFalse(MeetingManager.getInstance().isRecord());
        assertEquals(room.getString(R.string.record), label(room, R.id.conf_control_record_tv));

        // Once stopped, the tap starts recording. Exiting while recording leaves a recording
        // listed on the server.
        api.recordStop(ROOM, SCREEN).blockingFirst();
        room.findViewById(R.id.conf_control_record_tv).performClick();
        await(() -> MeetingManager.getInstance().isRecord());
        room.findViewById(R.id.tv_exit).performClick();
        await(room::isFinishing);
        assertTrue(meetingManagerIdle());
        await(() -> recordings().contains("\"room_id\":\"" + ROOM + "\""));
    }
}
