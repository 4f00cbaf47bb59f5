/*
 * Bottom control bar for a meeting with five text buttons: record, mute, video, more and invite.
 * Each tap goes through onClick to one OnControlClickListener. For mute and video, the listener's
 * boolean result becomes the new button state. Record's label and icon change only when the owner
 * calls updateRecordStatus. Each of the three state setters swaps the label and top icon of one
 * TextView and returns early if that view is missing.
 */
package com.valvalia.android.meeting.weight;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SizeUtils;
import com.valvalia.android.meeting.R;

public class ConfControlBar extends RelativeLayout implements View.OnClickListener {
    private LinearLayout controlBarRootView;
    private TextView record_tv;
    private TextView mute_tv;
    private TextView video_tv;
    private TextView more_tv;
    private TextView invite_tv;

    private OnControlClickListener callBack;
    private boolean canClick = false;

    public ConfControlBar(Context context) {
        this(context, null);
    }

    public ConfControlBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Every constructor ends here, so init runs once per instance and the child views exist before
     * any setter is called.
     */
    public ConfControlBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    private void init(Context context) {
        // Inflates the layout into this RelativeLayout itself, then looks up the five buttons; all
        // five share this class as their click listener.
        inflate(context, R.layout.yh_conf_control_bar, this);
        controlBarRootView = findViewById(R.id.yh_conf_control_bar_root_view);
        record_tv = findViewById(R.id.conf_control_record_tv);
        mute_tv = findViewById(R.id.conf_control_mute_tv);
        video_tv = findViewById(R.id.conf_control_video_tv);
        more_tv = findViewById(R.id.conf_control_more_tv);
        invite_tv = findViewById(R.id.conf_control_invite_tv);

        record_tv.setOnClickListener(this);
        mute_tv.setOnClickListener(this);
        video_tv.setOnClickListener(this);
        more_tv.setOnClickListener(this);
        invite_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; if no callback is set, every tap is ignored and the buttons keep
        // their current state.
        int id = view.getId();
        if (id == R.id.conf_control_record_tv) {
            if (callBack != null) {
                callBack.onRecordClick();
            }

        } else if (id == R.id.conf_control_mute_tv) {
            if (callBack != null) {
                // The listener returns the new mute state: true shows yhc_mute_str with
                // meeting_audio_on, and false shows yhc_not_mute_str with meeting_audio_off.
                setMuteState(callBack.onMuteClick());
            }

        } else if (id == R.id.conf_control_video_tv) {
            if (callBack != null) {
                // Same as mute: true shows yhc_close_camera_str with meeting_video_on, and false
                // shows yhc_open_camera_str with meeting_video_off.
                setVideoState(callBack.onVideoClick());
            }

        } else if (id == R.id.conf_control_more_tv) {
            if (callBack != null) {
                callBack.onMoreClick();
            }

        } else if (id == R.id.conf_control_invite_tv) {
            if (callBack != null) {
                callBack.onInviteClick();
            }

        }
    }


    /**
     * Public, so the owner can set the label without a tap; a tap calls it with the listener's
     * result.
     */
    public void setMuteState(boolean value) {
        if (mute_tv == null) {//解决意外崩溃问题
            return;
        }
        if (!value) {
            mute_tv.setText(R.string.yhc_not_mute_str);
            Drawable drawable = getResources().getDrawable(com.valvalia.res.R.mipmap.meeting_audio_off);
            // setCompoundDrawables draws the drawable with its own bounds, so they are first set
            // to its minimum size; without this the bounds would be empty and the icon would not
            // show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // The 5 dp gap between icon and text is converted to pixels for this device's density.
            mute_tv.setCompoundDrawablePadding(SizeUtils.dp2px(5));
            mute_tv.setCompoundDrawables(null, drawable, null, null);
            // requestLayout makes the view remeasure for the new text and icon.
            mute_tv.requestLayout();
        } else {
            mute_tv.setText(R.string.yhc_mute_str);
            Drawable drawable = getResources().getDrawable(com.valvalia.res.R.mipmap.meeting_audio_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mute_tv.setCompoundDrawablePadding(SizeUtils.dp2px(5));
            mute_tv.setCompoundDrawables(null, drawable, null, null);
            mute_tv.requestLayout();
        }
    }

    public void setVideoState(boolean value) {
        if (video_tv == null) {//解决意外崩溃问题
            return;
        }
        if (!value) {
            video_tv.setText(R.string.yhc_open_camera_str);
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_video_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            video_tv.setCompoundDrawablePadding(SizeUtils.dp2px(5));
            video_tv.setCompoundDrawables(null, drawable, null, null);
            video_tv.requestLayout();
        } else {
            video_tv.setText(R.string.yhc_close_camera_str);
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_video_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            video_tv.setCompoundDrawablePadding(SizeUtils.dp2px(5));
            video_tv.setCompoundDrawables(null, drawable, null, null);
            video_tv.requestLayout();
        }
    }

    /**
     * onClick never calls this; only the owner does. true shows end_record with meeting_record_on,
     * and false shows record with meeting_record_off.
     */
    public void updateRecordStatus(boolean value){
        if (record_tv == null) {//解决意外崩溃问题
            return;
        }
        if (value) {
            record_tv.setText(R.string.end_record);
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_record_on);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            record_tv.setCompoundDrawablePadding(SizeUtils.dp2px(5));
            record_tv.setCompoundDrawables(null, drawable, null, null);
            record_tv.requestLayout();
        } else {
            record_tv.setText(R.string.record);
            Drawable drawable = getResources().getDrawable(R.mipmap.meeting_record_off);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            record_tv.setCompoundDrawablePadding(SizeUtils.dp2px(5));
            record_tv.setCompoundDrawables(null, drawable, null, null);
            record_tv.requestLayout();
        }
    }

    public void setOnControlClickListener(OnControlClickListener callBack) {
        this.callBack = callBack;
    }

    /**
     * Mute and video return a boolean that the bar shows as the new state; the other three return
     * nothing and leave the bar as it is.
     */
    public interface OnControlClickListener {
        void onInviteClick();

        void onRecordClick();

        void onMoreClick();

        boolean onMuteClick();

        boolean onVideoClick();
    }


}
