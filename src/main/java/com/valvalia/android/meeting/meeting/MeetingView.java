/*
 * Lays out one enlarged main member above a vertical list of the others and keeps both in step
 * with member, statistics and screen-share updates. setData creates the list adapter and
 * setMainView fills the main slot, and both must run before the methods that read mAdapter or
 * bigMember. Tapping a list item, or calling changeViewPosition, swaps that item with the main
 * member: the old main member is appended to the list and the chosen one is removed. Share state
 * lives both here and in the adapter, so a stop can restart the camera wherever the sharer sits.
 */
package com.valvalia.android.meeting.meeting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;
import com.valvalia.android.meeting.R;
import com.valvalia.base.BaseApplication;
import com.valvalia.base.weight.CustomLinearLayoutManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MeetingView extends RelativeLayout {

    private RecyclerView mRecyclerView;
    private MeetingItemViewAdapter mAdapter;
    /**
     * Passed to the adapter when it is created; click handling indexes it with adapter positions,
     * so both must stay in the same order.
     */
    private List<MemberEntity> memberEntityList;
    private RelativeLayout mainView;
    private Context context;
    /**
     * Member shown in the main slot, set by setMainView and compared by user id in the update
     * methods.
     */
    private MemberEntity bigMember;
    private TUIRoomCore mTUIRoomCore;
    /**
     * Points at the statistics text of the most recently inflated main layout, so
     * updateUserStatistics writes into the current main view.
     */
    private TextView userStatistics;


    /**
     * Set to 1 while sharing and to 2 only when the main member stops sharing; the next
     * notifyItemChanged for that member restarts its camera and clears it to 0.
     */
    private int screenType;

    public MeetingView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_view, this);
        initView();
    }

    private void initView() {
        mTUIRoomCore = TUIRoomCore.getInstance(context);
        mainView = findViewById(R.id.main_view);
        mRecyclerView = findViewById(R.id.item_recycle);
        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    private void showListView() {
        // The adapter is built only once; later calls just replace the click listener.
        if (mAdapter == null) {
            mAdapter = new MeetingItemViewAdapter(mTUIRoomCore, memberEntityList);
            mRecyclerView.setAdapter(mAdapter);
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MemberEntity item = memberEntityList.get(position);
                // addData appends, so the old main member goes to the end and the tapped position
                // still points at the tapped item when removeAt runs. For example, with 3 items
                // and a tap on index 1, the list grows to 4 and index 1 is removed.
                mAdapter.addData(bigMember);
                setMainView(item);
                mAdapter.removeAt(position);
            }
        });
    }

    public void changeViewPosition() {
        // Promotes the first list item; the list must be non-empty, because get(0) throws
        // otherwise.
        MemberEntity item = memberEntityList.get(0);
        mAdapter.addData(bigMember);
        setMainView(item);
        mAdapter.removeAt(0);
    }

    /**
     * 会议中成员刷新当前成员
     *
     * @param position
     */
    public void notifyItemInserted(int position) {
        showListView();
        mAdapter.notifyItemInserted(position);
    }

    /**
     * 设置大窗口
     */
    public void setMainView(final MemberEntity item) {
        bigMember = item;
        // A fresh member layout is inflated on every call and replaces whatever the main slot
        // held, including a share view.
        View memberView = inflate(context, R.layout.tuiroom_item_member, null);
        TextView userName = memberView.findViewById(R.id.tv_user_name);
        userStatistics = memberView.findViewById(R.id.user_statistics);
        FrameLayout frameLayout = memberView.findViewById(R.id.fl_container);
        CircleImageView imgUserHead = memberView.findViewById(R.id.img_user_head);
        RoomVideoView roomVideoView = item.getRoomVideoView();
        if (roomVideoView != null) {
            roomVideoView.setWaitBindGroup(frameLayout);
        }
        ImageLoader.loadImage(BaseApplication.getContext(), imgUserHead, item.getUserAvatar(), R.mipmap.default_avatar);
        userName.setText(item.getUserName());
        RoomVideoView playVideoView = item.getRoomVideoView();
        playVideoView.setNeedAttach(item.isVideoAvailable());
        playVideoView.refreshParent();
        // Render params follow the member's role: true only for ROLE_BIG_SCREEN, whereas list
        // tiles always pass false.
        mTUIRoomCore.setRemoteRenderParams(item.getUserId(),item.getRoleId() == MemberEntity.ROLE_BIG_SCREEN);
        mainView.removeAllViews();
        mainView.addView(memberView);
    }

    /**
     * 设置成员数据
     *
     * @param list
     */
    public void setData(List<MemberEntity> list) {
        this.memberEntityList = list;
        showListView();
    }

    /**
     * 成员更新数据源
     *
     * @param entity
     */
    public void notifyItemChanged(MemberEntity entity) {
        // Only the first entry with a matching user id is rebound; the loop stops there.
        for (int i = 0; i < memberEntityList.size(); i++) {
            MemberEntity info = memberEntityList.get(i);
            if (info.getUserId().equals(entity.getUserId())) {
                if (mAdapter != null) {
                    mAdapter.notifyItemChanged(i);
                }
                break;
            }
        }

        // The main slot is refreshed apart from the list; under type 2 its camera is restarted
        // once and the type is cleared.
        if (bigMember.getUserId().equals(entity.getUserId())) {
            entity.getRoomVideoView().refreshParent();
            if (screenType == 2) {
                bigMember.getRoomVideoView().setNeedAttach(true);
                bigMember.getRoomVideoView().refreshParent();
                screenType = 0;
                mTUIRoomCore.startRemoteView(bigMember.getUserId(), bigMember.getRoomVideoView().getPlayVideoView(), TUIRoomCoreDef.SteamType.CAMERA, null);
            }
        }
    }

    public void updateUserStatistics(MemberEntity mUserEntity, String statistics) {
        // The main member's text is set directly and not stored on the entity; a list member's
        // value is stored on the entity, so convert shows it when its tile rebinds.
        if (mUserEntity.getUserId().equals(bigMember.getUserId())) {
            userStatistics.setText(statistics);}
        else{
            int position  = mAdapter.getData().indexOf(mUserEntity);
            mUserEntity.setStatistics(statistics);
            mAdapter.notifyItemChanged(position);
        }
    }

    /**
     * When sharing starts and the sharer is the main member, the main layout is rebuilt with the
     * screen stream. Otherwise the whole list rebinds, so the sharer's item pulls the screen stream
     * under type 1. When sharing stops, the screen stream is stopped and type 2, in the list or the
     * main view, wherever the sharer is, makes its rebind switch back to the camera.
     */
    public void notifyScreenShare(boolean isShare, MemberEntity userEntity) {
        if (isShare) {
            //当前共享屏幕状态
            mAdapter.setScreenType(1);
            mAdapter.setScreenUserId(userEntity.getUserId());
            screenType = 1;
            if (bigMember.getUserId().equals(userEntity.getUserId())) {
                View memberView = inflate(context, R.layout.tuiroom_item_member, null);
                TextView userName = memberView.findViewById(R.id.tv_user_name);
                userStatistics = memberView.findViewById(R.id.user_statistics);
                FrameLayout frameLayout = memberView.findViewById(R.id.fl_container);
                CircleImageView imgUserHead = memberView.findViewById(R.id.img_user_head);
                RoomVideoView roomVideoView = userEntity.getRoomVideoView();
                if(roomVideoView!=null){
                    roomVideoView.setWaitBindGroup(frameLayout);
                }
                frameLayout.removeAllViews();
                // The screen stream is rendered into the member's RoomVideoView after the
                // container has been emptied; the camera comes back only through the type 2 path
                // when sharing stops.
                mTUIRoomCore.startRemoteView(userEntity.getUserId(),roomVideoView, TUIRoomCoreDef.SteamType.SCREE,null);
                ImageLoader.loadImage(context, imgUserHead, userEntity.getUserAvatar(), R.mipmap.default_avatar);
                userName.setText(userEntity.getUserName());
                userEntity.getRoomVideoView().refreshParent();
                mTUIRoomCore.setRemoteRenderParams(userEntity.getUserId(),userEntity.getRoleId() == MemberEntity.ROLE_BIG_SCREEN);
                mainView.removeAllViews();
                mainView.addView(memberView);
            } else {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // 当前停止屏幕共享
            boolean mainShared = bigMember.getUserId().equals(userEntity.getUserId());
            // Example: a sharer in the list gives adapter type 2 and view type 0, while a sharer
            // in the main slot gives adapter type 0 and view type 2, so notifyItemChanged below
            // restarts the camera where the sharer is.
            mAdapter.setScreenType(mainShared ? 0 : 2);
            screenType = mainShared ? 2 : 0;
            mTUIRoomCore.stopRemoteView(userEntity.getUserId(),TUIRoomCoreDef.SteamType.SCREE,null);
            notifyItemChanged(userEntity);
        }
    }

    /**
     * 移除item
     *
     * @param position
     */
    public void notifyItemRemoved(int position,String userId) {
        // showListView makes sure an adapter exists before the removal is announced.
        showListView();
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(position);
        }
    }


    public boolean isShareScreen() {
        return false;
    }
}
