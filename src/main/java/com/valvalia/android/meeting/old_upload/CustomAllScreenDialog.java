package com.valvalia.android.meeting.old_upload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * CustomCenterDialog's form with the theme passed in, for dialogs that fill the screen.
 */
public class CustomAllScreenDialog extends Dialog {

    private final Context context;
    private final int layout;
    private final int height;
    private final int width;
    private OnLayoutListener onLayoutListener;

    /**
     * width and height go to Window.setLayout, as pixels or as MATCH_PARENT (-1)/WRAP_CONTENT.
     */
    public CustomAllScreenDialog(Context context, int themeResId, int layout, int width, int height) {
        super(context, themeResId);
        this.context = context;
        this.layout = layout;
        this.height = height;
        this.width = width;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, layout, null);
        setContentView(contentView);
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        win.setLayout(width, height);
        if (onLayoutListener != null) {
            onLayoutListener.OnLayout(contentView);
        }
    }

    public void setOnLayoutListener(OnLayoutListener onLayoutListener) {
        this.onLayoutListener = onLayoutListener;
    }

    public interface OnLayoutListener {
        void OnLayout(View view);
    }
}
