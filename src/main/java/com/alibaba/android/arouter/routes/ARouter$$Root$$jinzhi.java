package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * Root loader: ARouter.init finds it by its name and loads each group on first use.
 */
public class ARouter$$Root$$jinzhi implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("home", ARouter$$Group$$home.class);
    routes.put("mine", ARouter$$Group$$mine.class);
    routes.put("shop", ARouter$$Group$$shop.class);
    routes.put("user", ARouter$$Group$$user.class);
    routes.put("service", ARouter$$Group$$service.class);
  }
}
