/*
 * Receives IM messages for the whole process as one shared listener and acts only on custom
 * messages whose JSON parses into a CustomMessageBean. Each message passes a chain of early
 * returns: it is dropped if it is more than 30 seconds old, unparseable, missing its cmd or user
 * info, a group command, or without a room id. While MeetingManager holds a current room, the
 * message goes no further, and the codes 201, 301, 303, 601, 701 and 901 from another room get a
 * 230 reply. Otherwise every registered UI listener gets the message. A switch then sends busy or
 * 302 replies, opens AnswerActivity, or files invitations in offlineMessages by room id while the
 * app is in the background.
 */
package com.valvalia.android.meeting.manager;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.valvalia.android.meeting.bean.CustomMessageBean;
import com.valvalia.android.meeting.meeting.AnswerActivity;
import com.valvalia.android.meeting.utils.CmdConstants;
import com.valvalia.base.BaseApplication;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MessageListener extends V2TIMAdvancedMsgListener {

    public static final String DEFAULT_OFFLINE_KEY = "MessageListener.offline";

    /**
     * Keyed by the activity's simple class name, so each activity class holds at most one listener
     * and registering again replaces it.
     */
    private ConcurrentHashMap<String, OnMessageCmdListener> cmdListeners = new ConcurrentHashMap<>();
    /**
     * Holds the latest invitation per room id received while the app was in the background; a
     * newer one for the same room replaces the older.
     */
    private ConcurrentHashMap<String, CustomMessageBean> offlineMessages = new ConcurrentHashMap<>();

    /**
     * 这个key 是房间ID
     *
     * @return
     */
    public ConcurrentHashMap<String, CustomMessageBean> getOfflineMessages() {
        return offlineMessages;
    }

    private static volatile MessageListener messageListener;

    /**
     * Same double-checked lazy creation as MeetingManager.getInstance.
     */
    public static MessageListener getInstance() {
        if (messageListener == null) {
            synchronized (MessageListener.class) {
                if (messageListener == null) {
                    messageListener = new MessageListener();
                }
            }
        }
        return messageListener;
    }

    /**
     * 消息 已读
     *
     * @param receiptList 已读回执数组列表
     */
    @Override
    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
        // The receipt, modification and revoke callbacks only log after calling the base class.
        super.onRecvC2CReadReceipt(receiptList);
        LogUtils.e("onRecvC2CReadReceipt", receiptList);
    }

    /**
     * 消息 修改
     *
     * @param msg V2TIMMessage 类
     */
    @Override
    public void onRecvMessageModified(V2TIMMessage msg) {
        super.onRecvMessageModified(msg);
        LogUtils.e("onRecvMessageModified" + msg);
    }

    /**
     * @param msgID 消息唯一标识
     */
    @Override
    public void onRecvMessageRevoked(String msgID) {
        super.onRecvMessageRevoked(msgID);
        LogUtils.e("onRecvMessageRevoked", msgID);
    }

    /**
     * @param msg 新消息
     */
    @Override
    public void onRecvNewMessage(V2TIMMessage msg) {
        super.onRecvNewMessage(msg);
        // Text messages are only logged; the handling below is for custom elements.
        if (msg.getTextElem() != null) {
            if (msg.getTextElem().getText() != null) {
                LogUtils.e("------在线----" + msg.getTextElem().getText());
            }
        }

        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
            V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
            String messageJson = new String(v2TIMCustomElem.getData());
            LogUtils.e("------在线----" + messageJson);
            LogUtils.e(messageJson);

            // Both values are in seconds, so a message stamped 965 with server time 1000 is 35
            // seconds old and is dropped, while one exactly 30 seconds old is still handled.
            // Dropped messages are marked read in both the group and the one-to-one conversation.
            if (V2TIMManager.getInstance().getServerTime() - msg.getTimestamp() > 30) {
                //超过30s 时间戳不处理

                V2TIMManager.getMessageManager().markGroupMessageAsRead(msg.getGroupID(), null);
                V2TIMManager.getMessageManager().markC2CMessageAsRead(msg.getSender(), null);

                LogUtils.e("当前消息的时间与服务器时间相差超过30s 所以不处理此条消息  message body is ", messageJson);
                return;
            }
            CustomMessageBean customMessageBean;
            // Gson reports malformed JSON with runtime exceptions; they are caught here and the
            // message is dropped.
            try {
                customMessageBean = GsonUtils.fromJson(messageJson, CustomMessageBean.class);
            } catch (RuntimeException e) {
                LogUtils.e("消息格式错误 不处理", messageJson);
                return;
            }
            // User info is required because every reply below is addressed to
            // customMessageBean.getUserInfo().getUserId().
            if (customMessageBean == null || customMessageBean.getCmd() == null || customMessageBean.getUserInfo() == null) {
                LogUtils.e("消息内容不完整 不处理", messageJson);
                return;
            }

            //群组消息不需要处理
            if (customMessageBean.getCmd().equals(CmdConstants.groupCmd)) {
                LogUtils.e("当前的cmd为群组消息不处理");
                return;
            }
            // An empty room id is allowed only when the cmd contains 43 anywhere, such as 243 or
            // 343, or equals 021. For example, 201 with no room id is dropped.
            if (StringUtils.isEmpty(customMessageBean.getRoomId()) && !customMessageBean.getCmd().contains("43") && !TextUtils.equals(customMessageBean.getCmd(), "021")) {
                LogUtils.e("接收到的room id 是空 不处理");
                return;
            }

            // A non-empty current room id means a meeting is in progress. In that case the message
            // never reaches the UI listeners or the switch below; only calls are answered, so two
            // users in meetings do not answer each other's replies.
            if (!StringUtils.isEmpty(MeetingManager.getInstance().getCurrentRoomID())) {
                // A message for the current room is dropped without reply unless its cmd contains
                // 41, 42 or 43; those fall through to the reply check, match none of its codes,
                // and are only logged. Example: inside room R1, a 201 for R1 is dropped, while a
                // 201 for R2 gets 230.
                if (TextUtils.equals(MeetingManager.getInstance().getCurrentRoomID(), customMessageBean.getRoomId())
                        && (!customMessageBean.getCmd().contains("41") && !customMessageBean.getCmd().contains("42") && !customMessageBean.getCmd().contains("43"))) {
                    LogUtils.e("接受到的room id和当前的 一样 当前的room ID is" + MeetingManager.getInstance().getCurrentRoomID() + " 接收到的Room ID is " + customMessageBean.getRoomId());
                    return;
                }
                //当前正在会议中，回复对方 230
                if (Arrays.asList("201", "301", "303", "601", "701", "901").contains(customMessageBean.getCmd())) {
                    // sendMessage hands 230 to setCurrentCmd, which ignores it as a defaultCmds
                    // entry, so replying leaves this device's state alone.
                    MeetingManager.getInstance().sendMessage(customMessageBean.getUserInfo().getUserId(), "230", MeetingManager.getInstance().getCurrentRoomID(), null);
                }
                LogUtils.e("当前在会议中 room ID is" + MeetingManager.getInstance().getCurrentRoomID() + " 接收到的 Room ID is " + customMessageBean.getRoomId() + " 发送230指令");
                return;
            }


            // Iterating a ConcurrentHashMap key set tolerates listeners being removed meanwhile,
            // and get can then return null, hence the check. Listeners see every message that
            // reaches this point, including invitations later filed offline.
            for (String key : cmdListeners.keySet()) {
                //回调给UI
                OnMessageCmdListener onMessageCmdListener = cmdListeners.get(key);
                if (onMessageCmdListener != null) {
                    onMessageCmdListener.onCmdMessage(customMessageBean.getCmd(), customMessageBean);
                }
            }

            String cmd = customMessageBean.getCmd();
            LogUtils.e("receiver cmd is " + cmd);
            switch (cmd) {
                case "201":
                case "303":
                case "901":
                    // Busy replies map 201 to 230, 303 to 330 and 901 to 930, and all three are in
                    // defaultCmds, so the state is unchanged. The room id sent is the current one,
                    // which is empty here because the in-meeting branch above has already
                    // returned.
                    if (MeetingManager.getInstance().isBusying()) {
                        MeetingManager.getInstance().sendMessage(customMessageBean.getUserInfo().getUserId(),
                                cmd.equals("201") ? "230" : cmd.equals("303") ? "330" : "930", MeetingManager.getInstance().getCurrentRoomID(), null);
                    } else {
                        // In the background no screen is opened; the invitation waits in
                        // offlineMessages under its room id.
                        if (!BaseApplication.isAppRunningForeground()) {
                            offlineMessages.put(customMessageBean.getRoomId(), customMessageBean);
                            LogUtils.i("application enter background");
                            return;
                        }
                        AnswerActivity.inviteActivity(BaseApplication.getContext(), cmd, customMessageBean.getUserInfo().getUserId(), customMessageBean.getRoomId(),customMessageBean.getUserInfo().getUserName(), customMessageBean.getUserInfo().getAvatar(),customMessageBean.getMeetingName());

                    }
                    break;
                case "240":
                case "241":
                case "242":
                case "243":
                case "340":
                case "341":
                case "342":
                case "343":
                    // These codes drop any stored invitation for the room and cancel
                    // notifications.
                    cleanOffLineMessage(customMessageBean.getRoomId());
                    break;
                case "301":
                    // The 302 reply goes to the sender's group id and passes 302 to setCurrentCmd,
                    // which isBusying treats as free.
                    if (!MeetingManager.getInstance().isBusying()) {
                        MeetingManager.getInstance().sendMessage(customMessageBean.getUserInfo().getUserId(), "302", customMessageBean.getGroupId(), null);
                    }
                    break;
            }


        }

    }

    /**
     * Only empties the map; notifications are left as they are.
     */
    public void cleanAllOffLineMessage() {
        if (offlineMessages != null) {
            offlineMessages.clear();
        }
    }

    /**
     * Does nothing for an empty or unknown room id. When an entry is removed it cancels every
     * notification the app has posted, not only one for that room.
     */
    public void cleanOffLineMessage(String roomId) {
        if (offlineMessages != null) {
            if (!StringUtils.isEmpty(roomId)) {
                if (offlineMessages.containsKey(roomId)) {
                    offlineMessages.remove(roomId);
                    NotificationManager notificationManager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancelAll();
                    }
                }
            }
        }
    }

    /**
     * Passing null unregisters whatever listener is held under the activity's simple class name.
     */
    public void setMessageCallbackToUI(Activity activity, OnMessageCmdListener onMessageCmdListener) {
        if (onMessageCmdListener == null) {
            cmdListeners.remove(activity.getClass().getSimpleName());
            return;
        }
        cmdListeners.put(activity.getClass().getSimpleName(), onMessageCmdListener);
    }


    public interface OnMessageCmdListener {

        /**
         * Called for every message that passes the filters in onRecvNewMessage, before its switch
         * acts; cmd equals customMessageBean.getCmd().
         */
        void onCmdMessage(String cmd, CustomMessageBean customMessageBean);
    }
}
