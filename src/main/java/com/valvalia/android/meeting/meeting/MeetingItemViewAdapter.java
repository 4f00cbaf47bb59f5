/*
 * Binds each member in the side list to a fixed-size tile and decides which remote stream, if any,
 * plays in it. MeetingView drives it by setting screenType and screenUserId before rebinding.
 * convert reads both on every bind and resets type 2 to 0 itself. Each bind first resets the
 * member's render params and hands the tile's container to the member's RoomVideoView.
 */
package com.valvalia.android.meeting.meeting;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.basic.ImageLoader;
import com.tencent.liteav.tuiroom.model.TUIRoomCore;
import com.tencent.liteav.tuiroom.model.TUIRoomCoreDef;
import com.tencent.qcloud.tuicore.util.ScreenUtil;
import com.valvalia.android.meeting.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MeetingItemViewAdapter extends BaseQuickAdapter<MemberEntity, BaseViewHolder> {

    /**
     * Engine instance passed in by MeetingView; used for every start and stop of a remote stream.
     */
    private TUIRoomCore mTUIRoomCore;

    public MeetingItemViewAdapter(TUIRoomCore tuiRoomCore, List<MemberEntity> memberEntityList){
        super(R.layout.tuiroom_item_member,memberEntityList);
        this.mTUIRoomCore = tuiRoomCore;
    }
    /**
     * 0 means the camera stream follows cameraAvailable. 1 means the sharer's item pulls the
     * screen stream. 2 means the next remote item bound pulls the camera stream and then resets
     * this to 0, so only that one item is forced back.
     */
    private int  screenType;
    /**
     * User id of the current sharer; compared only while screenType is 1.
     */
    private String screenUserId;


    public void setScreenType(int screenType){
        this.screenType = screenType;
    }

    public void setScreenUserId(String screenUserId){
        this.screenUserId = screenUserId;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberEntity item) {
        RelativeLayout relativeLayout = helper.getView(R.id.rl_content);
        helper.setText(R.id.user_statistics,item.getStatistics());

        ViewGroup.LayoutParams layoutParams = relativeLayout.getLayoutParams();
        // Tile width is a fifth of the screen and the height keeps a 9:16 portrait shape in
        // integer math: on a 1080 px wide screen the width is 216 and the height is 216*16/9 =
        // 384.
        int width = (ScreenUtil.getScreenWidth(getContext()) / 5);
        layoutParams.width = width;
        layoutParams.height = width * 16/9;
        relativeLayout.setLayoutParams(layoutParams);

        helper.setText(R.id.tv_user_name, item.getUserName());
        FrameLayout frameLayout = helper.getView(R.id.fl_container);
        CircleImageView imgUserHead = helper.getView(R.id.img_user_head);

        ImageLoader.loadImage(getContext(), imgUserHead, item.getUserAvatar(), com.tencent.liteav.tuiroom.R.drawable.tuiroom_head);
        RoomVideoView roomVideoView = item.getRoomVideoView();
        if (roomVideoView != null) {
            roomVideoView.setWaitBindGroup(frameLayout);
        }
        boolean cameraAvailable = item.isCameraAvailable();
        mTUIRoomCore.setRemoteRenderParams(item.getUserId(),  false);
        // The local member never starts or stops a remote stream; its view attaches only when
        // video is available, and refreshParent is called either way.
        if(item.isSelf()){
            if (item.isVideoAvailable()){
                RoomVideoView playVideoView = item.getRoomVideoView();
                playVideoView.setNeedAttach(true);
            }
            item.getRoomVideoView().refreshParent();
        } else {
            // Under type 1, only the sharer's tile takes this branch; other remote tiles fall
            // through to the camera rule at the end.
            if (screenType == 1 && item.getUserId().equals(screenUserId)) {
                item.getRoomVideoView().setNeedAttach(true);
                item.getRoomVideoView().refreshParent();
                mTUIRoomCore.startRemoteView(item.getUserId(), item.getRoomVideoView().getPlayVideoView(), TUIRoomCoreDef.SteamType.SCREE, null);
            } else if (screenType == 2) {
                item.getRoomVideoView().setNeedAttach(true);
                item.getRoomVideoView().refreshParent();
                screenType = 0;
                mTUIRoomCore.startRemoteView(item.getUserId(), item.getRoomVideoView().getPlayVideoView(), TUIRoomCoreDef.SteamType.CAMERA, null);
            } else  {
                // The camera plays only when the member's camera is on and RoomMainActivity allows
                // receiving others' video; otherwise the camera stream is stopped for that member.
                if (cameraAvailable && RoomMainActivity.receivesOthersVideo()) {
                    item.getRoomVideoView().setNeedAttach(true);
                    item.getRoomVideoView().refreshParent();
                    mTUIRoomCore.startRemoteView(item.getUserId(), item.getRoomVideoView().getPlayVideoView(), TUIRoomCoreDef.SteamType.CAMERA, null);
                } else {
                    mTUIRoomCore.stopRemoteView(item.getUserId(), TUIRoomCoreDef.SteamType.CAMERA, null);
                }
            }
        }
    }
}
