/*
 * Registers the sign-in, register and password screens of the "user" group. ARouter runs loadInto
 * when a path in this group is first navigated to. The group name in each entry must equal the
 * "user" key in the root loader, or the group is never found. Each map key is the exact string a
 * caller passes to build(), so renaming a path means changing every caller too.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalbevo.userbiz.identify.IdentifyCodeActivity;
import com.jalbevo.userbiz.identify.RegisterIdentifyCodeActivity;
import com.jalbevo.userbiz.login.LoginActivity;
import com.jalbevo.userbiz.login.LoginPasswordActivity;
import com.jalbevo.userbiz.login.LoginPhoneActivity;
import com.jalbevo.userbiz.register.RegisterInviteActivity;
import com.jalbevo.userbiz.reset.ConfirmPassActivity;
import com.jalbevo.userbiz.reset.ReSetPassActivity;
import com.jalbevo.userbiz.reset.ReSetPasswordActivity;
import com.jalbevo.userbiz.reset.ReSetPayPasswordActivity;
import com.jalbevo.userbiz.set.SetPasswordActivity;
import com.jalbevo.userbiz.set.SetPayPasswordActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Loader for the "user" group: sign-in, register and password screens. Type codes: 8 String, 3 int.
 */
public class ARouter$$Group$$user implements IRouteGroup {
  /**
   * Entries are put one by one, and a repeated key would replace the earlier meta, so every path
   * here is distinct.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key keeps the path's mixed case while the stored path is lowercased. Map keys match as
    // exact strings, so build() needs the mixed-case form. The double-brace HashMap makes an
    // anonymous subclass for each route with extras, naming each extra and its type code.
    atlas.put("/user/JinZhi/ConfirmPassActivity", RouteMeta.build(RouteType.ACTIVITY, ConfirmPassActivity.class, "/user/jinzhi/confirmpassactivity", "user", new HashMap<String, Integer>() {{put("phone", 8); put("identifyCode", 8); put("password", 8); }}, -1, -2147483648));
    atlas.put("/user/JinZhi/IdentifyCodeActivity", RouteMeta.build(RouteType.ACTIVITY, IdentifyCodeActivity.class, "/user/jinzhi/identifycodeactivity", "user", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, -2147483648));
    // A null extras map declares no extras for this screen.
    atlas.put("/user/JinZhi/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/user/jinzhi/loginactivity", "user", null, -1, -2147483648));
    atlas.put("/user/JinZhi/LoginPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, LoginPasswordActivity.class, "/user/jinzhi/loginpasswordactivity", "user", new HashMap<String, Integer>() {{put("phone", 8); put("openId", 8); }}, -1, -2147483648));
    atlas.put("/user/JinZhi/LoginPhoneActivity", RouteMeta.build(RouteType.ACTIVITY, LoginPhoneActivity.class, "/user/jinzhi/loginphoneactivity", "user", new HashMap<String, Integer>() {{put("phone", 8); put("openId", 8); }}, -1, -2147483648));
    atlas.put("/user/JinZhi/ReSetPassActivity", RouteMeta.build(RouteType.ACTIVITY, ReSetPassActivity.class, "/user/jinzhi/resetpassactivity", "user", new HashMap<String, Integer>() {{put("phone", 8); put("identifyCode", 8); }}, -1, -2147483648));
    atlas.put("/user/JinZhi/ReSetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ReSetPasswordActivity.class, "/user/jinzhi/resetpasswordactivity", "user", null, -1, -2147483648));
    atlas.put("/user/JinZhi/ReSetPayPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, ReSetPayPasswordActivity.class, "/user/jinzhi/resetpaypasswordactivity", "user", null, -1, -2147483648));
    // This is the only route here with an int extra, state, alongside three String extras.
    atlas.put("/user/JinZhi/RegisterIdentifyCodeActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterIdentifyCodeActivity.class, "/user/jinzhi/registeridentifycodeactivity", "user", new HashMap<String, Integer>() {{put("phone", 8); put("invite", 8); put("state", 3); put("openId", 8); }}, -1, -2147483648));
    atlas.put("/user/JinZhi/RegisterInviteActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterInviteActivity.class, "/user/jinzhi/registerinviteactivity", "user", new HashMap<String, Integer>() {{put("phone", 8); put("openId", 8); }}, -1, -2147483648));
    atlas.put("/user/JinZhi/SetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPasswordActivity.class, "/user/jinzhi/setpasswordactivity", "user", null, -1, -2147483648));
    // Only phone is declared here, unlike the plain SetPasswordActivity route above, which takes
    // none.
    atlas.put("/user/JinZhi/SetPayPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPayPasswordActivity.class, "/user/jinzhi/setpaypasswordactivity", "user", new HashMap<String, Integer>() {{put("phone", 8); }}, -1, -2147483648));
  }
}
