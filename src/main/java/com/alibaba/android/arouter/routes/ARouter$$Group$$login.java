/*
 * Adds the six activity routes of the login group to the map ARouter passes to loadInto, keyed by
 * mixed-case path. Only InputCodeActivity declares typed parameters; every other entry passes null
 * for that argument. The remaining arguments match the other group loaders: a lowercased stored
 * path, group login, priority -1 and extra Integer.MIN_VALUE.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valvalia.android.login.activity.AgreementAndPolicyActivity;
import com.valvalia.android.login.activity.ForgotPasswordActivity;
import com.valvalia.android.login.activity.InputCodeActivity;
import com.valvalia.android.login.activity.LoginActivity;
import com.valvalia.android.login.activity.LoginOfPhoneActivity;
import com.valvalia.android.login.activity.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/AgreementAndPolicyActivity", RouteMeta.build(RouteType.ACTIVITY, AgreementAndPolicyActivity.class, "/login/agreementandpolicyactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/ForgotPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ForgotPasswordActivity.class, "/login/forgotpasswordactivity", "login", null, -1, Integer.MIN_VALUE));
    // The double-brace initializer builds an anonymous HashMap subclass holding this route's four
    // parameter names: phone, sourceType, cityCode and type. Each name maps to the same type code
    // 8, and a new map is created on every call to loadInto.
    atlas.put("/login/InputCodeActivity", RouteMeta.build(RouteType.ACTIVITY, InputCodeActivity.class, "/login/inputcodeactivity", "login", new HashMap<String, Integer>() {{put("phone", 8); put("sourceType", 8); put("cityCode", 8); put("type", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/login/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/login/loginactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/LoginOfPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, LoginOfPhoneActivity.class, "/login/loginofphoneactivity", "login", null, -1, Integer.MIN_VALUE));
    atlas.put("/login/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/login/registeractivity", "login", null, -1, Integer.MIN_VALUE));
  }
}
