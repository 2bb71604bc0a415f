/*
 * Registers the home group's two activity routes into a caller-supplied map. Each one is keyed by
 * its mixed-case path, so a path string can be resolved to an activity class and its declared
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalbevo.jinzhi.home.HomeActivity;
import com.jalbevo.jinzhi.splash.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$home implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Only this entry declares an extra, which maps position to code 3. The splash entry passes
    // null rather than an empty map.
    atlas.put("/home/JinZhi/HomeActivity", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/home/jinzhi/homeactivity", "home", new HashMap<String, Integer>() {{put("position", 3); }}, -1, -2147483648));
    atlas.put("/home/JinZhi/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/home/jinzhi/splashactivity", "home", null, -1, -2147483648));
  }
}
