package com.valvalia.router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Entry to ARouter: routes to screens by path and hands out the services.
 */
public class RouterHelper {

    public static Postcard getActivity(String path) {
        return ARouter.getInstance().build(path);
    }

    public static RouterService getService() {
        return ARouter.getInstance().navigation(RouterService.class);
    }
}
