/*
 * Keeps the logged-in user's LoginBean in a lazily created, process-wide singleton. The bean is
 * persisted as JSON in the default MMKV store under one key and is read back from there on the
 * first lookup. The accessors derive the token, user ID, name and company ID from the cached bean,
 * substituting empty objects or empty strings for missing data. userInfo() copies those values
 * into a UserInfoBean. setUserModel replaces the cache and writes it through to storage, while
 * getLoginInfo reads it lazily.
 */
package com.valvalia.android.login;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.mmkv.MMKV;
import com.valvalia.android.login.bean.LoginBean;
import com.valvalia.core.bean.UserInfoBean;

public class AccountManager {

    private static final String TAG = "AccountManager";

    /**
     * Shared instance, created by getInstance on its first call.
     */
    private static AccountManager sInstance;
    /**
     * Cached login data; null until setUserModel runs or a load from MMKV succeeds, and reloaded
     * from storage on every read while it stays null.
     */
    private LoginBean mUserModel;

    public static AccountManager getInstance() {
        if (sInstance == null) {
            synchronized (AccountManager.class) {
                if (sInstance == null) {
                    sInstance = new AccountManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * While the cache is null, every call retries the load, so a missing or unparsable record
     * costs one storage read per call. Callers always get a non-null bean, a fresh empty LoginBean
     * when nothing could be loaded.
     */
    public synchronized LoginBean getLoginInfo() {
        if (mUserModel == null) {
            loadUserModel();
        }

        return mUserModel == null ? new LoginBean() : mUserModel;
    }

    /**
     * Builds a new snapshot on each call through the accessors below, so the info fields fall back
     * to an empty InfoBean. The IM values, UserSig and app ID, come directly from
     * getGetIMConfig().
     */
    public UserInfoBean userInfo() {
        UserInfoBean userInfo = new UserInfoBean();
        userInfo.setUserID(getUserID());
        userInfo.setUserName(getUserName());
        userInfo.setAvatarUrl(getUserInfo().getTouxiang());
        userInfo.setCompanyName(getUserInfo().getCompany_name());
        userInfo.setUserSig(getLoginInfo().getGetIMConfig().getUsersig());
        userInfo.setToken(getToken());
        userInfo.setCompanyID(getUserInfo().getCompany_id());
        userInfo.setAppID(getLoginInfo().getGetIMConfig().getAppid());
        userInfo.setMobilePhone(getUserInfo().getMobile_phone());
        userInfo.setAddress(getUserInfo().getAddress());
        userInfo.setIs_pretty(getLoginInfo().getIs_pretty());
        return userInfo;
    }

    public String getToken() {
        LoginBean loginBean = getLoginInfo();
        if (loginBean == null) return "";
        return loginBean.getToken();
    }

    public LoginBean.InfoBean getUserInfo() {
        LoginBean.InfoBean infoBean = getLoginInfo().getInfo();
        return infoBean == null ? new LoginBean.InfoBean() : infoBean;
    }

    public String getUserID() {
        LoginBean.InfoBean infoBean = getUserInfo();
        if (infoBean == null) return "";
        // Null and empty user IDs are normalized to "", so callers never receive null.
        if (TextUtils.isEmpty(infoBean.getUser_id())) return "";
        return infoBean.getUser_id();
    }

    public String getCompanyId() {
        LoginBean.InfoBean infoBean = getUserInfo();
        if (infoBean == null) return "";
        // Returns the tourists_company_id field, not the company_id that userInfo() copies; null
        // or empty becomes "".
        if (TextUtils.isEmpty(infoBean.getTourists_company_id())) return "";
        return infoBean.getTourists_company_id();
    }

    public String getUserName() {
        LoginBean.InfoBean infoBean = getUserInfo();
        if (infoBean == null) return "";
        if (TextUtils.isEmpty(infoBean.getFirst_name())) return "";
        return infoBean.getFirst_name();
    }

    /**
     * Synchronized with getLoginInfo so a lazy load running at the same time cannot overwrite the
     * new model. The JSON goes under the same key loadUserModel reads, so the model survives a
     * process restart.
     */
    public synchronized void setUserModel(LoginBean loginBean) {
        mUserModel = loginBean;
        MMKV.defaultMMKV().putString("constants_user_info", GsonUtils.toJson(mUserModel));
    }

    /**
     * Called only from getLoginInfo, which holds the lock. A parse failure is logged and leaves
     * the cache null, so getLoginInfo falls back to an empty bean.
     */
    private void loadUserModel() {
        try {
            mUserModel = GsonUtils.fromJson(
                    MMKV.defaultMMKV().getString("constants_user_info", ""),
                    LoginBean.class);
        } catch (Exception e) {
            LogUtils.e("load user model fail " + e.getMessage());
        }

    }
}
