package com.valvalia.base.toolskit;

import android.content.Context;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar measurements.
 */
public class StatusBarUtil {

    /**
     * The status bar's height in pixels.
     */
    public static int getStatusBarHeight(Context context) {
        return ImmersionBar.getStatusBarHeight(context);
    }
}
