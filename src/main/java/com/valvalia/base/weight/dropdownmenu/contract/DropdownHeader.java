package com.valvalia.base.weight.dropdownmenu.contract;

import com.valvalia.base.weight.dropdownmenu.listener.OnShowListener;

/**
 * The always-visible part of a dropdown menu: it opens the menu and shows the chosen item.
 */
public interface DropdownHeader<T> {

    /**
     * Shows the item just chosen in the menu.
     */
    void onChoose(T data);

    /**
     * Told each time the menu opens (true) or closes (false).
     */
    void onChange(boolean isShowing);

    /**
     * Wires the header's own trigger to the listener that opens the menu.
     */
    void setupShowListener(OnShowListener listener);
}
