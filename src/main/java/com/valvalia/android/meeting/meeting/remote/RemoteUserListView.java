package com.valvalia.android.meeting.meeting.remote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The root of tuiroom_viewstub_remote_user_list, a panel for the room's remote members. The room
 * screen does not show it.
 */
public class RemoteUserListView extends FrameLayout {

    public RemoteUserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
