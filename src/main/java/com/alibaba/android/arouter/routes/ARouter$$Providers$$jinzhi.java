/*
 * Lets ARouter find a SerializationService by its interface name. The key is that interface's full
 * class name, and the value points at JsonServiceImpl.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.jalbevo.core.net.JsonServiceImpl;

import java.util.Map;

/**
 * Providers loader: the services that navigation(Service.class) finds by their interface name.
 */
public class ARouter$$Providers$$jinzhi implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // The path and group repeat the "service" group's entry, so a lookup by path reaches the same
    // class.
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/service/json", "service", null, -1, -2147483648));
  }
}
