/*
 * Shows a searchable list of users and sends a meeting invite to whichever one is tapped. initView
 * sets up the list, the close button and a white status bar with dark icons. initData runs the
 * first query and attaches one shared observer, which drives the loading spinner and fills the
 * adapter. Each editor action on the search field runs a new query through that same observer. A
 * tapped row sends an invite message to that user for the current room, and both success and
 * failure close the screen.
 */
package com.valvalia.android.meeting.activity;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.valvalia.android.meeting.OnEventListeners;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.adapter.InviteAdapter;
import com.valvalia.android.meeting.bean.InviteBean;
import com.valvalia.android.meeting.manager.MeetingManager;
import com.valvalia.android.meeting.manager.UserInfoManager;
import com.valvalia.android.meeting.viewmodel.InviteViewModel;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.weight.CustomLinearLayoutManager;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;

import java.util.List;

public class InviteActivity extends BaseActivity {

    /**
     * Intent extra key. Its value is read once in initData and sent as the meeting name of every
     * invite; if the extra is absent, null is sent.
     */
    public static final String MEETING_NAME = "InviteActivity.meeting_name";

    private EditText searchEdittext;

    private RecyclerView inviteRecycle;

    private InviteAdapter inviteAdapter;

    private InviteViewModel inviteViewModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_invite;
    }

    @Override
    protected String getTitleStr() {
        return getString(R.string.invite_members);
    }


    @Override
    public void initView() {
        inviteRecycle = findViewById(R.id.invite_recycle);
        searchEdittext = findViewById(R.id.search_list);
        // The list needs a layout manager before it can lay out any rows the adapter receives.
        inviteRecycle.setLayoutManager(new CustomLinearLayoutManager(this));
        inviteAdapter = new InviteAdapter();
        inviteRecycle.setAdapter(inviteAdapter);
        findViewById(R.id.invite_close).setOnClickListener(view -> finish());
        ImmersionBar.with(this)
                .reset()
                .statusBarColor(com.valvalia.base.R.color.white)
                .statusBarDarkFont(true)
                .init();



    }

    @Override
    public void initData() {

        // The view model is scoped to this activity, so a configuration change returns the same
        // instance.
        inviteViewModel = new ViewModelProvider(this).get(InviteViewModel.class);
        // The query is taken from the search field at startup, and again with its text each time
        // the keyboard's search action is pressed.
        final Observer<RxResult<List<InviteBean>>> listObserver = new Observer<RxResult<List<InviteBean>>>() {
            @Override
            public void onChanged(RxResult<List<InviteBean>> listRxResult) {
                // Loading shows the spinner and Success dismisses it, listing non-null data.
                // Every other status shows a generic error toast.
                if (listRxResult.status == RxStatus.Loading) {
                    showLoading();
                } else if (listRxResult.status == RxStatus.Success) {
                    dismissLoading();
                    if (listRxResult.data != null) {
                        inviteAdapter.setList(listRxResult.data);
                    }
                } else {
                    ToastUtils.showShort(getString(R.string.TUIKitErrorSVRProfileInternalError));
                    dismissLoading();
                }
            }
        };
        // At this point the field usually holds only what the layout put in it, so the first query
        // runs with that text.
        inviteViewModel.getInviteList(UserInfoManager.getUserID(),
                        searchEdittext.getText().toString())
                .observe(this, listObserver);
        // actionId and event are not checked, so any editor action (not only search) starts a
        // query. Returning true consumes the action.
        searchEdittext.setOnEditorActionListener((textView, actionId, event) -> {
            inviteViewModel.getInviteList(UserInfoManager.getUserID(), textView.getText().toString())
                    .observe(this, listObserver);
            return true;
        });
        // Read once, before any row can be tapped, and captured by the click listener below.
        final String meetingName = getIntent().getStringExtra(MEETING_NAME);
        inviteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list from the most
                // recent successful query.
                InviteBean inviteBean = inviteAdapter.getData().get(position);
                // The invite carries the tapped user's id, the fixed code "901", the room id
                // current at send time and the meeting name. The result comes back through
                // OnEventListeners.
                MeetingManager.getInstance().sendMessage(inviteBean.getUser_id(),"901",
                                MeetingManager.getInstance().getCurrentRoomID(),meetingName,
                                new OnEventListeners() {
                                    @Override
                                    public void onSuccess() {
                                        LogUtils.e(" App 邀请成功 Room ID is +"+MeetingManager.getInstance().getCurrentRoomID()+"邀请的是：",inviteBean.toString());
                                        // The first success releases and nulls the view model
                                        // before finishing; a later one only finishes.
                                        if (inviteViewModel != null) {
                                            inviteViewModel.release();
                                            inviteViewModel = null;
                                        }
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String msg) {
                                        // A failed invite also closes the screen. The log line
                                        // still runs, because finish only schedules the activity's
                                        // teardown.
                                        finish();
                                        LogUtils.e("App 邀请失败 Room ID is +"+MeetingManager.getInstance().getCurrentRoomID()+"+邀请的是：",inviteBean.toString());
                                    }
                                });
            }
        });

    }

    @Override
    protected boolean showTitle() {
        return true;
    }
}
