package com.tencent.rtmp.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the video SDK's render view (the engine and renderer are native): a plain dark
 * view that names whose stream it would show.
 */
public class TXCloudVideoView extends FrameLayout {

    private final TextView label;
    private String streamUserId;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Called by the room stand-in when this view starts showing a member's stream. */
    public void showStream(String userId) {
        streamUserId = userId;
        label.setText(userId);
    }

    public String getStreamUserId() {
        return streamUserId;
    }
}
