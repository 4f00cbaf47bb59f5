package com.valvalia.android.meeting.old_upload;

import android.content.Context;

/**
 * CustomCenterDialog's form with the theme passed in, for dialogs that fill the screen.
 */
public class CustomAllScreenDialog extends CustomCenterDialog {

    /**
     * width and height go to Window.setLayout, as pixels or as MATCH_PARENT (-1)/WRAP_CONTENT.
     */
    public CustomAllScreenDialog(Context context, int themeResId, int layout, int width, int height) {
        super(context, themeResId, layout, width, height);
    }
}
