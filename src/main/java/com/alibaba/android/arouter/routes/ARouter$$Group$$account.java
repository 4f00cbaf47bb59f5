/*
 * Fills the route map that ARouter passes to loadInto with the six activity destinations of the
 * account group. Each entry is keyed by its mixed-case path, and each put overwrites any entry
 * already held under the same key. All six entries share the same group, priority and extra values
 * and declare no typed parameters.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valvalia.android.account.AccountActivity;
import com.valvalia.android.account.activity.AccountInfoActivity;
import com.valvalia.android.account.activity.ChangePwdActivity;
import com.valvalia.android.account.activity.GeneralSettingsActivity;
import com.valvalia.android.account.activity.RemoteNegotiationRecordActivity;
import com.valvalia.android.account.activity.RemoteRecordListActivity;

import java.util.Map;

public class ARouter$$Group$$account implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteMeta.build takes its arguments in this order: route type, target class, stored path,
    // group name, parameter-type map, priority (-1 here) and extra flags (Integer.MIN_VALUE here).
    // The stored path is lowercased, while the map key keeps the original case. A null map
    // declares no typed extras, and every following line uses the same pattern.
    atlas.put("/account/AccountActivity", RouteMeta.build(RouteType.ACTIVITY, AccountActivity.class, "/account/accountactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/AccountInfoActivity", RouteMeta.build(RouteType.ACTIVITY, AccountInfoActivity.class, "/account/accountinfoactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/ChangePwdActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePwdActivity.class, "/account/changepwdactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/GeneralSettingsActivity", RouteMeta.build(RouteType.ACTIVITY, GeneralSettingsActivity.class, "/account/generalsettingsactivity", "account", null, -1, Integer.MIN_VALUE));
    atlas.put("/account/RemoteNegotiationRecordActivity", RouteMeta.build(RouteType.ACTIVITY, RemoteNegotiationRecordActivity.class, "/account/remotenegotiationrecordactivity", "account", null, -1, Integer.MIN_VALUE));
    // There are six distinct keys, so the map gains six entries unless the caller already held one
    // of these paths.
    atlas.put("/account/RemoteRecordListActivity", RouteMeta.build(RouteType.ACTIVITY, RemoteRecordListActivity.class, "/account/remoterecordlistactivity", "account", null, -1, Integer.MIN_VALUE));
  }
}
