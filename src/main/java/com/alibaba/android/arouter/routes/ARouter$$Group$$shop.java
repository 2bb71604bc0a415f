/*
 * Registers the shop group's 18 activity routes into a caller-supplied map, keyed by mixed-case
 * path. Each value pairs the activity class with a lower-cased path, the group "shop" and an
 * optional map from extra names to integer codes. loadInto keeps no state and only adds or
 * replaces keys, so repeated calls leave the same contents. Several entries mirror the extras of
 * order routes in the mine group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalbevo.shopbiz.cart.CertActivity;
import com.jalbevo.shopbiz.coin.coin.CoinFeeListActivity;
import com.jalbevo.shopbiz.coin.detail.CoinDetailActivity;
import com.jalbevo.shopbiz.coin.list.CoinListActivity;
import com.jalbevo.shopbiz.coin.order.CoinOrderActivity;
import com.jalbevo.shopbiz.coin.order.detail.CoinOrderDetailActivity;
import com.jalbevo.shopbiz.coin.order.detail.trans.CoinTransListActivity;
import com.jalbevo.shopbiz.coin.square.CoinSquareActivity;
import com.jalbevo.shopbiz.detail.ShopDetailActivity;
import com.jalbevo.shopbiz.index.sort.SortListActivity;
import com.jalbevo.shopbiz.message.MessageCenterActivity;
import com.jalbevo.shopbiz.message.MessageDetailActivity;
import com.jalbevo.shopbiz.message.MessageListActivity;
import com.jalbevo.shopbiz.search.SearchListActivity;
import com.jalbevo.shopbiz.sort.SortActivity;
import com.jalbevo.shopbiz.sort.SortThirdActivity;
import com.jalbevo.shopbiz.square.SquareActivity;
import com.jalbevo.shopbiz.square.result.PayResultActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no fields. Its whole effect is the puts made in loadInto.
 */
public class ARouter$$Group$$shop implements IRouteGroup {
  /**
   * Writes 18 entries without clearing atlas. Keys already present are replaced, and a null atlas
   * throws a NullPointerException on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/shop/JinZhi/CertActivity", RouteMeta.build(RouteType.ACTIVITY, CertActivity.class, "/shop/jinzhi/certactivity", "shop", null, -1, -2147483648));
    // virtualStock is declared with code 3 and id with code 8. id carries code 8 on every route in
    // the three groups that declares it.
    atlas.put("/shop/JinZhi/CoinDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CoinDetailActivity.class, "/shop/jinzhi/coindetailactivity", "shop", new HashMap<String, Integer>() {{put("virtualStock", 3); put("id", 8); }}, -1, -2147483648));
    atlas.put("/shop/JinZhi/CoinFeeListActivity", RouteMeta.build(RouteType.ACTIVITY, CoinFeeListActivity.class, "/shop/jinzhi/coinfeelistactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/JinZhi/CoinListActivity", RouteMeta.build(RouteType.ACTIVITY, CoinListActivity.class, "/shop/jinzhi/coinlistactivity", "shop", null, -1, -2147483648));
    // Uses the same position code 3 as the mine group's order and bank-list routes.
    atlas.put("/shop/JinZhi/CoinOrderActivity", RouteMeta.build(RouteType.ACTIVITY, CoinOrderActivity.class, "/shop/jinzhi/coinorderactivity", "shop", new HashMap<String, Integer>() {{put("position", 3); }}, -1, -2147483648));
    // Shares its exact extras set with the mine group's order detail route: orderSn and id at code
    // 8, state at code 3.
    atlas.put("/shop/JinZhi/CoinOrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, CoinOrderDetailActivity.class, "/shop/jinzhi/coinorderdetailactivity", "shop", new HashMap<String, Integer>() {{put("orderSn", 8); put("id", 8); put("state", 3); }}, -1, -2147483648));
    atlas.put("/shop/JinZhi/CoinSquareActivity", RouteMeta.build(RouteType.ACTIVITY, CoinSquareActivity.class, "/shop/jinzhi/coinsquareactivity", "shop", null, -1, -2147483648));
    // Mirrors the mine group's trans-list extras, with both delivery fields at code 8.
    atlas.put("/shop/JinZhi/CoinTransListActivity", RouteMeta.build(RouteType.ACTIVITY, CoinTransListActivity.class, "/shop/jinzhi/cointranslistactivity", "shop", new HashMap<String, Integer>() {{put("deliverySn", 8); put("deliveryCompany", 8); }}, -1, -2147483648));
    atlas.put("/shop/JinZhi/MessageCenterActivity", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/shop/jinzhi/messagecenteractivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/JinZhi/MessageDetailActivity", RouteMeta.build(RouteType.ACTIVITY, MessageDetailActivity.class, "/shop/jinzhi/messagedetailactivity", "shop", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/shop/JinZhi/MessageListActivity", RouteMeta.build(RouteType.ACTIVITY, MessageListActivity.class, "/shop/jinzhi/messagelistactivity", "shop", null, -1, -2147483648));
    // payState carries code 0, the same code given to the flag-like extras in the mine group.
    atlas.put("/shop/JinZhi/PayResultActivity", RouteMeta.build(RouteType.ACTIVITY, PayResultActivity.class, "/shop/jinzhi/payresultactivity", "shop", new HashMap<String, Integer>() {{put("payState", 0); }}, -1, -2147483648));
    atlas.put("/shop/JinZhi/SearchListActivity", RouteMeta.build(RouteType.ACTIVITY, SearchListActivity.class, "/shop/jinzhi/searchlistactivity", "shop", null, -1, -2147483648));
    atlas.put("/shop/JinZhi/ShopDetailActivity", RouteMeta.build(RouteType.ACTIVITY, ShopDetailActivity.class, "/shop/jinzhi/shopdetailactivity", "shop", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/shop/JinZhi/SortActivity", RouteMeta.build(RouteType.ACTIVITY, SortActivity.class, "/shop/jinzhi/sortactivity", "shop", null, -1, -2147483648));
    // Declares seven extras, all at code 8, which is the most of any route in the three groups.
    // Each name is its own key, so a duplicated put inside the initializer would silently keep
    // only the last code.
    atlas.put("/shop/JinZhi/SortListActivity", RouteMeta.build(RouteType.ACTIVITY, SortListActivity.class, "/shop/jinzhi/sortlistactivity", "shop", new HashMap<String, Integer>() {{put("newStatus", 8); put("composite", 8); put("mt", 8); put("kw", 8); put("title", 8); put("bid", 8); put("cid", 8); }}, -1, -2147483648));
    // Two extras, name and id, both at code 8.
    atlas.put("/shop/JinZhi/SortThirdActivity", RouteMeta.build(RouteType.ACTIVITY, SortThirdActivity.class, "/shop/jinzhi/sortthirdactivity", "shop", new HashMap<String, Integer>() {{put("name", 8); put("id", 8); }}, -1, -2147483648));
    // Last entry. As on every other shop entry, the trailing -1 and Integer.MIN_VALUE are
    // unchanged.
    atlas.put("/shop/JinZhi/SquareActivity", RouteMeta.build(RouteType.ACTIVITY, SquareActivity.class, "/shop/jinzhi/squareactivity", "shop", null, -1, -2147483648));
  }
}
