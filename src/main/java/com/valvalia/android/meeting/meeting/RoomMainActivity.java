package com.valvalia.android.meeting.meeting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreListener;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.meeting.OnEventListeners;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.activity.InviteActivity;
import com.valvalia.android.meeting.adapter.TCChatMsgListAdapter;
import com.valvalia.android.meeting.bean.CustomMessageBean;
import com.valvalia.android.meeting.bean.RecordResultBean;
import com.valvalia.android.meeting.databinding.TuiroomActivityMainBinding;
import com.valvalia.android.meeting.manager.MeetingManager;
import com.valvalia.android.meeting.manager.UserInfoManager;
import com.valvalia.android.meeting.utils.CmdConstants;
import com.valvalia.android.meeting.viewmodel.RecordViewModel;
import com.valvalia.android.meeting.weight.ChartRoomDialog;
import com.valvalia.android.meeting.weight.ConfControlBar;
import com.valvalia.android.meeting.weight.MeetingMoreDialog;
import com.valvalia.base.BaseApplication;
import com.valvalia.base.weight.CustomLinearLayoutManager;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The meeting room screen. It enters the room it is given and shows the members in MeetingView:
 * one in the main view, the others in its list. The control bar mutes, turns the camera off and
 * on, records and invites; the more sheet records, opens the chat and ends the meeting. Leaving,
 * the end of the meeting and the back key leave the room, set MeetingManager idle and close the
 * screen, back to the one beneath.
 */
public class RoomMainActivity extends AppCompatActivity implements TUIRoomCoreListener,
        ConfControlBar.OnControlClickListener, RoomHeadBarView.OnHeadBarClickListener {

    public static final String KEY_ROOM_ID = "room_id";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_CMD = "cmd";
    public static final String KEY_MEETING_NAME = "meeting_name";

    private TuiroomActivityMainBinding binding;
    private TUIRoomCore roomCore;
    private RecordViewModel recordViewModel;
    private String roomId;
    private String cmd;
    private String meetingName;
    /**
     * Every member by user id, self included.
     */
    private final Map<String, MemberEntity> members = new LinkedHashMap<>();
    /**
     * MeetingView's list, which its adapter shares: every member but the one in the main view.
     */
    private final List<MemberEntity> listMembers = new ArrayList<>();
    private final List<CustomMessageBean> chatMessages = new ArrayList<>();
    private TCChatMsgListAdapter msgListAdapter;
    private ChartRoomDialog chatDialog;
    private MemberEntity self;
    private boolean frontCamera = true;
    private boolean useSpeaker = true;
    private boolean closed;

    public static void enterRoom(Context context, String roomId, String userId, String cmd, String meetingName) {
        Intent intent = new Intent(context, RoomMainActivity.class);
        if (context instanceof BaseApplication) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putExtra(KEY_USER_ID, userId);
        intent.putExtra(KEY_CMD, cmd);
        intent.putExtra(KEY_MEETING_NAME, meetingName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding = TuiroomActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        roomId = intent.getStringExtra(KEY_ROOM_ID);
        cmd = intent.getStringExtra(KEY_CMD);
        meetingName = intent.getStringExtra(KEY_MEETING_NAME);
        recordViewModel = new ViewModelProvider(this).get(RecordViewModel.class);
        roomCore = TUIRoomCore.getInstance(this);
        initView();
        // The listener is set first, so the members already in the room are heard of.
        roomCore.setListener(this);
        MeetingManager.getInstance().enterRoom(roomId, new OnEventListeners() {
            @Override
            public void onSuccess() {
                onEnterRoom();
            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(errorMsg);
                closeRoom();
            }
        });
    }

    private void initView() {
        binding.viewHeadBar.setTitle(TextUtils.isEmpty(meetingName) ? getString(R.string.str_confID) + roomId : meetingName);
        binding.viewHeadBar.setOnHeadBarClickListener(this);
        binding.confControlBottomView.setOnControlClickListener(this);
        binding.confControlBottomView.setMuteState(false);
        binding.confControlBottomView.setVideoState(false);
        binding.confControlBottomView.updateRecordStatus(MeetingManager.getInstance().isRecord());
        binding.anchorList.setData(listMembers);
        msgListAdapter = new TCChatMsgListAdapter(chatMessages);
        binding.imMsgRecycle.setLayoutManager(new CustomLinearLayoutManager(this));
        binding.imMsgRecycle.setAdapter(msgListAdapter);
        binding.tvComments.setOnClickListener(v -> openChat());
    }

    /**
     * Self goes to the main view. In a call with a big screen (the 3xx, 6xx and 7xx commands) the
     * members already in the room are big screens.
     */
    private void onEnterRoom() {
        binding.viewHeadBar.startTimer();
        String selfId = roomCore.getUserId();
        self = newMember(roomCore.getUserInfo(selfId), true, 0);
        members.put(selfId, self);
        binding.anchorList.setMainView(self);
        boolean bigScreenCall = cmd.startsWith("3") || cmd.startsWith("6") || cmd.startsWith("7");
        for (TUIRoomCoreDef.UserInfo info : roomCore.getRoomUsers()) {
            if (!info.userId.equals(selfId)) {
                addRemoteMember(info, bigScreenCall ? MemberEntity.ROLE_BIG_SCREEN : 0);
            }
        }
        PermissionUtils.permission(PermissionConstants.CAMERA, PermissionConstants.MICROPHONE)
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        if (closed) {
                            return;
                        }
                        // The meeting defaults the account tab keeps.
                        MMKV defaults = MMKV.defaultMMKV();
                        if (defaults.getBoolean("open_camera", true)) {
                            roomCore.startCameraPreview(frontCamera, self.getRoomVideoView().getPlayVideoView());
                        }
                        if (defaults.getBoolean("open_microphone", true)) {
                            roomCore.startLocalAudio();
                        }
                        useSpeaker = defaults.getBoolean("open_speak", true);
                        roomCore.setSpeaker(useSpeaker);
                        binding.viewHeadBar.setHeadsetImg(useSpeaker);
                        showCameraState(self, roomCore.isCameraOn());
                        binding.confControlBottomView.setVideoState(roomCore.isCameraOn());
                        binding.confControlBottomView.setMuteState(roomCore.isMicOn());
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        ToastUtils.showShort(R.string.room_tips_camera_microphone);
                    }
                }).request();
    }

    private MemberEntity newMember(TUIRoomCoreDef.UserInfo info, boolean isSelf, int roleId) {
        MemberEntity member = new MemberEntity(info.userId, info.userName, info.userAvatar, isSelf, roleId,
                new RoomVideoView(this));
        member.setCameraAvailable(info.isCameraAvailable);
        member.getRoomVideoView().setNeedAttach(info.isCameraAvailable);
        return member;
    }

    /**
     * A member joins the list. The first one to join self alone takes the main view.
     */
    private void addRemoteMember(TUIRoomCoreDef.UserInfo info, int roleId) {
        MemberEntity member = newMember(info, false, roleId);
        members.put(info.userId, member);
        listMembers.add(member);
        binding.anchorList.notifyItemInserted(listMembers.size() - 1);
        if (member.isCameraAvailable()) {
            startRemoteVideo(member);
        }
        if (members.size() == 2 && !listMembers.contains(self)) {
            binding.anchorList.changeViewPosition();
        }
    }

    /**
     * Others' video plays only while the account tab's "receive others' video" default is on.
     */
    static boolean receivesOthersVideo() {
        return MMKV.defaultMMKV().getBoolean("reception_video", true);
    }

    private void startRemoteVideo(MemberEntity member) {
        if (receivesOthersVideo()) {
            roomCore.startRemoteView(member.getUserId(), member.getRoomVideoView().getPlayVideoView(),
                    TUIRoomCoreDef.SteamType.CAMERA, null);
        }
    }

    /**
     * A remote stream is played into the member's own view, wherever that view is shown.
     */
    private void showCameraState(MemberEntity member, boolean available) {
        member.setCameraAvailable(available);
        member.getRoomVideoView().setNeedAttach(available);
        if (!member.isSelf()) {
            if (available) {
                startRemoteVideo(member);
            } else {
                roomCore.stopRemoteView(member.getUserId(), TUIRoomCoreDef.SteamType.CAMERA, null);
            }
        }
        binding.anchorList.notifyItemChanged(member);
    }

    @Override
    public void onRemoteUserEnter(String userId) {
        if (members.containsKey(userId)) {
            return;
        }
        TUIRoomCoreDef.UserInfo info = roomCore.getUserInfo(userId);
        if (info != null) {
            addRemoteMember(info, 0);
        }
    }

    /**
     * When the main member leaves, the first of the list takes its place.
     */
    @Override
    public void onRemoteUserLeave(String userId) {
        MemberEntity member = members.remove(userId);
        if (member == null) {
            return;
        }
        if (!listMembers.contains(member)) {
            binding.anchorList.changeViewPosition();
        }
        int position = listMembers.indexOf(member);
        listMembers.remove(position);
        binding.anchorList.notifyItemRemoved(position, userId);
        roomCore.stopRemoteView(userId, TUIRoomCoreDef.SteamType.CAMERA, null);
        member.getRoomVideoView().setNeedAttach(false);
        member.getRoomVideoView().refreshParent();
    }

    @Override
    public void onRemoteUserCameraAvailable(String userId, boolean available) {
        MemberEntity member = members.get(userId);
        if (member != null) {
            showCameraState(member, available);
        }
    }

    /**
     * Members' microphones are not shown.
     */
    @Override
    public void onRemoteUserAudioAvailable(String userId, boolean available) {
    }

    /**
     * The app's chat travels as the room's custom messages (see onReceiveRoomCustomMsg).
     */
    @Override
    public void onReceiveChatMessage(String userId, String message) {
    }

    /**
     * A chat message from another member: a CustomMessageBean with the group command.
     */
    @Override
    public void onReceiveRoomCustomMsg(String userId, String data) {
        CustomMessageBean message;
        try {
            message = GsonUtils.fromJson(data, CustomMessageBean.class);
        } catch (RuntimeException e) {
            LogUtils.e("房间消息格式错误 不处理", data);
            return;
        }
        if (message != null && CmdConstants.groupCmd.equals(message.getCmd()) && message.getUserInfo() != null) {
            showChatMessage(message);
        }
    }

    @Override
    public void onDestroyRoom() {
        ToastUtils.showShort(R.string.str_meeting_over);
        closeRoom();
    }

    /**
     * true is the microphone's state after the tap: on.
     */
    @Override
    public boolean onMuteClick() {
        if (roomCore.isMicOn()) {
            roomCore.stopLocalAudio();
        } else {
            roomCore.startLocalAudio();
        }
        return roomCore.isMicOn();
    }

    /**
     * true is the camera's state after the tap: on. Before the room is entered there is no self
     * to show it.
     */
    @Override
    public boolean onVideoClick() {
        if (self == null) {
            return false;
        }
        if (roomCore.isCameraOn()) {
            roomCore.stopCameraPreview();
        } else {
            roomCore.startCameraPreview(frontCamera, self.getRoomVideoView().getPlayVideoView());
        }
        showCameraState(self, roomCore.isCameraOn());
        return roomCore.isCameraOn();
    }

    @Override
    public void onInviteClick() {
        Intent intent = new Intent(this, InviteActivity.class);
        intent.putExtra(InviteActivity.MEETING_NAME, meetingName);
        startActivity(intent);
    }

    @Override
    public void onRecordClick() {
        switchRecord();
    }

    @Override
    public void onMoreClick() {
        MeetingMoreDialog moreDialog = new MeetingMoreDialog();
        moreDialog.setUserID(UserInfoManager.getUserID(), moreDialog);
        moreDialog.setClick(new MeetingMoreDialog.OnExitRoomClick() {
            @Override
            public void onRecordClick(TextView recordView) {
                switchRecord();
            }

            @Override
            public void onSendBusinessCard() {
                ToastUtils.showShort(R.string.str_no_open);
            }

            @Override
            public void onSendWeChat() {
                ToastUtils.showShort(R.string.str_no_open);
            }

            @Override
            public void onChatClick() {
                moreDialog.dismiss();
                openChat();
            }

            @Override
            public void onFinishMeetingClick() {
                finishMeeting();
            }
        });
        moreDialog.show(getSupportFragmentManager(), "more");
    }

    @Override
    public void onExitClick() {
        leaveRoom();
    }

    @Override
    public void onSwitchCameraClick() {
        frontCamera = !frontCamera;
        roomCore.switchCamera(frontCamera);
    }

    @Override
    public void onHeadsetClick() {
        useSpeaker = !useSpeaker;
        roomCore.setSpeaker(useSpeaker);
        binding.viewHeadBar.setHeadsetImg(useSpeaker);
    }

    @Override
    public void onBackPressed() {
        leaveRoom();
    }

    /**
     * Starts recording the room, or stops it when MeetingManager says it records. The state shown
     * is the one the server answers.
     */
    private void switchRecord() {
        MediatorLiveData<RxResult<RecordResultBean>> request = MeetingManager.getInstance().isRecord()
                ? recordViewModel.stopRecord(roomId, UserInfoManager.getUserID())
                : recordViewModel.startRecord(roomId, UserInfoManager.getUserID());
        request.observe(this, result -> {
            if (result.status == RxStatus.Success) {
                showRecordState(result.data.getIs_record() == 1);
            } else if (result.status == RxStatus.Error) {
                ToastUtils.showShort(result.error.getMessage());
            }
        });
    }

    private void showRecordState(boolean record) {
        MeetingManager.getInstance().setRecord(record);
        binding.confControlBottomView.updateRecordStatus(record);
        binding.tvMeetingRecordStatus.setVisibility(record ? View.VISIBLE : View.GONE);
    }

    private void openChat() {
        chatDialog = new ChartRoomDialog(chatMessages);
        chatDialog.setOnChatClickListener(this::sendChat);
        chatDialog.show(getSupportFragmentManager(), "chat");
    }

    /**
     * The text goes to the room as a group message; once sent it shows here as self's.
     */
    private void sendChat(EditText editText) {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        MeetingManager.getInstance().sendCustomGroupMessage(text, (code, msg) -> {
            if (code != 0) {
                ToastUtils.showShort(msg);
                return;
            }
            CustomMessageBean message = new CustomMessageBean();
            message.setCmd(CmdConstants.groupCmd);
            message.setMessage(text);
            message.setUserInfo(new CustomMessageBean.UserInfoBean());
            showChatMessage(message);
            editText.setText("");
        });
    }

    /**
     * The chat dialog keeps its own copy of the messages, so a new one also goes to it while it
     * shows.
     */
    private void showChatMessage(CustomMessageBean message) {
        msgListAdapter.addData(message);
        binding.imMsgRecycle.scrollToPosition(chatMessages.size() - 1);
        if (chatDialog != null && chatDialog.getDialog() != null && chatDialog.getDialog().isShowing()) {
            chatDialog.notifyMsg(message);
        }
    }

    /**
     * Only the room's owner can end it for everyone; anyone else leaves it.
     */
    private void finishMeeting() {
        MeetingManager.getInstance().destroyRoom(new OnEventListeners() {
            @Override
            public void onSuccess() {
                closeRoom();
            }

            @Override
            public void onFail(String errorMsg) {
                leaveRoom();
            }
        });
    }

    private void leaveRoom() {
        MeetingManager.getInstance().leaveRoom(new OnEventListeners() {
            @Override
            public void onSuccess() {
                closeRoom();
            }

            @Override
            public void onFail(String errorMsg) {
                // The room was already gone.
                closeRoom();
            }
        });
    }

    /**
     * Closed some other way (a forced log-out closes every screen): the room is left all the same.
     */
    @Override
    protected void onDestroy() {
        if (!closed) {
            MeetingManager.getInstance().leaveRoom(null);
            closeRoom();
        }
        super.onDestroy();
    }

    /**
     * A recording running from here is stopped, as MeetingManager's flag is the process's, and
     * MeetingManager is set idle.
     */
    private void closeRoom() {
        if (closed) {
            return;
        }
        closed = true;
        roomCore.setListener(null);
        binding.viewHeadBar.stopTimer();
        if (MeetingManager.getInstance().isRecord()) {
            recordViewModel.stopRecord(roomId, UserInfoManager.getUserID());
            MeetingManager.getInstance().setRecord(false);
        }
        MeetingManager.getInstance().setCurrentRoomID(null);
        MeetingManager.getInstance().setDefaultCmd();
        finish();
    }
}
