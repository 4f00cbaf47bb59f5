package com.valvalia.core;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;
import com.valvalia.base.BaseApplication;

/**
 * Sets up what the app's Application uses right after super.onCreate(): MMKV, utilcode and
 * ARouter.
 */
public class CoreApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        MMKV.initialize(this);
        Utils.init(this);
        ARouter.init(this);
    }
}
