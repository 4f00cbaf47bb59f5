/*
 * A Dialog that inflates a given layout into a centred window of the given width and height, then
 * hands the inflated root view to an optional listener so the caller can bind its views. The
 * listener must be set before the dialog is first shown, because onCreate runs only once, at that
 * point.
 */
package com.valvalia.android.meeting.old_upload;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.valvalia.android.meeting.R;

public class CustomCenterDialog extends Dialog {

    private final Context context;
    private final int layout;
    private final int height;
    private final int width;
    private View contentView;
    private OnLayoutListener onLayoutListener;

    /**
     * Uses the NoAnimationDialog theme. Width and height go straight to Window.setLayout, so pixel
     * sizes or the MATCH_PARENT and WRAP_CONTENT constants both work.
     */
    public CustomCenterDialog(Context context, int layout,int width,int height) {
        this(context, R.style.NoAnimationDialog, layout, width, height);
    }

    /**
     * The same dialog with another theme.
     */
    protected CustomCenterDialog(Context context, int themeResId, int layout, int width, int height) {
        super(context, themeResId);
        this.context = context;
        this.layout = layout;
        this.height = height;
        this.width = width;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = View.inflate(context, layout, null);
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

    /**
     * 回调接口
     */
    public interface OnLayoutListener {
        void OnLayout(View view);
    }

}
