/*
 * Tracks activities through lifecycle callbacks: each created activity is kept until it is
 * destroyed, and each started one until it is stopped. The lists fill only after the shared
 * instance is registered as the application's callbacks. isForeground reads the started list and
 * finishAllActivity reads the created list.
 */
package com.valvalia.base.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities, in creation order, and the started ones.
 */
public class ActivityLifecycleManager implements Application.ActivityLifecycleCallbacks {

    private static ActivityLifecycleManager instance;

    private final List<Activity> activities = new ArrayList<>();
    private final List<Activity> started = new ArrayList<>();

    /**
     * Made lazily on first call; synchronized so that two threads calling at once still share one
     * instance.
     */
    public static synchronized ActivityLifecycleManager getInstance() {
        if (instance == null) {
            instance = new ActivityLifecycleManager();
        }
        return instance;
    }

    /**
     * True while one of the app's activities is started and not finishing.
     */
    public boolean isForeground() {
        // The started list holds activities between onStart and onStop, so a finishing activity
        // that is still visible does not count.
        for (Activity activity : started) {
            if (!activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    public void finishAllActivity() {
        // Loops over a copy so the list can change during the loop without breaking the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared at once; the destroy callbacks that arrive later then find nothing to remove.
        activities.clear();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started.add(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        started.remove(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
