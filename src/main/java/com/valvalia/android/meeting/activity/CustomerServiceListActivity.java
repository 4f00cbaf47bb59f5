/*
 * Lists the users returned by the invite endpoint and starts an app-to-app meeting with one when
 * it is tapped. initView sets the status bar and attaches an empty CustomerServiceAdapter.
 * initData uses that adapter, so it must run after initView. initData loads the list for the
 * stored user id with an empty keyword and fills the adapter on success. A tap creates a group on
 * the server, sends a "201" command with the group id and a meeting name to the tapped user, and
 * opens AnswerActivity with the same values once the send succeeds. A loading dialog covers each
 * of the two requests.
 */
package com.valvalia.android.meeting.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.meeting.OnEventListeners;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.adapter.CustomerServiceAdapter;
import com.valvalia.android.meeting.bean.CreateGroupBean;
import com.valvalia.android.meeting.bean.InviteBean;
import com.valvalia.android.meeting.manager.MeetingManager;
import com.valvalia.android.meeting.meeting.AnswerActivity;
import com.valvalia.android.meeting.viewmodel.InviteViewModel;
import com.valvalia.android.meeting.viewmodel.MeetingViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.weight.CustomLinearLayoutManager;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

import java.util.List;

public class CustomerServiceListActivity extends BaseActivity {

    private RecyclerView inviteRecycle;
    private CustomerServiceAdapter inviteAdapter;
    private InviteViewModel inviteViewModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_customer_service_list;
    }

    @Override
    protected String getTitleStr() {
        return getString(R.string.str_View_the_scene);
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    public void initView() {

        // Resets earlier bar settings, then sets a white status bar with dark icons so the icons
        // stay visible on it.
        ImmersionBar.with(this).reset().statusBarColor(com.valvalia.base.R.color.white).statusBarDarkFont(true).init();

        inviteRecycle = findViewById(R.id.invite_recycle);
        inviteRecycle.setLayoutManager(new CustomLinearLayoutManager(this));
        inviteAdapter = new CustomerServiceAdapter();
        inviteRecycle.setAdapter(inviteAdapter);
    }

    @Override
    public void initData() {

        inviteViewModel = new ViewModelProvider(this).get(InviteViewModel.class);

        MMKV mmkv = MMKV.defaultMMKV();
        // A missing stored user id becomes an empty string; the empty keyword is sent as it is.
        inviteViewModel.getInviteList(mmkv.getString("constants_userID", ""), "").observe(CustomerServiceListActivity.this, new Observer<RxResult<List<InviteBean>>>() {
            @Override
            public void onChanged(RxResult<List<InviteBean>> result) {

                if (result.status == RxStatus.Loading) {
                    showLoading();
                } else if (result.status == RxStatus.Success) {
                    dismissLoading();
                    // A null list leaves the adapter's current rows in place.
                    if (result.data != null) {
                        inviteAdapter.setList(result.data);
                    }
                } else {
                    dismissLoading();
                    // Any status other than Loading or Success shows the error's message in a
                    // toast.
                    ToastUtils.showShort(result.error.getMessage());
                }
            }
        });

        inviteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {

                // The item is read from the adapter's current data at the clicked position.
                InviteBean inviteBean = inviteAdapter.getData().get(position);
                createRoom(inviteBean.getUser_id());
            }
        });
    }

    private void createRoom(String userId) {
        // Looked up on each tap; the provider returns the same instance for mContext every time.
        MeetingViewModel meetingViewModel = new ViewModelProvider(mContext).get(MeetingViewModel.class);
        // The group is created for the stored id of the signed-in user, not the tapped user; the
        // tapped id is only the message target.
        meetingViewModel.createGroupDataSource(MMKV.defaultMMKV().getString("constants_userID", "")).observe(this, new Observer<RxResult<CreateGroupBean>>() {
            @Override
            public void onChanged(RxResult<CreateGroupBean> result) {
                if (result.status == RxStatus.Loading) {
                    showLoading();
                } else if (result.status == RxStatus.Success) {
                    dismissLoading();
                    CreateGroupBean group = result.data;
                    if (group != null && !TextUtils.isEmpty(group.getGroupId())) {
                        // The stored user name followed by the meet_room text; with no stored
                        // name, only that text remains.
                        String meetingName = MMKV.defaultMMKV().getString("constants_userName", "") + getString(R.string.meet_room);
                        // Unlike the device flow, this send also carries the meeting name.
                        MeetingManager.getInstance().sendMessage(userId, "201",
                                group.getGroupId(), meetingName, new OnEventListeners() {
                                    @Override
                                    public void onSuccess() {
                                        // 直接跳转
                                        Intent answerIntent = new Intent(CustomerServiceListActivity.this, AnswerActivity.class);
                                        answerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        answerIntent.putExtra("cmd", "201");
                                        answerIntent.putExtra("room_id", group.getGroupId());
                                        answerIntent.putExtra("user_id", userId);
                                        answerIntent.putExtra("meetingName", meetingName);
                                        // Marks the call as app-to-app for AnswerActivity; the
                                        // device flow does not set this extra.
                                        answerIntent.putExtra("is_app2app", true);
                                        startActivity(answerIntent);

                                    }

                                    @Override
                                    public void onFail(String errorMsg) {
                                        // The send failed, so no screen opens and the user can tap
                                        // again.
                                        ToastUtils.showShort("连接失败，请稍后重试");
                                    }
                                });
                    } else {
                        // A success without a usable group id is handled like a failure, and
                        // nothing is sent.
                        ToastUtils.showShort("连接失败，请稍后重试");
                    }
                } else {
                    // A failed group request ends the loading, logs and shows a toast; no message
                    // is sent.
                    dismissLoading();
                    LogUtils.e(" App 请求获取 group Id 失败 ");
                    ToastUtils.showShort("创建会议失败，请稍后重试");
                }
            }
        });

    }
}
