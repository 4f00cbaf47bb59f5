/*
 * Shows a paged list of users to connect to, lets the user pick one, and starts a call with the
 * picked one. When the list loads through MeetingViewModel, it fills the adapter and starts a
 * timer that sends a "020" command to every listed user every 10 seconds. "021" replies that
 * arrive through MessageListener mark the matching row online and set its in-meeting flag. Tapping
 * connect asks the server for a group id, sends a "701" command with that id to the selected user
 * and, once the send succeeds, opens AnswerActivity. The timer and the message callback run
 * between onResume and onStop, and onStop tears both down.
 */
package com.valvalia.android.meeting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.meeting.OnEventListeners;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.bean.ConnectDevicesBean;
import com.valvalia.android.meeting.bean.CreateGroupBean;
import com.valvalia.android.meeting.bean.CustomMessageBean;
import com.valvalia.android.meeting.manager.MeetingManager;
import com.valvalia.android.meeting.manager.MessageListener;
import com.valvalia.android.meeting.meeting.AnswerActivity;
import com.valvalia.android.meeting.viewmodel.MeetingViewModel;
import com.valvalia.base.base.activity.BasePageActivity;
import com.valvalia.base.base.adapter.ViewHolder;
import com.valvalia.base.bean.RxPageResultBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ConnectDevicesActivity extends BasePageActivity<ConnectDevicesBean> implements MessageListener.OnMessageCmdListener {

    private MeetingViewModel meetingViewModel;
    /**
     * Index of the highlighted row in the adapter's list. It starts at the first row and is not
     * reset when the list reloads, so the connect handler checks it against the list size.
     */
    private int selectPosition = 0;
    /**
     * Null whenever no timer runs; startTimer treats null as "not started".
     */
    private ScheduledExecutorService service;

    @Override
    protected String getTitleStr() {
        return getString(R.string.str_select_devices);
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.meeting_activity_choose_devices;
    }

    @Override
    protected XRecyclerView getRecyclerView() {
        return findViewById(R.id.meetingRecycle);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.meeting_item_connect_list;
    }

    /**
     * Binds one row and also writes the selection back into the item, so each item's select flag
     * matches selectPosition after every redraw.
     */
    @Override
    protected void convertView(ViewHolder viewHolder, int position, ConnectDevicesBean itemData) {
        CircleImageView userHead = (CircleImageView) viewHolder.getView(R.id.userHead);
        Glide.with(mContext).load(itemData.getTouxiang()).into(userHead);
        viewHolder.setText(R.id.userName, itemData.getFirst_name())
                .setText(R.id.userRole, itemData.getPosition());

        viewHolder.getView(R.id.select_bg)
                .setBackgroundResource(selectPosition == position ? R.drawable.shape_meeting_choose_device_s : R.drawable.shape_meeting_choose_device_n);

        itemData.setSelect(selectPosition == position);

        // An is_online of 0 shows offline; any other value counts as online, and only then is the
        // in-meeting flag read.
        int isOnline = itemData.getIs_online();
        TextView userStatus = (TextView) viewHolder.getView(R.id.userStatus);
        if (isOnline == 0) {
            userStatus.setText(getString(R.string.offline));
            userStatus.setTextColor(Color.BLACK);
            userStatus.setBackgroundResource(R.color.Grey500);
        } else {
            if (itemData.getIs_join_meeting() == 1) {// 会议状态，在会议中
                userStatus.setText(getString(R.string.calling));
                userStatus.setTextColor(Color.WHITE);
                userStatus.setBackgroundColor(Color.parseColor("#FD6900"));
            } else { // 不在会议中
                userStatus.setText(getString(R.string.online));
                userStatus.setTextColor(Color.WHITE);
                userStatus.setBackgroundResource(R.color.color_00E8DD);
            }
        }

        // The click moves the highlight to this row's bound position; notifyDataSetChanged redraws
        // both the old and the new highlighted row.
        viewHolder.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void requestData(boolean isRefresh, boolean scrollToTop) {
        // On Success the page goes to the base class and the timer starts; any status other than
        // Loading or Success goes to onFailData.
        meetingViewModel.connectDevicesList().observe(mContext, new Observer<RxResult<RxPageResultBean<ConnectDevicesBean>>>() {
            @Override
            public void onChanged(RxResult<RxPageResultBean<ConnectDevicesBean>> result) {
                if (result.status == RxStatus.Loading) {
                    // 加载中……
                } else if (result.status == RxStatus.Success) {
                    onSuccessData(isRefresh, scrollToTop, result.data);
                    // Runs for every successful page, but startTimer returns at once while a timer
                    // exists, so only one timer runs.
                    startTimer();
                } else {
                    onFailData(isRefresh);
                }
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        // The provider keeps one instance per owner, so later lookups with mContext return this
        // same view model.
        meetingViewModel = new ViewModelProvider(mContext).get(MeetingViewModel.class);
        findViewById(R.id.connectNow).setOnClickListener(view -> {
            // Nothing to connect to until the list holds an item at selectPosition.
            if (selectPosition >= mAdapter.getDataList().size()) {
                return;
            }
            // The item is read when the tap happens, so the message goes to this user even if the
            // highlight moves before the group request answers.
            ConnectDevicesBean connectDevicesBean = mAdapter.getDataList().get(selectPosition);
            MMKV mmkv = MMKV.defaultMMKV();
            // If no user id is stored, an empty string is sent to the server in its place.
            String userId = mmkv.getString("constants_userID", "");
            meetingViewModel.createGroupDataSource(userId).observe(ConnectDevicesActivity.this, new Observer<RxResult<CreateGroupBean>>() {
                @Override
                public void onChanged(RxResult<CreateGroupBean> result) {

                    if (result.status == RxStatus.Loading) {
                        showLoading();
                    } else if (result.status == RxStatus.Success) {
                        dismissLoading();
                        CreateGroupBean group = result.data;
                        if (group != null && !TextUtils.isEmpty(group.getGroupId())) {

                            // The group id doubles as the room id: it goes in the "701" message
                            // and again in the AnswerActivity extras.
                            MeetingManager.getInstance().sendMessage(connectDevicesBean.getUser_id(), "701", group.getGroupId(), new OnEventListeners() {
                                @Override
                                public void onSuccess() {
                                    // 直接跳转
                                    Intent answerIntent = new Intent(ConnectDevicesActivity.this, AnswerActivity.class);
                                    answerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    answerIntent.putExtra("cmd", "701");
                                    answerIntent.putExtra("room_id", group.getGroupId());
                                    answerIntent.putExtra("user_id", connectDevicesBean.getUser_id());
                                    startActivity(answerIntent);
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    // The user stays on the list and can tap connect again.
                                    ToastUtils.showShort("连接失败，请稍后重试");
                                }
                            });
                        } else {
                            // A success without a usable group id is handled like a failure, and
                            // nothing is sent.
                            ToastUtils.showShort("连接失败，请稍后重试");
                        }

                    } else {
                        dismissLoading();
                        // The error view empties the list, so its retry reloads the device list.
                        mAdapter.showErrorView("请求出错了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                requestData(true, true);
                            }
                        });
                    }
                }
            });
        });
    }

    /**
     * The executor and its one periodic task are created lazily and kept until onStop discards
     * them. The next call then creates fresh ones.
     */
    private void startTimer() {

        LogUtils.e("开始计时了----");

        if (service != null) {
            return;
        }
        // A single thread keeps runs from overlapping; each run only posts its work to the UI
        // thread.
        service = Executors.newSingleThreadScheduledExecutor();

        // Runs with no initial delay, then 10 s after each run ends. It sends "020" with an empty
        // payload and no callback to every listed user, on the UI thread that changes the list.
        service.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (mAdapter != null && mAdapter.getDataList().size() > 0) {
                        for (ConnectDevicesBean connectDevicesBean : mAdapter.getDataList()) {
                            // Example: with three rows, each run sends three messages, first at 0
                            // s, then about every 10 s.
                            MeetingManager.getInstance().sendMessage(connectDevicesBean.getUser_id(), "020", "", null);
                        }
                    }
                });
            }
        }, 0, 10, TimeUnit.SECONDS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.e("onResume");
        // Registers this activity for command messages while it is visible; onStop clears the
        // registration by passing null.
        MessageListener.getInstance().setMessageCallbackToUI(this, this);
        // Heartbeats stopped in onStop start again once the list has rows.
        if (!mAdapter.getDataList().isEmpty()) {
            startTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // shutdown stops any further periodic runs, and clearing the field lets the next
        // startTimer build a new executor.
        if (service != null) {
            service.shutdown();
            service = null;
        }

        // Detaches this activity's callback, undoing the registration made in onResume.
        MessageListener.getInstance().setMessageCallbackToUI(this, null);

    }

    @Override
    protected void initData() {
        // Adds nothing to the base class's setup; the list loads through requestData.
        super.initData();
    }

    @Override
    public void onCmdMessage(String cmd, CustomMessageBean bean) {

        // Only "021" changes anything; every other command is ignored.
        if (cmd.equals("021")) {
            CustomMessageBean.UserInfoBean userInfoBean = bean.getUserInfo();

            // Linear search by user id. Only the first match is updated before the loop stops, so
            // later rows with the same id keep their old state.
            for (int i = 0; i < mAdapter.getDataList().size(); i++) {
                ConnectDevicesBean connectDevicesBean = mAdapter.getDataList().get(i);
                if (connectDevicesBean.getUser_id().equals(userInfoBean.getUserId())) {
                    // A reply marks the user online, and the in-meeting flag becomes 1 or 0 from
                    // the message.
                    connectDevicesBean.setIs_online(1);
                    connectDevicesBean.setIs_join_meeting(bean.isInMeeting() ? 1 : 0);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }


        }
    }
}
