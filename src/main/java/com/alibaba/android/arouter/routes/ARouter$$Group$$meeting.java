/*
 * Registers the meeting group's three activity routes in the map passed to loadInto, keyed by
 * mixed-case path with lowercased stored paths.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.valvalia.android.meeting.activity.ConnectDevicesActivity;
import com.valvalia.android.meeting.activity.CustomerServiceListActivity;
import com.valvalia.android.meeting.old_upload.NoPeopleSettingActivity;

import java.util.Map;

public class ARouter$$Group$$meeting implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/meeting/ConnectDevicesActivity", RouteMeta.build(RouteType.ACTIVITY, ConnectDevicesActivity.class, "/meeting/connectdevicesactivity", "meeting", null, -1, Integer.MIN_VALUE));
    atlas.put("/meeting/CustomerServiceListActivity", RouteMeta.build(RouteType.ACTIVITY, CustomerServiceListActivity.class, "/meeting/customerservicelistactivity", "meeting", null, -1, Integer.MIN_VALUE));
    // NoPeopleSettingActivity sits in a different package from the other two classes. It still
    // belongs to the meeting group, because the group comes from the path and the group argument,
    // not from the class's package.
    atlas.put("/meeting/NoPeopleSettingActivity", RouteMeta.build(RouteType.ACTIVITY, NoPeopleSettingActivity.class, "/meeting/nopeoplesettingactivity", "meeting", null, -1, Integer.MIN_VALUE));
  }
}
