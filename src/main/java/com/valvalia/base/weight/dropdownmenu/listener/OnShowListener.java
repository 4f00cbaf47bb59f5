package com.valvalia.base.weight.dropdownmenu.listener;

import android.view.View;

/**
 * Called by a dropdown header when the user asks for the menu; the view is the menu's anchor.
 */
public interface OnShowListener {

    void onShow(View anchor);
}
