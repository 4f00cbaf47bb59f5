/*
 * A bottom-navigation tab that inflates its own layout (icon, background, dot and message badge)
 * and swaps the icon between a default and a checked drawable. Callers load both drawables through
 * initialize, then setChecked shows or hides the background and dot, picks the matching drawable
 * and records the state. The drawable setters read that state, so a replacement reaches the icon
 * only when it matches the current check state. Badge calls pass straight through to the
 * RoundMessageView.
 */
package com.valvalia.android.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.valvalia.base.weight.navigation.internal.RoundMessageView;
import com.valvalia.base.weight.navigation.item.BaseTabItem;

public class MainTab extends BaseTabItem {
    private final RoundMessageView mMessages;
    private ImageView mIcon;
    private View mIconBg;
    private View mIconDot;

    private Drawable mDefaultDrawable;
    private Drawable mCheckedDrawable;
    private String mTitle;
    /**
     * Starts false, so before any setChecked call only setDefaultDrawable updates the icon at
     * once.
     */
    private boolean mChecked;

    public MainTab(Context context) {
        this(context, null);
    }

    public MainTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the layout's root child 0, which setOnClickListener depends
        // on.
        LayoutInflater.from(context).inflate(R.layout.activity_main_tab, this, true);
        mIcon = findViewById(R.id.main_tab_icon);
        mIconBg = findViewById(R.id.main_tab_icon_bg);
        mIconDot = findViewById(R.id.main_tab_dot);
        mMessages = findViewById(R.id.messages);
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // The listener goes on the inflated root child rather than on this view; if no child
        // exists, it is silently dropped.
        View view = getChildAt(0);
        if (view != null)
            view.setOnClickListener(l);
    }

    /**
     * Only stores the drawables; the icon shows nothing until setChecked runs, so call it after
     * initialize.
     */
    public void initialize(int defaultDrawableId, int checkedDrawableId) {
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), defaultDrawableId);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableId);
    }

    public void initialize(int defaultDrawableId, int checkedDrawableId, String title) {
        mDefaultDrawable = ContextCompat.getDrawable(getContext(), defaultDrawableId);
        mCheckedDrawable = ContextCompat.getDrawable(getContext(), checkedDrawableId);
        mTitle = title;
        // setTitle does nothing here, so the title survives only in mTitle for getTitle.
        setTitle(title);
    }


    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            mIconBg.setVisibility(VISIBLE);
            mIconDot.setVisibility(VISIBLE);
            mIcon.setImageDrawable(mCheckedDrawable);
        } else {
            // INVISIBLE rather than GONE keeps their space, so the icon does not shift when the
            // tab toggles.
            mIconBg.setVisibility(INVISIBLE);
            mIconDot.setVisibility(INVISIBLE);
            mIcon.setImageDrawable(mDefaultDrawable);
        }
        mChecked = checked;
    }

    @Override
    public void setMessageNumber(int number) {
        mMessages.setMessageNumber(number);
    }

    @Override
    public void setHasMessage(boolean hasMessage) {
        mMessages.setHasMessage(hasMessage);
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public void setDefaultDrawable(Drawable defaultDrawable) {
        mDefaultDrawable = defaultDrawable;
        // For example, on a checked tab the new default is stored but the icon keeps the checked
        // drawable until setChecked(false).
        if (!mChecked) {
            mIcon.setImageDrawable(mDefaultDrawable);
        }
    }

    @Override
    public void setSelectedDrawable(Drawable selectedDrawable) {
        mCheckedDrawable = selectedDrawable;
        if (mChecked) {
            mIcon.setImageDrawable(mCheckedDrawable);
        }
    }
}
