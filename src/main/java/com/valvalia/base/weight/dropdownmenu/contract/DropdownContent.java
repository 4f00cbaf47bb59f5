package com.valvalia.base.weight.dropdownmenu.contract;

import android.view.View;

import com.valvalia.base.weight.dropdownmenu.listener.OnChooseListener;

/**
 * The body of a dropdown menu.
 */
public interface DropdownContent<T> {

    /**
     * Makes a fresh view for each opening; a pick is handed to chooseListener.
     */
    View onCreateDropdownView(OnChooseListener<T> chooseListener);
}
