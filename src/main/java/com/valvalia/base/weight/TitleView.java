/*
 * Builds a title bar in code: a back label at the start, a centred title, and an optional view at
 * the end added by setRightText. The bar is white and at least 48dp tall. setTitle and
 * setRightText may be called any time after construction.
 */
package com.valvalia.base.weight;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

/**
 * The screens' title bar: back on the left, the title in the middle, an optional text on the
 * right.
 */
public class TitleView extends RelativeLayout {

    private final TextView titleText;
    private TextView rightText;

    public TitleView(Context context) {
        super(context);
        // 48dp matches the back label's fixed height, so the label fills the bar.
        setMinimumHeight(SizeUtils.dp2px(48));
        setBackgroundColor(0xFFFFFFFF);

        TextView back = new TextView(context);
        back.setText("<");
        back.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        back.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
        back.setGravity(Gravity.CENTER);
        back.setOnClickListener(v -> {
            // Back works only when the view's context is itself an Activity; any other context,
            // including a wrapper around one, makes the tap do nothing.
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        });
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(48));
        addView(back, backParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        titleText.setTextColor(0xFF333333);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred against the whole bar, not the space between the side views.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Puts the view on the right end of the bar, keeping its own vertical rules.
     */
    public void setRightText(TextView view) {
        // Removes any previous right view, so at most one sits at the end.
        if (rightText != null) {
            removeView(rightText);
        }
        rightText = view;
        // Reuses the view's own RelativeLayout params so its margins and existing rules are kept;
        // the rules below are added to that same object.
        LayoutParams params = view.getLayoutParams() instanceof LayoutParams
                ? (LayoutParams) view.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_END);
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
    }
}
