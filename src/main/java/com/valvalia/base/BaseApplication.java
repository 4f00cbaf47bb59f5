package com.valvalia.base;

import android.app.Application;
import android.content.Context;

import com.valvalia.base.manager.ActivityLifecycleManager;

/**
 * Base of the app's Application: holds the instance for {@link #getContext()} and tracks the
 * activities through {@link ActivityLifecycleManager}.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(ActivityLifecycleManager.getInstance());
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * True while one of the app's activities is in front.
     */
    public static boolean isAppRunningForeground() {
        return ActivityLifecycleManager.getInstance().isForeground();
    }
}
