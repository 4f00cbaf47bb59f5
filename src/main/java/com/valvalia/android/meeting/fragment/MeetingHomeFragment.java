/*
 * Home tab that shows the user's meetings as a paged list and links to device, customer-service
 * and reservation entries. BasePageFragment drives paging. initData runs a version check whose
 * callback triggers the first requestData, and requestData feeds each page from MeetingViewModel
 * back through onSuccessData or onFailData. convertView binds each MeetingInfoBean row. For rows
 * whose is_existence is not 0 it adds a call-back button, which sends command "601" through
 * MeetingManager and opens AnswerActivity once the send succeeds.
 */
package com.valvalia.android.meeting.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.valvalia.android.meeting.OnEventListeners;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.bean.MeetingInfoBean;
import com.valvalia.android.meeting.manager.MeetingManager;
import com.valvalia.android.meeting.meeting.AnswerActivity;
import com.valvalia.android.meeting.viewmodel.MeetingViewModel;
import com.valvalia.base.BaseApplication;
import com.valvalia.base.base.adapter.ViewHolder;
import com.valvalia.base.base.fragment.BaseFragment;
import com.valvalia.base.base.fragment.BasePageFragment;
import com.valvalia.base.bean.RxPageResultBean;
import com.valvalia.core.base.IMainFragment;
import com.valvalia.core.checkVersion.UpdateUtils;
import com.valvalia.core.network.bean.RxResult;
import com.valvalia.core.network.bean.RxStatus;
import com.valvalia.router.RouterHelper;

public class MeetingHomeFragment extends BasePageFragment<MeetingInfoBean> implements IMainFragment {

    private MeetingViewModel meetingViewModel;
    private UpdateUtils mUpdateUtils;

    public static BaseFragment newInstance() {
        return new MeetingHomeFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.meeting_fragment_meeting_home;
    }

    @Override
    protected XRecyclerView getRecyclerView() {
        return (XRecyclerView) findViewById(R.id.meetingRecycle);
    }

    /**
     * Tab metadata read by the IMainFragment host: index 0, normal and checked icons, and a
     * localized title.
     */
    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public int getTabIconRes() {
        return R.mipmap.icon_meeting_n;
    }

    @Override
    public int getTabIconCheckRes() {
        return R.mipmap.icon_meeting_s;
    }

    @Override
    public String getTitleTxt() {
        return BaseApplication.getContext().getString(R.string.str_tab_meeting);
    }

    @Override
    protected void initView() {
        super.initView();
        // The ViewModelProvider is built on mContext, not on this fragment, so the
        // MeetingViewModel is scoped to that owner and shared with anything else that requests the
        // same class from it.
        meetingViewModel = new ViewModelProvider(mContext).get(MeetingViewModel.class);
        //连线设备
        findViewById(R.id.meetingConnectScene).setOnClickListener(v -> RouterHelper.getActivity("/meeting/ConnectDevicesActivity").navigation());
        //互动客服
        findViewById(R.id.meetingWatchScene).setOnClickListener(v -> RouterHelper.getActivity("/meeting/CustomerServiceListActivity").navigation());
        //预约会议
        findViewById(R.id.meetingReserve).setOnClickListener(v -> ToastUtils.showLong(R.string.str_no_open));

        // initData calls checkVersion on this instance, so it must exist before initData runs;
        // onDestroy releases it.
        mUpdateUtils = new UpdateUtils(mContext);

    }

    @Override
    public void onDestroy() {
        // Released and cleared before super.onDestroy(); the null check makes a second call skip
        // the release.
        if (mUpdateUtils != null) {
            mUpdateUtils.release();
            mUpdateUtils = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // The first page loads only from the version check's callback, as a refresh (isRefresh
        // true) without scrolling to the top.
        mUpdateUtils.checkVersion(() -> requestData(true, false));
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.meeting_item_meeting_list;
    }

    @Override
    protected void convertView(ViewHolder holder, int position, MeetingInfoBean item) {
        holder.setText(R.id.item_meeting_time, item.getAdd_time())
                .setText(R.id.item_meeting_desc, item.getFirst_name())
                .setText(R.id.item_meeting_id, getString(R.string.str_confID) + item.getRoom_id())
                .setText(R.id.item_meeting_status, item.getMeetingStatus());
        TextView callBackView = (TextView) holder.getView(R.id.callBack);
        // is_existence 0 hides the call-back button; any other value shows it.
        callBackView.setVisibility(item.getIs_existence() == 0 ? View.GONE : View.VISIBLE);
        callBackView.setOnClickListener(v -> {
            // 回拨：发送 601 指令，成功后进入接听界面
            MeetingManager.getInstance().sendMessage(item.getUser_my_id(), "601", item.getRoom_id(), new OnEventListeners() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(mContext, AnswerActivity.class);
                    // NEW_TASK lets startActivity work even when the context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The extras repeat the command, room and user sent in the message, so
                    // AnswerActivity receives the same values.
                    intent.putExtra("cmd", "601");
                    intent.putExtra("room_id", item.getRoom_id());
                    intent.putExtra("user_id", item.getUser_my_id());
                    mContext.startActivity(intent);
                }

                @Override
                public void onFail(String message) {
                    ToastUtils.showShort("回拨失败，请稍后重试");
                }
            });
        });
    }

    @Override
    protected void requestData(boolean isRefresh, boolean scrollToTop) {
        // Every call observes a new LiveData tied to the fragment view's lifecycle, so it ends
        // with the view; page number and size come from the base class fields.
        meetingViewModel.queryMeetingList(mCurrentPage, mPageSize).observe(getViewLifecycleOwner(), new Observer<RxResult<RxPageResultBean<MeetingInfoBean>>>() {
            @Override
            public void onChanged(RxResult<RxPageResultBean<MeetingInfoBean>> result) {
                // Loading emissions are ignored. Success passes result.data with the original
                // flags to onSuccessData, and every other status calls onFailData(isRefresh).
                if (result.status == RxStatus.Loading) {
                    // 加载中不处理
                } else if (result.status == RxStatus.Success) {
                    onSuccessData(isRefresh, scrollToTop, result.data);
                } else {
                    onFailData(isRefresh);
                }

            }
        });
    }

}
