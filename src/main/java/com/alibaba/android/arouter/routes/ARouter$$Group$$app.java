/*
 * Registers the app group's two activity routes, for the main and splash screens, in the map
 * ARouter passes to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valvalia.android.app.EovoboMainActivity;
import com.valvalia.android.app.SplashActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/EovoboMainActivity", RouteMeta.build(RouteType.ACTIVITY, EovoboMainActivity.class, "/app/eovobomainactivity", "app", null, -1, Integer.MIN_VALUE));
    // A Map lookup by the key /app/SplashActivity is case-sensitive; only the stored path
    // /app/splashactivity is lowercase.
    atlas.put("/app/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/splashactivity", "app", null, -1, Integer.MIN_VALUE));
  }
}
