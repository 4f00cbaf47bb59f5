/*
 * Registers one service route, /router/RouterService, backed by RouterServiceImpl, in the router
 * group's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valvalia.router.RouterServiceImpl;

import java.util.Map;

public class ARouter$$Group$$router implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // RouteType.PROVIDER marks a service rather than a screen; ARouter$$Providers$$router
    // registers the same class again under its interface name.
    atlas.put("/router/RouterService", RouteMeta.build(RouteType.PROVIDER, RouterServiceImpl.class, "/router/routerservice", "router", null, -1, Integer.MIN_VALUE));
  }
}
