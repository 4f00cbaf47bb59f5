/*
 * Shows an incoming-call screen for a meeting invitation and settles it by accepting, rejecting,
 * timing out or reacting to a command from the caller side. inviteActivity packs caller, room,
 * command and meeting name into the launch intent. onCreate registers the page for command
 * messages and starts a 25 s timeout, and initView starts the ring. The incoming cmd is stored in
 * MeetingManager as the current command and decides which reply code each button sends and whether
 * the answer button shows. Entry paths open RoomMainActivity, while reject, timeout and the
 * non-entry remote codes reset MeetingManager's command to its default.
 */
package com.valvalia.android.meeting.meeting;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.basic.ImageLoader;
import com.valvalia.android.meeting.OnEventListeners;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.bean.CustomMessageBean;
import com.valvalia.android.meeting.bean.UserInfoBean;
import com.valvalia.android.meeting.manager.MeetingManager;
import com.valvalia.android.meeting.manager.MessageListener;
import com.valvalia.android.meeting.viewmodel.AnswerViewModel;
import com.valvalia.base.BaseApplication;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

import java.util.TimerTask;

public class AnswerActivity extends AppCompatActivity implements MessageListener.OnMessageCmdListener {

    /**
     * Intent extra keys shared by inviteActivity and initData.
     */
    public static final String KEY_USER_AVATAR = "user_avatar";
    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_MEETING_NAME = "meetingName";
    public static final String KEY_CMD = "cmd";
    /**
     * inviteActivity never puts this key, so on that launch path initData reads its default,
     * false.
     */
    public static final String KEY_IS_APP2APP = "is_app2app";
    // App接收通话 超过25s则自动挂断
    public static final int ANSWER_TIME = 25000;

    private TextView videoTagTv;
    private ImageView avatarIv;
    private TextView userNameTv;
    private LinearLayout dialing;
    private LinearLayout hangup;
    /**
     * Caller and room identity read from the intent in initData; mUserName and mUserAvatar are
     * overwritten by the user-info lookup when the intent lacked either.
     */
    private String mRoomId;
    private String mUserId;
    private String mUserName;
    private String mUserAvatar;
    /**
     * Set to null on accept and reject before finishing; its only use is the user-info lookup in
     * initData.
     */
    private AnswerViewModel answerViewModel;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(("设置CMD listener 页面" + System.identityHashCode(this)));
        // 将Listener同步刷新到此页面
        MessageListener.getInstance().setMessageCallbackToUI(this, this);
        //黑屏后可以显示，点击亮屏。
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                // 保持亮屏 防止接听页面收到通知后锁屏
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.activity_answer);
        // initView must run first, because initData wires click listeners onto the views it looks
        // up.
        initView();
        initData();
        // 如果25s没有接听或挂断 则自动挂断
        MeetingManager.getInstance().startTimeTask("answer", ANSWER_TIME, new TimerTask() {
            @Override
            public void run() {
                LogUtils.e("接听页面超时 然后自动关闭");
                MeetingManager.getInstance().stopTimeTask("answer");
                MeetingManager.getInstance().setDefaultCmd();
                finish();
            }
        });
        // Clears every notification this app is showing once the call screen is up;
        // getSystemService can return null, hence the check.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * Launch helper; only a BaseApplication context gets FLAG_ACTIVITY_NEW_TASK, which Android
     * requires when an activity is started from outside an activity context.
     */
    public static void inviteActivity(Context context, String cmd, String userId, String roomId, String userName, String userAvatar, String meetingName) {
        Intent intent = new Intent(context, AnswerActivity.class);
        if (context instanceof BaseApplication) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_USER_NAME, userName);
        intent.putExtra(KEY_USER_AVATAR, userAvatar);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_CMD, cmd);
        intent.putExtra(KEY_MEETING_NAME, meetingName);
        context.startActivity(intent);
    }

    private void initView() {
        userNameTv = findViewById(R.id.tv_sponsor_user_name);
        videoTagTv = findViewById(R.id.tv_sponsor_video_tag);
        avatarIv = findViewById(R.id.iv_sponsor_avatar);
        hangup = findViewById(R.id.ll_hangup);
        dialing = findViewById(R.id.ll_dialing);
        // Ringing starts as soon as the views are bound, before any intent data is read.
        MeetingManager.getInstance().startCallRingAudio(this);
    }

    private void initData() {
        answerViewModel = new ViewModelProvider(this).get(AnswerViewModel.class);
        Intent intent = getIntent();
        mRoomId = intent.getStringExtra(KEY_ROOM_ID);
        mUserId = intent.getStringExtra(KEY_USER_ID);
        mUserName = intent.getStringExtra(KEY_USER_NAME);
        mUserAvatar = intent.getStringExtra(KEY_USER_AVATAR);
        boolean isApp2App = intent.getBooleanExtra(KEY_IS_APP2APP, false);
        String meetingName = intent.getStringExtra(KEY_MEETING_NAME);
        // cmd must be present, because it is dereferenced by equals and startsWith below and in
        // both click handlers.
        String cmd = intent.getStringExtra(KEY_CMD);
        MeetingManager.getInstance().setCurrentCmd(cmd);
        // 带有名字和头像地址 因此省下网路请求 名字和头像同时展示
        if (!TextUtils.isEmpty(mUserName) && !TextUtils.isEmpty(mUserAvatar)) {
            userNameTv.setText(mUserName);
            ImageLoader.loadImage(this, avatarIv, mUserAvatar, R.mipmap.default_avatar, 5);
        } else {
            // Fallback lookup when the intent lacks a name or an avatar; only a Success result
            // fills the views, so a failed request leaves the layout defaults and the intent
            // values in place.
            answerViewModel.getUserInfo(mUserId).observe(this, new Observer<RxResult<UserInfoBean>>() {
                @Override
                public void onChanged(RxResult<UserInfoBean> userInfoBeanRxResult) {
                    if (userInfoBeanRxResult.status == RxStatus.Success) {
                        UserInfoBean userInfoBean = userInfoBeanRxResult.data;
                        userNameTv.setText(userInfoBean.getFirst_name());
                        mUserAvatar = userInfoBean.getTouxiang();
                        mUserName = userInfoBean.getFirst_name();
                        ImageLoader.loadImage(AnswerActivity.this, avatarIv, userInfoBean.getTouxiang(), R.mipmap.default_avatar, 5);
                        LogUtils.e("接听页面网络请求：头像地址 " + mUserAvatar + "\n名字 " + mUserName + "\n" + userInfoBean.toString());
                    }
                }
            });
        }
        // 这些CMD或app2app通话 不显示接听按钮
        if (cmd.equals("601") || cmd.equals("701") || isApp2App) {
            // With the answer button gone, such a call ends only by reject, timeout or an incoming
            // command.
            dialing.setVisibility(View.GONE);
        }
        // Accepting sends a reply for only three commands, for example cmd 303 sends 304 and 201
        // sends 202; any other cmd sends nothing and goes straight into the room. Unlike the
        // reject path, the current command is not reset here.
        dialing.setOnClickListener(v -> {
            // 接听成功后发送指令 不关心结果
            if (cmd.equals("303")) {
                MeetingManager.getInstance().sendMessage(mUserId, "304", mRoomId, null);
            } else if (cmd.equals("201")) {
                MeetingManager.getInstance().sendMessage(mUserId, "202", mRoomId, null);
            } else if (cmd.equals("901")) {
                MeetingManager.getInstance().sendMessage(mUserId, "902", mRoomId, null);
            }
            RoomMainActivity.enterRoom(this, mRoomId, mUserId, cmd, meetingName);
            // Detached before finish, so onCmdMessage is no longer the registered callback while
            // the page closes.
            MessageListener.getInstance().setMessageCallbackToUI(this, null);
            MeetingManager.getInstance().stopCallRingAudio();
            MeetingManager.getInstance().stopTimeTask("answer");
            answerViewModel = null;
            finish();
        });
        hangup.setOnClickListener(v -> {
            // Disabling the answer button first keeps a later tap from accepting a call that is
            // being rejected.
            dialing.setEnabled(false);
            MeetingManager.getInstance().stopCallRingAudio();
            String sendCmd;
            // The reject code follows the first digit of cmd: 201 gives 240, 303 gives 340, 901
            // gives 941, and an unmatched prefix such as 5 falls back to 240.
            if (cmd.startsWith("2")) {
                sendCmd = "240";
            } else if (cmd.startsWith("3")) {
                sendCmd = "340";
            } else if (cmd.startsWith("6")) {
                sendCmd = "642";
            } else if (cmd.startsWith("7")) {
                sendCmd = "742";
            } else if (cmd.startsWith("9")) {
                sendCmd = "941";
            } else {
                sendCmd = "240";
            }
            // The result is only logged; the page finishes right after the send and does not wait
            // for it.
            MeetingManager.getInstance().sendMessage(mUserId, sendCmd, mRoomId, new OnEventListeners() {
                @Override
                public void onSuccess() {
                    LogUtils.e("App 拒绝成功 room id is " + mRoomId + " user id is " + mUserId);
                }

                @Override
                public void onFail(String errorMsg) {
                    LogUtils.e("App 拒绝失败 room id is " + mRoomId + " user id is " + mUserId);
                }
            });
            MessageListener.getInstance().setMessageCallbackToUI(this, null);
            MeetingManager.getInstance().stopTimeTask("answer");
            MeetingManager.getInstance().stopCallRingAudio();
            answerViewModel = null;
            MeetingManager.getInstance().setDefaultCmd();
            finish();
        });
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onCmdMessage(String cmd, CustomMessageBean customMessageBean) {
        LogUtils.e("接听页面的"+cmd);
        switch (cmd) {
            case "241":
            case "641":
            case "741":
                // JoinError
                MeetingManager.getInstance().setDefaultCmd();
                ToastUtils.showShort(R.string.str_big_screen_join_error);
                MeetingManager.getInstance().stopCallRingAudio();
                finish();
                break;
            case "240":
            case "640":
                MeetingManager.getInstance().setDefaultCmd();
                ToastUtils.showShort(R.string.str_big_screen_reject);
                MeetingManager.getInstance().stopCallRingAudio();
                finish();
                break;
            case "230":
            case "308":
            case "330":
            case "630":
            case "730":
            case "930":
                MeetingManager.getInstance().setDefaultCmd();
                ToastUtils.showShort(R.string.str_big_screen_in_meeting);
                MeetingManager.getInstance().stopCallRingAudio();
                finish();
                break;
            case "602":
            case "202":
                // customMessageBean must be non-null here, because its meeting name is read.
                RoomMainActivity.enterRoom(this, mRoomId, mUserId, cmd, customMessageBean.getMeetingName());
                MessageListener.getInstance().setMessageCallbackToUI(this, null);
                MeetingManager.getInstance().stopCallRingAudio();
                MeetingManager.getInstance().stopTimeTask("answer");
                finish();
                break;
            // 702 follows exactly the same steps as 602 and 202.
            case "702":
                RoomMainActivity.enterRoom(this, mRoomId, mUserId, cmd, customMessageBean.getMeetingName());
                MessageListener.getInstance().setMessageCallbackToUI(this, null);
                MeetingManager.getInstance().stopCallRingAudio();
                MeetingManager.getInstance().stopTimeTask("answer");
                finish();
                break;
            case "242":
            case "243":
            case "343":
            case "643":
                MeetingManager.getInstance().setDefaultCmd();
                ToastUtils.showShort(getString(R.string.str_meeting_over));
                MeetingManager.getInstance().stopCallRingAudio();
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // This repeats the ring stop because the timeout path finishes without stopping it. The
        // timeout is stopped here too, so no way out leaves it to end a later call's screen.
        MeetingManager.getInstance().stopCallRingAudio();
        MeetingManager.getInstance().stopTimeTask("answer");
        LogUtils.e("接听页面超时 然后自动关闭 onDestroy");
        super.onDestroy();
    }
}
