package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Plain stand-in for Bugly's crash reporting: it keeps the settings and sends nothing, so no crash
 * report leaves the machine.
 */
public class CrashReport {

    private static UserStrategy strategy;

    private CrashReport() {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        strategy = userStrategy;
    }

    public static class UserStrategy {
        private String appVersion;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }
    }
}
