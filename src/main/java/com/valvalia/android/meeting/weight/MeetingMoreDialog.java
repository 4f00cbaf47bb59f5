/*
 * Bottom sheet of meeting extras built on BaseSettingFragmentDialog: close, send business card,
 * send to WeChat, chat, a record toggle and finish meeting. Taps go to one OnExitRoomClick
 * listener. The record entry's label and icon are chosen once, when the view is built, from
 * MeetingManager's recording flag. The record and finish-meeting taps also dismiss the dialog
 * instance stored by setUserID, so it must be set before those taps.
 */
package com.valvalia.android.meeting.weight;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.tencent.liteav.tuiroom.ui.widget.base.BaseSettingFragmentDialog;
import com.valvalia.android.meeting.R;
import com.valvalia.android.meeting.manager.MeetingManager;

public class MeetingMoreDialog extends BaseSettingFragmentDialog {

    private String userID;
    private MeetingMoreDialog dialog;
    private OnExitRoomClick click;

    public void setClick(OnExitRoomClick click) {
        this.click = click;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.layout_bottom_dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    /**
     * Sets the dialog instance that the record and finish-meeting taps dismiss, together with a
     * user id.
     */
    public void setUserID(String userID, MeetingMoreDialog dialog) {
        this.userID = userID;
        this.dialog = dialog;
    }


    private void initView(View view) {
        //返回
        view.findViewById(R.id.close_iv).setOnClickListener(v -> {
            dismiss();
        });
        //发送名片
        view.findViewById(R.id.send_business_card).setOnClickListener(v -> {
            if(null != click){
                click.onSendBusinessCard();
            }
        });
        //发送微信好友信息
        view.findViewById(R.id.send_wechat).setOnClickListener(v -> {
            if(null != click){
                click.onSendWeChat();
            }
        });
        //聊天
        view.findViewById(R.id.chatting).setOnClickListener(v ->{
            if(null != click){
                click.onChatClick();
            }
        });
        //录制
        TextView recordView = view.findViewById(R.id.record);
        Drawable drawable;
        // Read only once, here, so the label does not follow later changes to the recording state
        // while the dialog is open.
        if(MeetingManager.getInstance().isRecord()){
            drawable = getResources().getDrawable(com.valvalia.android.meeting.R.mipmap.meeting_more_record_on);
            recordView.setText(getString(com.valvalia.android.meeting.R.string.end_record));
        }else{
            drawable = getResources().getDrawable(com.valvalia.android.meeting.R.mipmap.meeting_more_record_off);
            recordView.setText(getString(R.string.start_record));
        }
        // Bounds are set from the drawable's minimum size because setCompoundDrawables uses them
        // as given; the 15 dp padding is converted to pixels.
        recordView.setCompoundDrawablePadding(SizeUtils.dp2px(15));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        recordView.setCompoundDrawables(null, drawable, null, null);
        recordView.requestLayout();
        recordView.setOnClickListener(v -> {
            // Without a listener, a record tap neither acts nor dismisses; the TextView is passed
            // so the listener can update it.
            if(null != click){
                click.onRecordClick(recordView);
                dialog.dismiss();
            }
        });
        //结束会议
        view.findViewById(R.id.btn_over_meet).setOnClickListener(v -> {
            if(null != click){
                click.onFinishMeetingClick();
            }
            // Dismisses even with no listener, unlike the record tap.
            dialog.dismiss();
        });
    }

    private void initData() {

    }

    public interface OnExitRoomClick {
        void onRecordClick(TextView recordView);
        void onSendBusinessCard();
        void onSendWeChat();
        void onChatClick();
        void onFinishMeetingClick();
    }
}
