/*
 * Lists RouterServiceImpl in the providers map under an interface name instead of a path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.valvalia.router.RouterServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$router implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The interface-name key lets a lookup by service type find RouterServiceImpl. The stored path
    // /router/RouterService keeps its capitals, unlike the lowercased path in the router group
    // table.
    providers.put("com.valvalia.router.RouterService", RouteMeta.build(RouteType.PROVIDER, RouterServiceImpl.class, "/router/RouterService", "router", null, -1, Integer.MIN_VALUE));
  }
}
