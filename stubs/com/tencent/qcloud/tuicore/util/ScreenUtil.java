package com.tencent.qcloud.tuicore.util;

import android.content.Context;

/** Stand-in for TUICore's screen helper (TUICore is not served by any registry). */
public class ScreenUtil {

    private ScreenUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
