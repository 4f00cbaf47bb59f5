/*
 * Tests the meeting call signalling between the signed-in app and other IM users, each played by a
 * Device. A Device connects through ImRelay, keeps every custom message it receives as parsed
 * JSON, and sends command messages of its own. Each test starts a call from the UI or from a
 * Device, then awaits the command code the other side should receive and the screen the app should
 * start. MeetingManager's busy state and MessageListener's offline messages are checked directly.
 * busyAndFreeRules drives MeetingManager through command codes alone and never signs in.
 */
package com.valvalia.android.meeting;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.imsdk.v2.ImRelay;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.app.EovoboMainActivity;
import com.valvalia.android.meeting.activity.ConnectDevicesActivity;
import com.valvalia.android.meeting.activity.CustomerServiceListActivity;
import com.valvalia.android.meeting.manager.MeetingManager;
import com.valvalia.android.meeting.manager.MessageListener;
import com.valvalia.android.meeting.meeting.AnswerActivity;
import com.valvalia.android.meeting.meeting.RoomMainActivity;
import com.valvalia.testing.AppTestCase;

import org.junit.Test;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallsTest extends AppTestCase {

    /**
     * The first service user and the first big screen from the backend's fixed lists; tests that
     * need the second entry read it by index.
     */
    private static final String STAFF = BackendServer.SERVICE_USER_IDS.get(0);
    private static final String SCREEN = BackendServer.BIG_SCREEN_IDS.get(0);

    /**
     * Another phone or a big screen, signed in to IM: it keeps what it receives and can send.
     */
    private class Device extends V2TIMAdvancedMsgListener {
        /**
         * The IM callback adds to this list while tests stream over it. A copy-on-write list lets
         * that iteration go on without a ConcurrentModificationException when a message arrives
         * mid-stream.
         */
        final List<JsonObject> received = new CopyOnWriteArrayList<>();
        final ImRelay.Endpoint endpoint;
        final String userId;
        /**
         * When this is set, each heartbeat 020 is answered with 021 to its sender, and that reply
         * is what marks a screen online.
         */
        boolean answersHeartbeat;

        Device(String userId) {
            this.userId = userId;
            // Connects with a signature the backend issues for this user and registers this object
            // as the listener for incoming messages.
            endpoint = ImRelay.connect(userId, backend.issueUserSig(userId), this);
        }

        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            // Every incoming message is expected to carry a custom element whose bytes form a JSON
            // object with a cmd field.
            JsonObject message = JsonParser.parseString(new String(msg.getCustomElem().getData())).getAsJsonObject();
            received.add(message);
            if (answersHeartbeat && "020".equals(message.get("cmd").getAsString())) {
                send("021", "", msg.getSender());
            }
        }

        void send(String cmd, String roomId, String to) {
            // groupId always repeats roomId, and the user info holds this device's id with a fixed
            // name and avatar. Heartbeat replies pass an empty roomId, which leaves both room
            // fields empty.
            String json = "{\"cmd\":\"" + cmd + "\",\"roomId\":\"" + roomId + "\",\"groupId\":\"" + roomId
                    + "\",\"userInfo\":{\"userId\":\"" + userId + "\",\"userName\":\"Wang Fang\",\"avatar\":\"https://files.data.example/a.png\"}}";
            endpoint.send(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes()), to, null);
        }

        /**
         * Returns the first message with this cmd, not the latest, so a code that arrives more
         * than once yields its earliest copy.
         */
        JsonObject awaitCmd(String cmd) {
            await(() -> received.stream().anyMatch(m -> cmd.equals(m.get("cmd").getAsString())));
            return received.stream().filter(m -> cmd.equals(m.get("cmd").getAsString())).findFirst().get();
        }
    }

    /**
     * Calls start their screens after asynchronous IM replies, so the test waits for a recorded
     * start before calling follow.
     */
    private <T extends Activity> T followStarted(Class<T> type) {
        await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow(type);
    }

    /**
     * Big screens: the list, the heartbeat marks an answering screen online, connect sends 701 to
     * the picked screen and opens the outgoing-call screen; the screen's busy reply ends it.
     */
    @Test
    public void callABigScreen() {
        EovoboMainActivity main = signIn();
        Device screen = new Device(SCREEN);
        screen.answersHeartbeat = true;
        main.findViewById(R.id.meetingConnectScene).performClick();
        ConnectDevicesActivity devices = follow(ConnectDevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.meetingRecycle);
        // The backend lists two big screens, so a count of two means the list has loaded.
        await(() -> laidOut(list).getAdapter().getItemCount() == 2);
        // The heartbeat has to reach the screen before its 021 reply can turn row 0 online. Row 1
        // belongs to the second screen, which has no Device, so it stays offline.
        screen.awaitCmd("020");
        await(() -> devices.getString(R.string.online).equals(rowStatus(list, 0)));
        assertEquals(devices.getString(R.string.offline), rowStatus(list, 1));

        devices.findViewById(R.id.connectNow).performClick();
        // The room id the app chose is taken from the 701 sent to the screen, so that the busy
        // reply can name the same room.
        String room = screen.awaitCmd("701").get("roomId").getAsString();
        AnswerActivity calling = followStarted(AnswerActivity.class);
        assertEquals(SCREEN, calling.getIntent().getStringExtra("user_id"));
        // An outgoing call hides the answer button, unlike an incoming one.
        assertFalse(calling.findViewById(R.id.ll_dialing).isShown());

        // A 730 for this room ends the outgoing call with the in-meeting toast and leaves the app
        // free.
        screen.send("730", room, BackendServer.DEMO_USER_ID);
        await(calling::isFinishing);
        assertEquals(calling.getString(R.string.str_big_screen_in_meeting), latestToast());
        assertFalse(MeetingManager.getInstance().isBusying());
    }

    /**
     * Reads the status label of the row at this position. The row must be laid out, because
     * findViewHolderForAdapterPosition returns null for a row that is not.
     */
    private static String rowStatus(RecyclerView list, int position) {
        return ((TextView) laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.userStatus)).getText().toString();
    }

    /**
     * Each screen's 021 marks its own row online and leaves the rows above it as they are.
     */
    @Test
    public void heartbeatRepliesMarkEachScreenOnline() {
        EovoboMainActivity main = signIn();
        Device first = new Device(SCREEN);
        Device second = new Device(BackendServer.BIG_SCREEN_IDS.get(1));
        main.findViewById(R.id.meetingConnectScene).performClick();
        ConnectDevicesActivity devices = follow(ConnectDevicesActivity.class);
        RecyclerView list = devices.findViewById(R.id.meetingRecycle);
        await(() -> laidOut(list).getAdapter().getItemCount() == 2);
        first.awaitCmd("020");
        second.awaitCmd("020");
        String online = devices.getString(R.string.online);
        // The replies go one at a time so that each row's change is seen on its own. The final
        // check shows that row 0 kept its status after row 1 changed.
        first.send("021", "", BackendServer.DEMO_USER_ID);
        await(() -> online.equals(rowStatus(list, 0)));
        second.send("021", "", BackendServer.DEMO_USER_ID);
        await(() -> online.equals(rowStatus(list, 1)));
        assertEquals(online, rowStatus(list, 0));
    }

    /**
     * Pulling the list to refresh keeps one heartbeat: a screen hears one 020 until the next is due.
     */
    @Test
    public void refreshingKeepsOneHeartbeat() {
        EovoboMainActivity main = signIn();
        Device screen = new Device(SCREEN);
        main.findViewById(R.id.meetingConnectScene).performClick();
        ConnectDevicesActivity devices = follow(ConnectDevicesActivity.class);
        XRecyclerView list = devices.findViewById(R.id.meetingRecycle);
        await(() -> laidOut(list).getAdapter().getItemCount() == 2);
        screen.awaitCmd("020");
        // If refreshing started a second heartbeat, its 020 would reach the screen during the wait
        // that follows.
        list.refresh();
        // Two seconds of real time give a duplicate 020 room to arrive. Expecting exactly one
        // depends on the next regular heartbeat being further away than that.
        long end = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(1, screen.received.stream().filter(m -> "020".equals(m.get("cmd").getAsString())).count());
    }

    /**
     * A failed room request ends the loading on both call screens; once the device list shows its
     * error row, connect has nothing to do.
     */
    @Test
    public void failedRoomRequestsEndTheirLoading() {
        EovoboMainActivity main = signIn();
        main.findViewById(R.id.meetingConnectScene).performClick();
        ConnectDevicesActivity devices = follow(ConnectDevicesActivity.class);
        RecyclerView screens = devices.findViewById(R.id.meetingRecycle);
        await(() -> laidOut(screens).getAdapter().getItemCount() == 2);
        main.findViewById(R.id.meetingWatchScene).performClick();
        CustomerServiceListActivity service = follow(CustomerServiceListActivity.class);
        RecyclerView staff = service.findViewById(R.id.invite_recycle);
        await(() -> laidOut(staff).getAdapter().getItemCount() == 2);
        // Both lists load before the reset, so they stay on screen while the room requests made
        // after it fail.
        backend.reset();

        devices.findViewById(R.id.connectNow).performClick();
        // The device list swaps its rows for an error row showing this text.
        await(() -> shows(laidOut(screens), "请求出错了"));
        assertFalse(loading(devices));
        // With only the error row left, a second connect is expected to do nothing.
        devices.findViewById(R.id.connectNow).performClick();
        laidOut(staff).findViewHolderForAdapterPosition(0).itemView.performClick();
        // This toast reports the failed room creation on the staff list.
        await(() -> "创建会议失败，请稍后重试".equals(latestToast()));
        assertFalse(loading(service));
    }

    /**
     * A loading overlay shows up as an extra child of the content view; a count of one means only
     * the screen's own layout is attached.
     */
    private static boolean loading(Activity screen) {
        return ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 1;
    }

    /**
     * A lost IM session makes connecting fail with its toast.
     */
    @Test
    public void connectWithoutImSessionFails() {
        EovoboMainActivity main = signIn();
        main.findViewById(R.id.meetingConnectScene).performClick();
        ConnectDevicesActivity devices = follow(ConnectDevicesActivity.class);
        await(() -> laidOut(devices.findViewById(R.id.meetingRecycle)).getAdapter().getItemCount() == 2);
        // Both the IM login and the stored signature are cleared before connecting.
        com.tencent.qcloud.tuicore.TUILogin.logout(null);
        MMKV.defaultMMKV().putString("constants_userSig", null);
        devices.findViewById(R.id.connectNow).performClick();
        await(() -> "连接失败，请稍后重试".equals(latestToast()));
    }

    /**
     * Customer service: the staff list; tapping one makes a room and sends 201 with it and the
     * meeting name.
     */
    @Test
    public void callCustomerService() {
        EovoboMainActivity main = signIn();
        Device staff = new Device(STAFF);
        main.findViewById(R.id.meetingWatchScene).performClick();
        CustomerServiceListActivity service = follow(CustomerServiceListActivity.class);
        RecyclerView list = service.findViewById(R.id.invite_recycle);
        await(() -> laidOut(list).getAdapter().getItemCount() == 2);
        laidOut(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        JsonObject invite = staff.awaitCmd("201");
        AnswerActivity calling = followStarted(AnswerActivity.class);
        assertEquals(invite.get("roomId").getAsString(), calling.getIntent().getStringExtra("room_id"));
        // The meeting name is the signed-in user's name followed by the meet_room string, in both
        // the intent and the 201 invitation.
        assertEquals("Demo User" + service.getString(R.string.meet_room), calling.getIntent().getStringExtra("meetingName"));
        assertEquals("Demo User" + service.getString(R.string.meet_room), invite.get("meetingName").getAsString());
        assertFalse(calling.findViewById(R.id.ll_dialing).isShown());
    }

    /**
     * A missed call whose room is still open can be called back: 601, then the calling screen.
     */
    @Test
    public void callBackAMissedCall() {
        Device staff = new Device(STAFF);
        // The staff side enters the room first, so the room of the missed call is still open.
        TUIRoomCore.createDevice(STAFF).enterRoom("open-room", null);
        staff.send("201", "open-room", BackendServer.DEMO_USER_ID);
        // The 201 is sent before sign-in, and after sign-in it appears as the only row in the main
        // screen's list.
        EovoboMainActivity main = signIn();
        RecyclerView list = main.findViewById(R.id.meetingRecycle);
        // Drops the activities started during sign-in, so that followStarted later finds the
        // calling screen.
        shadowOf(app()).clearNextStartedActivities();
        await(() -> laidOut(list).getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.callBack) != null);
        TextView callBack = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.callBack);
        assertTrue(callBack.isShown());
        callBack.performClick();
        assertEquals("open-room", staff.awaitCmd("601").get("roomId").getAsString());
        AnswerActivity calling = followStarted(AnswerActivity.class);
        assertEquals("601", calling.getIntent().getStringExtra("cmd"));
    }

    /**
     * An incoming call opens the answer screen with the caller's name; while it rings, another
     * invitation is answered busy; answering replies 202 and enters the room.
     */
    @Test
    public void receiveAndAnswerACall() {
        signIn();
        Device staff = new Device(STAFF);
        Device other = new Device(BackendServer.SERVICE_USER_IDS.get(1));
        staff.send("201", "room-a", BackendServer.DEMO_USER_ID);
        AnswerActivity answer = followStarted(AnswerActivity.class);
        assertEquals("Wang Fang", ((TextView) answer.findViewById(R.id.tv_sponsor_user_name)).getText().toString());
        assertTrue(answer.findViewById(R.id.ll_dialing).isShown());

        // While the first call rings, the second invitation 901 is answered with 930, and no room
        // is joined.
        other.send("901", "room-b", BackendServer.DEMO_USER_ID);
        assertEquals(MeetingManager.getInstance().getCurrentRoomID(), null);
        other.awaitCmd("930");

        answer.findViewById(R.id.ll_dialing).performClick();
        assertEquals("room-a", staff.awaitCmd("202").get("roomId").getAsString());
        // Unlike peekNextStartedActivity, getNextStartedActivity takes the recorded intent off the
        // queue.
        Intent room = shadowOf(app()).getNextStartedActivity();
        assertEquals(RoomMainActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(answer.isFinishing());
    }

    /**
     * Rejecting picks the reply by the call's code; a query 301 is answered 302 while idle.
     */
    @Test
    public void rejectAndIdleReplies() {
        signIn();
        Device staff = new Device(STAFF);
        // Hanging up on a 303 call is answered with 340, because the reply depends on the code of
        // the call being rejected.
        staff.send("303", "room-c", BackendServer.DEMO_USER_ID);
        AnswerActivity answer = followStarted(AnswerActivity.class);
        answer.findViewById(R.id.ll_hangup).performClick();
        staff.awaitCmd("340");
        assertTrue(answer.isFinishing());
        assertFalse(MeetingManager.getInstance().isBusying());

        // Once the app is idle, a 301 query gets 302 carrying the same room.
        staff.send("301", "room-d", BackendServer.DEMO_USER_ID);
        assertEquals("room-d", staff.awaitCmd("302").get("roomId").getAsString());
    }

    /**
     * Messages over 30 seconds old are dropped; an invitation that comes while the app is in the
     * background is kept, and its cancel drops it.
     */
    @Test
    public void oldMessagesAndCancelledInvitations() {
        signIn();
        Device staff = new Device(STAFF);
        V2TIMMessage sent = V2TIMManager.getMessageManager().createCustomMessage(
                ("{\"cmd\":\"201\",\"roomId\":\"old\",\"userInfo\":{\"userId\":\"" + STAFF + "\"}}").getBytes());
        // Wraps the built message so that only its timestamp changes, set to 31 seconds before
        // server time, one second past the 30-second limit. Type, element and sender pass straight
        // through.
        V2TIMMessage old = new V2TIMMessage() {
            @Override
            public int getElemType() {
                return sent.getElemType();
            }

            @Override
            public V2TIMCustomElem getCustomElem() {
                return sent.getCustomElem();
            }

            @Override
            public long getTimestamp() {
                return V2TIMManager.getInstance().getServerTime() - 31;
            }

            @Override
            public String getSender() {
                return STAFF;
            }
        };
        shadowOf(app()).clearNextStartedActivities();
        // The message goes straight to the listener instead of through the relay, so the
        // overridden timestamp is the one the listener reads.
        MessageListener.getInstance().onRecvNewMessage(old);
        await(() -> true);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Pausing and stopping the last screen puts the app in the background. The 201 that
        // follows is then kept among the offline messages under its room id and opens no screen.
        lastScreen.pause().stop();
        staff.send("201", "room-e", BackendServer.DEMO_USER_ID);
        await(() -> MessageListener.getInstance().getOfflineMessages().containsKey("room-e"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // A 241 for the same room removes it from the offline messages.
        staff.send("241", "room-e", BackendServer.DEMO_USER_ID);
        await(() -> !MessageListener.getInstance().getOfflineMessages().containsKey("room-e"));
    }

    /**
     * An unanswered call screen closes itself after 25 seconds and the app is idle again.
     */
    @Test
    public void unansweredCallTimesOut() {
        signIn();
        new Device(STAFF).send("201", "room-f", BackendServer.DEMO_USER_ID);
        AnswerActivity answer = followStarted(AnswerActivity.class);
        // The ringing call keeps the manager busy until the timeout ends the call.
        assertTrue(MeetingManager.getInstance().isBusying());
        awaitAnswerTimerEnd();
        assertTrue(answer.isFinishing());
        assertFalse(MeetingManager.getInstance().isBusying());
    }

    /**
     * The timeout runs on the call screen's own timer thread; once that thread has ended, what it
     * did is visible here.
     */
    private static void awaitAnswerTimerEnd() {
        // Gives up after 60 seconds of real time, so a timer thread that never ends cannot hang
        // the test; the loop then returns without failing.
        long end = System.currentTimeMillis() + 60_000;
        // The timer thread is found by its name, answer, among all threads the JVM knows of.
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "answer".equals(t.getName()) && t.isAlive())
                && System.currentTimeMillis() < end) {
            // Each pass awaits a condition that already holds before the thread's state is checked
            // again.
            await(() -> true);
        }
    }

    /**
     * The called screen's 702 enters the room and ends the call's timeout with the call screen. In
     * the meeting, a call for another room is answered busy, and a reply is not answered.
     */
    @Test
    public void inAMeetingOnlyCallsAreAnsweredBusy() {
        signIn();
        Device screen = new Device(SCREEN);
        TUIRoomCore.createDevice(SCREEN).enterRoom("room-g", null);
        // The screen is launched directly with 701 extras, as if the app had just called this
        // screen for room-g.
        AnswerActivity calling = launch(AnswerActivity.class, new Intent(app(), AnswerActivity.class)
                .putExtra("cmd", "701").putExtra("room_id", "room-g").putExtra("user_id", SCREEN)).get();
        // A 702 from the called screen accepts the call; the call screen finishes and the room
        // screen follows.
        screen.send("702", "room-g", BackendServer.DEMO_USER_ID);
        await(calling::isFinishing);
        follow(RoomMainActivity.class);
        await(() -> "room-g".equals(MeetingManager.getInstance().getCurrentRoomID()));

        Device staff = new Device(STAFF);
        // 230 is itself a reply, so nothing comes back for it. The 201 for room-h gets a 230
        // naming the room the app is already in. The size check proves only that one message came
        // back.
        staff.send("230", "room-h", BackendServer.DEMO_USER_ID);
        staff.send("201", "room-h", BackendServer.DEMO_USER_ID);
        assertEquals("room-g", staff.awaitCmd("230").get("roomId").getAsString());
        assertEquals(1, staff.received.size());

        // The manager is still busy after the call screen's timer thread has ended, which shows
        // the timeout did not clear the meeting state.
        awaitAnswerTimerEnd();
        assertTrue(MeetingManager.getInstance().isBusying());
    }

    /**
     * Busy and free: replies and errors leave the state; 302 counts as free; idle after reset.
     */
    @Test
    public void busyAndFreeRules() {
        // Works on the manager alone, by command codes, without signing in.
        MeetingManager manager = MeetingManager.getInstance();
        assertFalse(manager.isBusying());
        // 701 makes the manager busy, neither 230 nor 020 changes that, 302 clears it, and
        // setDefaultCmd returns the manager to idle after 902.
        manager.setCurrentCmd("701");
        assertTrue(manager.isBusying());
        manager.setCurrentCmd("230");
        manager.setCurrentCmd("020");
        assertTrue(manager.isBusying());
        manager.setCurrentCmd("302");
        assertFalse(manager.isBusying());
        manager.setCurrentCmd("902");
        manager.setDefaultCmd();
        assertFalse(manager.isBusying());
    }
}
