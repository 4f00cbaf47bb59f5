/*
 * Implements the router's login service on top of the AccountManager singleton and MMKV storage.
 * User reads are delegated to AccountManager. Logout wipes the stored login keys, clears the
 * in-memory user, then signs out through TUILogin and reports the result to an optional callback.
 */
package com.valvalia.android.login.router;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.mmkv.MMKV;
import com.tencent.qcloud.tuicore.TUILogin;
import com.valvalia.android.login.AccountManager;
import com.valvalia.core.bean.UserInfoBean;
import com.valvalia.router.LoginService;
import com.valvalia.router.UICallback;

public class LoginServiceImpl implements LoginService<UserInfoBean> {
    @Override
    public UserInfoBean getUserInfo() {
        return AccountManager.getInstance().userInfo();
    }

    @Override
    public void logout(final UICallback.CallBack callBack) {

        // The stored login flag and credentials are cleared before the sign-out request, so local
        // state is already logged out even if TUILogin.logout later reports an error.
        MMKV.defaultMMKV().putBoolean("constants_is_login", false);
        MMKV.defaultMMKV().putString("constants_token", null);
        MMKV.defaultMMKV().putString("constants_userID", null);
        MMKV.defaultMMKV().putString("constants_userSig", null);
        MMKV.defaultMMKV().putString("constants_userName", null);
        MMKV.defaultMMKV().putString("constants_userAvatar", null);

        AccountManager.getInstance().setUserModel(null);
        TUILogin.logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The user is cleared again on success; on error the earlier null stays in place
                // and only the code and description are passed on.
                AccountManager.getInstance().setUserModel(null);
                if (callBack!=null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack!=null) {
                    callBack.onError(code, desc);
                }

            }
        });
    }

    @Override
    public String getUserPhone() {
        return AccountManager.getInstance().getUserInfo().getMobile_phone();
    }
}
