/*
 * Starts the application process. onCreate enables Stetho, stores the static instance and turns on
 * logging to file. It sets up IM and crash reporting through initSdk only when the MMKV default
 * store holds true for "is_agree". The IM message listener is registered in every case. An IM SDK
 * listener handles being kicked offline and an expired UserSig in the same way: it shows a toast
 * and calls logout. logout signs out through the router's login service, finishes all tracked
 * activities and opens LoginActivity in a new task.
 */
package com.valvalia.android.app;

import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.facebook.stetho.Stetho;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.valvalia.android.login.activity.LoginActivity;
import com.valvalia.android.meeting.manager.MessageListener;
import com.valvalia.base.manager.ActivityLifecycleManager;
import com.valvalia.core.CoreApplication;
import com.valvalia.router.RouterHelper;

public class AppApplication extends CoreApplication {

    // IM SDKAppID placeholder
    private static final int SDK_APP_ID = 0;

    public static AppApplication instance;
    @Override
    public void onCreate() {
        super.onCreate();
        Stetho.initializeWithDefaults(this);
        instance =this;
        LogUtils.getConfig().setLog2FileSwitch(true);
        // "is_agree" defaults to false, so on a fresh install IM and crash reporting stay off
        // here.
        if (MMKV.defaultMMKV().getBoolean("is_agree", false)) {
            initSdk();
        }
        initMessageListener();

    }

    /**
     * Sets up IM and crash reporting; SplashActivity calls it too, once the user has agreed.
     */
    void initSdk() {
        // loginStatusListener is a field initializer, so it is already assigned by the time
        // onCreate can reach this call.
        TUILogin.init(this, SDK_APP_ID, null, loginStatusListener);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // Crash reports carry the IM SDK's version string as the app version.
        strategy.setAppVersion(V2TIMManager.getInstance().getVersion());
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true, strategy);
    }

    /**
     * Only being kicked offline and an expired signature force a logout; connection failure is
     * just logged, with no retry here.
     */
    V2TIMSDKListener loginStatusListener = new V2TIMSDKListener() {
        @Override
        public void onKickedOffline() {
            LogUtils.e("Application IM 被踢下线啦");

            ToastUtils.showLong(AppApplication.getContext().getString(R.string.restart_login_tip));
            logout();
        }

        @Override
        public void onUserSigExpired() {
            LogUtils.e("Application IM的票据UserSig 过期啦 ");
            ToastUtils.showLong(AppApplication.getContext().getString(R.string.restart_login_tip));
            logout();
        }

        @Override
        public void onConnectFailed(int code, String error) {
            super.onConnectFailed(code, error);
            LogUtils.e("Application  IM 连接失败 ");
        }

        @Override
        public void onConnectSuccess() {
            super.onConnectSuccess();
            LogUtils.d("IM 连接成功 并且已经初始化完 push");

        }
    };

    public void initMessageListener() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(MessageListener.getInstance());
    }

    public void logout() {
        LogUtils.i("IM logout");
        // The null callback means the result of the login-service logout is not observed.
        RouterHelper.getService().getLoginService().logout(null);
        //掉线清空信息
        ActivityLifecycleManager.getInstance().finishAllActivity();
        Intent intent = new Intent(this, LoginActivity.class);
        // The activity is started from the Application context rather than from an Activity, which
        // is why FLAG_ACTIVITY_NEW_TASK is added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("LOGOUT", true);
        startActivity(intent);
    }
}
