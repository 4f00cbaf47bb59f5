/*
 * Settings screen that wires each row of its layout to an action. Rows open the language page, the
 * change-password route, the system notification settings or a web page, or run a version check.
 * Two switches keep their state in default MMKV, and each is read there when the view is built, so
 * it shows the stored value. The message-notification switch also updates the IM SDK's offline
 * push config: it registers the saved push token when turned on and passes null when turned off.
 * The SDK's result is only logged.
 */
package com.valvalia.android.account.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.account.R;
import com.valvalia.android.account.databinding.ActivityGeneralSettingsBinding;
import com.valvalia.android.account.weight.AccountTextMore;
import com.valvalia.base.base.activity.BaseActivity;
import com.valvalia.base.base.activity.ChangeLanguageActivity;
import com.valvalia.base.base.activity.WebViewActivity;
import com.valvalia.core.checkVersion.UpdateUtils;
import com.valvalia.router.RouterHelper;

public class GeneralSettingsActivity extends BaseActivity<ActivityGeneralSettingsBinding> {
    @Override
    protected boolean isUserViewBinding() {
        return true;
    }

    @Override
    protected boolean showTitle() {
        return true;
    }

    @Override
    protected String getTitleStr() {
        return getString(R.string.str_setting);
    }

    @Override
    protected void initView() {
        super.initView();
        binding.changeLanguage.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, ChangeLanguageActivity.class);
            startActivity(intent);
        });
        binding.changePwd.setOnClickListener(view -> {
            // Navigates by route path through RouterHelper rather than by a class reference.
            RouterHelper.getActivity("/account/ChangePwdActivity").navigation();
        });
        binding.checkVersion.setOnClickListener(view -> {
            UpdateUtils updateUtils = new UpdateUtils(mContext);
            // The callback only overrides onNotUpdateVersion, which shows a short toast when no
            // newer version is found.
            updateUtils.checkVersion(new UpdateUtils.CheckVersionCallback() {
                @Override
                public void onNotUpdateVersion() {
                    ToastUtils.showShort(R.string.str_no_update);
                }
            });
        });
        // Defaults to true when the key was never written, so the switch starts on for a fresh
        // install.
        boolean checkboxSelected = MMKV.defaultMMKV().getBoolean("message_notify", true);
        binding.messageNotify.setSwitchSelectListener(checkboxSelected, new AccountTextMore.OnSwitchSelectListener() {
            @Override
            public void onSwitchSelectListener(boolean selected) {
                // The choice is saved before the SDK call, so it stays saved even if onError fires
                // later.
                MMKV.defaultMMKV().putBoolean("message_notify", selected);

                V2TIMOfflinePushConfig v2TIMOfflinePushConfig = null;
                if (selected) {
                    // The token comes from MMKV under "constants_push_token" and falls back to an
                    // empty string when absent.
                    String pushToken = MMKV.defaultMMKV().getString("constants_push_token", "");
                    v2TIMOfflinePushConfig = new V2TIMOfflinePushConfig(0, pushToken, true);
                }
                // 更新离线推送配置，关闭时传入 null
                V2TIMManager.getOfflinePushManager().setOfflinePushConfig(v2TIMOfflinePushConfig, new V2TIMCallback() {
                    @Override
                    public void onError(int code, String desc) {
                        // Failures are only logged with their code and description; the stored
                        // switch value is not rolled back.
                        LogUtils.e(TAG, "----------- ThirdPushTokenMgr code is " + code);
                        LogUtils.e(TAG, "----------- ThirdPushTokenMgr desc is " + desc);
                    }

                    @Override
                    public void onSuccess() {
                        LogUtils.d(TAG, "setOfflinePushToken success");
                    }
                });
            }
        });

        // Off by default; this switch only stores its state and triggers nothing else here.
        boolean networkConditionChecked = MMKV.defaultMMKV().getBoolean("constants_statistics ", false);
        binding.networkCondition.setSwitchSelectListener(networkConditionChecked, new AccountTextMore.OnSwitchSelectListener() {
            @Override
            public void onSwitchSelectListener(boolean selected) {
                MMKV.defaultMMKV().putBoolean("constants_statistics ", selected);
            }
        });
        binding.NotifySettings.setOnClickListener(view -> {
            // There are three paths by API level. Oreo and later open the page of the
            // "notification_channel_id_meeting" channel, but only if that channel already exists;
            // otherwise the tap does nothing. Lollipop through Nougat open the app notification
            // page, using the extra keys app_package and app_uid. Older releases fall back to the
            // app details page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null && manager.getNotificationChannel("notification_channel_id_meeting") != null) {
                    // 跳转到该通知渠道的设置页
                    Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, "notification_channel_id_meeting");
                    startActivity(intent);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                startActivity(intent);
            } else {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });

        // Both legal rows open WebViewActivity with a title and a fixed page address, passed in
        // the WebViewTitle and WebViewURL extras.
        binding.userAgreement.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("WebViewTitle", mContext.getString(R.string.str_userAgreement));
            intent.putExtra("WebViewURL", "https://docs.example/v1/userAgreement.html");
            mContext.startActivity(intent);
        });

        binding.privacyPolicy.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("WebViewTitle", mContext.getString(R.string.str_privacyPolicy));
            intent.putExtra("WebViewURL", "https://docs.example/v1/privacyPolicy.html");
            mContext.startActivity(intent);
        });
    }
}
