package com.valvalia.base.weight.dropdownmenu.listener;

/**
 * Receives the item picked in a dropdown menu.
 */
public interface OnChooseListener<T> {

    void onChoose(T data);
}
