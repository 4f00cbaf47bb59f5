/*
 * Keeps one process-wide meeting state: the current room id, the last command passed to
 * setCurrentCmd, a recording flag, named one-shot timers and the ring tone player. Room calls go
 * through TUIRoomCore and report back through OnEventListeners. enterRoom sets currentRoomID and
 * leaveRoom clears it, and MessageListener reads it to tell whether a meeting is in progress.
 * Commands for a single user go out as IM custom messages, and each send also passes its command
 * to setCurrentCmd, whose lists decide what isBusying later returns. When the IM login is gone,
 * both enterRoom and sendMessage log in again with the user id and signature stored in MMKV.
 * enterRoom waits for that login to finish, while sendMessage starts it and sends at once.
 */
package com.valvalia.android.meeting.manager;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreCallback;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.valvalia.android.meeting.OnEventListeners;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.bean.CustomMessageBean;
import com.valvalia.android.meeting.bean.OfflineMessageBean;
import com.valvalia.android.meeting.bean.OfflineMessageContainerBean;
import com.valvalia.android.meeting.utils.CmdConstants;
import com.valvalia.android.meeting.utils.MediaPlayHelper;
import com.valvalia.base.BaseApplication;
import com.valvalia.router.RouterHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class MeetingManager {

    /**
     * Published through volatile so the double-checked locking in getInstance never hands out a
     * half-built instance.
     */
    private static volatile MeetingManager manager;
    private String currentRoomID;
    /**
     * Both this and roomCore are taken once, when the singleton is built; enterRoom fetches
     * roomCore again only if it is null.
     */
    private final Context context = BaseApplication.getContext();
    private TUIRoomCore roomCore = TUIRoomCore.getInstance(context);
    /**
     * Call state read by isBusying; it starts at CmdConstants.defaultCmd and setDefaultCmd resets
     * it to that value.
     */
    private String currentCmd = CmdConstants.defaultCmd;
    // 当前状态为这些指令时视为忙碌
    private final ArrayList<String> busyCmds = new ArrayList(Arrays.asList(
            "201",
            "202",
            "230",
            "301",
            "302",
            "303",
            "304",
            "601",
            "602",
            "701",
            "702",
            "901",
            "902"));

    // 当前状态为这些指令时视为空闲
    private final ArrayList<String> freeCmds = new ArrayList(Arrays.asList(
            "302"
    ));
    // 错误信息指令，不修改状态
    private final ArrayList<String> errorCmds = new ArrayList(Arrays.asList(
            "002",
            "001",
            "010",
            "020",
            "021"
    ));

    // 不修改状态的指令
    private final ArrayList<String> defaultCmds = new ArrayList(Arrays.asList(
            "230",
            "240",
            "241",
            "242",
            "243",
            "330",
            "340",
            "341",
            "342",
            "343",
            "308",
            "630",
            "640",
            "641",
            "642",
            "643",
            "730",
            "740",
            "741",
            "742",
            "743",
            "930",
            "940",
            "941"
    ));

    /**
     * Maps a timer key to the Timer scheduled under it; startTimeTask and stopTimeTask keep at
     * most one per key.
     */
    private ConcurrentHashMap<String, Timer> timerMap = new ConcurrentHashMap<>();

    /**
     * Lazily builds the shared instance. The second null check inside the lock stops two threads
     * that both saw null from creating two instances.
     */
    public static MeetingManager getInstance() {
        if (manager == null) {
            synchronized (MeetingManager.class) {
                if (manager == null) {
                    manager = new MeetingManager();
                }
            }
        }
        return manager;
    }

    /**
     * A plain unsynchronized field. enterRoom and leaveRoom set it from SDK callbacks, and
     * MessageListener reads it to decide whether a meeting is in progress.
     */
    public void setCurrentRoomID(String currentRoomID) {
        this.currentRoomID = currentRoomID;
    }

    public String getCurrentRoomID() {
        return currentRoomID;
    }

    /**
     * Codes in errorCmds or defaultCmds are logged and ignored, so the state stays as it was; any
     * other code, including one in neither list, replaces it. Example: with state 201, passing 240
     * keeps 201, while passing 302 stores 302.
     */
    public synchronized void setCurrentCmd(String currentCmd) {
        LogUtils.e("当前的CMD is " + this.currentCmd + " 重新设置的CMD　is　" + currentCmd);
        if (errorCmds.contains(currentCmd)) {
            LogUtils.e("cmd是错误信息的不需要设置");
            return;
        }
        if (defaultCmds.contains(currentCmd)) {
            LogUtils.e("cmd是不需要改变状态的");
            return;
        }
        this.currentCmd = currentCmd;
    }

    /**
     * Called by leaveRoom after a successful leave, so later isBusying calls see the default state
     * again.
     */
    public synchronized void setDefaultCmd() {
        LogUtils.e("设置默认的CMD");
        this.currentCmd = CmdConstants.defaultCmd;
    }

    /**
     * freeCmds is checked before busyCmds, so 302, which is in both lists, reports free, and any
     * code in neither list also reports free. Example: state 301 returns true and state 302
     * returns false.
     */
    public synchronized boolean isBusying() {
        LogUtils.e("是否在忙 " + currentCmd);
        if (freeCmds.contains(currentCmd)) {
            return false;
        }
        if (busyCmds.contains(currentCmd)) {
            return true;
        }
        return false;
    }

    /**
     * Only stored and returned here; its accessors are not synchronized.
     */
    private boolean isRecord;

    public boolean isRecord() {
        return isRecord;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }


    /**
     * On success it records the login in MMKV under constants_is_login and shows a toast. On error
     * it only logs the code and message and leaves the flag as it was.
     */
    public void login(String userID, String userSig) {
        TUILogin.login(userID, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                MMKV.defaultMMKV().putBoolean("constants_is_login", true);
                LogUtils.d("IM and TRTC login is success");
                ToastUtils.showLong(BaseApplication.getContext().getString(R.string.login_successful));
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.d("IM and TRTC login is error  msg is" + s + " code is " + i);
            }
        });
    }

    /**
     * Creates the room in free speech mode and maps callback code 0 to onSuccess and any other
     * code to onFail with the SDK message. Unlike enterRoom it does not set currentRoomID, and
     * listeners must not be null here.
     */
    public void createMeeting(String roomID, OnEventListeners listeners) {
        roomCore.createRoom(roomID, TUIRoomCoreDef.SpeechMode.FREE_SPEECH, new TUIRoomCoreCallback.ActionCallback() {
            @Override
            public void onCallback(int i, String s) {
                if (i == 0) {
                    listeners.onSuccess();
                } else {
                    listeners.onFail(s);
                }
            }
        });
    }


    public void enterRoom(String roomID, OnEventListeners listeners) {
        // Restores the room core if it has been cleared, since every call below goes through it.
        if (roomCore == null) {
            roomCore = TUIRoomCore.getInstance(context);
        }

        // Without an IM login it reads the user id and signature saved in MMKV. If either is empty
        // it fails at once with the login_fail text; otherwise it logs in and enters the room only
        // after that login succeeds.
        if (!TUILogin.isUserLogined()) {
            LogUtils.e("加入会议失败   sdk 没有初始化 或者 没有登录 ");
            String userID = MMKV.defaultMMKV().getString("constants_userID", "");
            String userSig = MMKV.defaultMMKV().getString("constants_userSig", "");
            if (StringUtils.isEmpty(userID) || StringUtils.isEmpty(userSig)) {
                if (listeners != null) {
                    listeners.onFail(context.getString(R.string.login_fail));
                }
                return;
            }
            TUILogin.login(userID, userSig, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    roomCore.enterRoom(roomID, new TUIRoomCoreCallback.ActionCallback() {
                        @Override
                        public void onCallback(int i, String s) {
                            if (i == 0) {
                                // Success records the room, which switches MessageListener into
                                // its in-meeting handling; failure clears the room id.
                                currentRoomID = roomID;
                                if (listeners != null)
                                    listeners.onSuccess();
                            } else {
                                currentRoomID = null;
                                if (listeners != null)
                                    listeners.onFail(s);
                            }
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                    if (listeners != null) {
                        listeners.onFail(s);
                    }
                }
            });
            return;
        }
        LogUtils.e("enter room id is " + roomID);
        // Same enter-and-record handling as the re-login path above, used when the user is already
        // logged in.
        roomCore.enterRoom(roomID, new TUIRoomCoreCallback.ActionCallback() {
            @Override
            public void onCallback(int i, String s) {
                if (i == 0) {
                    currentRoomID = roomID;
                    if (listeners != null) {
                        listeners.onSuccess();
                    }
                } else {
                    currentRoomID = null;
                    if (listeners != null) {
                        listeners.onFail(s);
                    }
                }
            }
        });
    }

    /**
     * Only a successful leave clears the room id and resets the command state. On failure both
     * stay, so MessageListener still treats the user as in a meeting.
     */
    public void leaveRoom(OnEventListeners listeners) {
        roomCore.leaveRoom(new TUIRoomCoreCallback.ActionCallback() {
            @Override
            public void onCallback(int i, String s) {
                if (i == 0) {
                    MeetingManager.getInstance().setCurrentRoomID(null);
                    MeetingManager.getInstance().setDefaultCmd();
                    if (listeners != null) listeners.onSuccess();
                } else {
                    if (listeners != null) {
                        listeners.onFail(s);
                    }
                }
            }
        });
    }

    /**
     * Maps code 0 to onSuccess like the other room calls, but leaves currentRoomID and the command
     * state unchanged; listeners must not be null.
     */
    public void destroyRoom(OnEventListeners listeners) {
        roomCore.destroyRoom(new TUIRoomCoreCallback.ActionCallback() {
            @Override
            public void onCallback(int i, String s) {
                if (i == 0) {
                    listeners.onSuccess();
                } else {
                    listeners.onFail(s);
                }
            }
        });
    }

    /**
     * Sends to the current room through TUIRoomCore with the given cmd as the message text and
     * CmdConstants.groupCmd as the command. MessageListener.onRecvNewMessage returns on a bean
     * carrying groupCmd without handling it.
     */
    public void sendCustomGroupMessage(String cmd, TUIRoomCoreCallback.ActionCallback callback) {
        CustomMessageBean customMessageBean = new CustomMessageBean();
        customMessageBean.setMessage(cmd);
        customMessageBean.setCmd(CmdConstants.groupCmd);
        customMessageBean.setRoomId(currentRoomID);
        customMessageBean.setGroupId(currentRoomID);
        customMessageBean.setUserInfo(new CustomMessageBean.UserInfoBean());
        roomCore.sendCustomMessage(customMessageBean.toJson(), callback);
    }

    /**
     * Same as the five-argument form, with an empty meeting name.
     */
    public void sendMessage(String userId, String cmd, String roomId, OnEventListeners listeners) {
        sendMessage(userId, cmd, roomId, "", listeners);
    }


    /**
     * Sends cmd to one user as an IM custom message, not through the room. login() only starts a
     * re-login and does not wait for it, so the send can run while still logged out and then fail
     * through onError. The outgoing cmd is also passed to setCurrentCmd, so sending a busy code
     * marks this device busy.
     */
    public void sendMessage(String userId, String cmd, String roomId, String meetingName, OnEventListeners listeners) {
        login();
        CustomMessageBean customMessageBean = new CustomMessageBean();
        // The readable text is looked up by cmd in CmdConstants.messageReciver.
        customMessageBean.setMessage(CmdConstants.messageReciver.get(cmd));
        customMessageBean.setCmd(cmd);
        customMessageBean.setUserToId(userId);
        customMessageBean.setRoomId(roomId);
        customMessageBean.setGroupId(roomId);
        customMessageBean.setMeetingName(meetingName);
        customMessageBean.setUserInfo(new CustomMessageBean.UserInfoBean());
        MeetingManager.getInstance().setCurrentCmd(cmd);
        // The offline push extension wraps the same message JSON, the sender, the server time and
        // the user name in OfflineMessageContainerBean, stored as Gson JSON bytes.
        OfflineMessageContainerBean offlineMessageContainerBean = new OfflineMessageContainerBean();
        OfflineMessageBean offlineMessageBean = new OfflineMessageBean();
        offlineMessageBean.content = customMessageBean.toJson();
        offlineMessageBean.sender = V2TIMManager.getInstance().getLoginUser();
        offlineMessageBean.action = 2;
        offlineMessageBean.sendTime = V2TIMManager.getInstance().getServerTime();
        offlineMessageBean.nickname = UserInfoManager.getUserName();
        offlineMessageContainerBean.entity = offlineMessageBean;
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        info.setExt(GsonUtils.toJson(offlineMessageContainerBean).getBytes());
        info.setAndroidOPPOChannelID("notification_channel_id_meeting");
        info.setDesc(context.getString(R.string.trtccalling_title_have_a_call_invitation));
        info.setTitle(UserInfoManager.getUserName());
        // Sent one-to-one to userId with no group id and priority 0, and not limited to online
        // users.
        V2TIMMessage v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(customMessageBean.toByte());
        // 只有 901 和 201 指令携带离线推送信息
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, userId, null,
                0,
                false, cmd.equals("901") || cmd.equals("201") ? info : null,
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage v2TIMMessage) {
                        if (listeners != null) {
                            listeners.onSuccess();
                        }
                        LogUtils.e("App发送成功" + customMessageBean.toJson());

                    }

                    @Override
                    public void onError(int i, String s) {
                        if (listeners != null) {
                            listeners.onFail(s);
                        }
                        LogUtils.e("App发送失败" + s, customMessageBean.toJson());
                    }

                    @Override
                    public void onProgress(int i) {
                    }
                });
    }


    /**
     * Each call creates a Timer with its own thread named after key. The task runs once after
     * delay milliseconds. A timer still running under the key is stopped first, so that
     * stopTimeTask can always reach the one running.
     */
    public void startTimeTask(String key, long delay, TimerTask timerTask) {
        stopTimeTask(key);
        Timer timer = new Timer(key);
        // Registering before scheduling lets a task with delay 0 find its own timer if it calls
        // stopTimeTask(key).
        timerMap.put(key, timer);
        timer.schedule(timerTask, delay);
    }

    /**
     * Cancelling discards the timer's pending task and ends its thread; a task that is already
     * running is allowed to finish. For an unknown key only the remove runs, and it has no effect.
     */
    public void stopTimeTask(String key) {
        Timer timer = timerMap.get(key);
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
        timerMap.remove(key);
    }


    private MediaPlayHelper mMediaPlayHelper;

    /**
     * 开始播放拨号音乐
     */
    public void startCallRingAudio(Context context) {
        // The helper is built once, with the context of the first call, and reused until
        // stopCallRingAudio clears it.
        if (mMediaPlayHelper == null) {
            mMediaPlayHelper = new MediaPlayHelper(context);
        }
        mMediaPlayHelper.start(R.raw.callvideo);
    }

    /**
     * 停止拨号音乐
     */
    public void stopCallRingAudio() {
        if (mMediaPlayHelper == null) {
            LogUtils.d("mMediaPlayer", "stop,null");
            return;
        }
        // Clearing the helper makes the next start build a new one from that call's context.
        mMediaPlayHelper.stop();
        mMediaPlayHelper = null;
    }

    /**
     * Starts an IM re-login from the stored credentials and neither waits for nor reports its
     * result. When either credential is empty it shows a toast and opens the login screen through
     * the router instead.
     */
    private void login() {
        if (!TUILogin.isUserLogined()) {
            LogUtils.e("加入会议失败   sdk 没有初始化 或者 没有登录 ");
            String userID = MMKV.defaultMMKV().getString("constants_userID", "");
            String userSig = MMKV.defaultMMKV().getString("constants_userSig", "");
            if (StringUtils.isEmpty(userID) || StringUtils.isEmpty(userSig)) {
                ToastUtils.showLong(R.string.str_login_fail_relogin);
                RouterHelper.getActivity("/login/LoginActivity").navigation();
                return;
            }
            TUILogin.login(userID, userSig, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int i, String s) {
                }
            });
        }
    }
}
