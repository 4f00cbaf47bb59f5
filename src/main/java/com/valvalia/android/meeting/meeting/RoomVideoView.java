package com.valvalia.android.meeting.meeting;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * One member's video. It moves between the main view and the list items: the holder it is to show
 * in is set with setWaitBindGroup, and refreshParent puts it there when it needs attaching, or takes
 * it out of its holder when not, so the avatar beneath shows.
 */
public class RoomVideoView extends TXCloudVideoView {

    private ViewGroup waitBindGroup;
    private boolean needAttach;

    public RoomVideoView(Context context) {
        super(context);
    }

    public void setWaitBindGroup(ViewGroup waitBindGroup) {
        this.waitBindGroup = waitBindGroup;
    }

    public void setNeedAttach(boolean needAttach) {
        this.needAttach = needAttach;
    }

    public void refreshParent() {
        ViewParent parent = getParent();
        if (needAttach && parent == waitBindGroup) {
            return;
        }
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        if (needAttach && waitBindGroup != null) {
            waitBindGroup.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The view the member's stream is played in.
     */
    public TXCloudVideoView getPlayVideoView() {
        return this;
    }
}
