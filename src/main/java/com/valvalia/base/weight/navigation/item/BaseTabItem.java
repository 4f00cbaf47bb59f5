package com.valvalia.base.weight.navigation.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * One tab of a bottom navigation bar: checked state, message badge, title and icons.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setChecked(boolean checked);

    /**
     * Shows the count of unread messages; 0 or less hides it.
     */
    public abstract void setMessageNumber(int number);

    /**
     * Shows or hides the unread dot that carries no count.
     */
    public abstract void setHasMessage(boolean hasMessage);

    public abstract void setTitle(String title);

    public abstract String getTitle();

    public abstract void setDefaultDrawable(Drawable defaultDrawable);

    public abstract void setSelectedDrawable(Drawable selectedDrawable);
}
