package com.luck.lib.camerax.listener;

/**
 * Part of the stand-in for the camerax camera library (see SimpleCameraX): a button of the camera
 * screen was pressed.
 */
public interface ClickListener {

    void onClick();
}
