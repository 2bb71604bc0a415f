/*
 * Fills a route table with the mine group's 36 activity destinations. Each entry maps a mixed-case
 * path key to a RouteMeta that holds the activity class, a lower-cased copy of the path, the group
 * name and an optional map from extra names to integer codes. The class keeps no fields, and
 * loadInto only writes. Calling it twice therefore rewrites the same 36 keys with fresh, equal
 * values. Nothing here checks that a key's first segment matches the group string, so the two must
 * be kept in step by hand.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.jalbevo.minebiz.address.AddressActivity;
import com.jalbevo.minebiz.address.AddressEditActivity;
import com.jalbevo.minebiz.back.ApplyAddressActivity;
import com.jalbevo.minebiz.back.BackTypeServiceActivity;
import com.jalbevo.minebiz.back.refund.BackRefundActivity;
import com.jalbevo.minebiz.back.replace.BackReplaceActivity;
import com.jalbevo.minebiz.back.salesreturn.BackSalesReturnActivity;
import com.jalbevo.minebiz.balance.MineBalanceActivity;
import com.jalbevo.minebiz.balance.bank.AddBankActivity;
import com.jalbevo.minebiz.balance.bank.BankListActivity;
import com.jalbevo.minebiz.balance.bank.SelectBankActivity;
import com.jalbevo.minebiz.balance.withdraw.MineWithdrawActivity;
import com.jalbevo.minebiz.balance.withdraw.detail.MineWithdrawListActivity;
import com.jalbevo.minebiz.balance.withdraw.fee.FeeDetailListActivity;
import com.jalbevo.minebiz.balance.withdraw.subbranch.SubBranchActivity;
import com.jalbevo.minebiz.business.BusinessActivity;
import com.jalbevo.minebiz.business.invite.InviteListActivity;
import com.jalbevo.minebiz.coupon.CouponActivity;
import com.jalbevo.minebiz.mine.gold.GoldInviteListActivity;
import com.jalbevo.minebiz.mine.gold.GoldVipStateActivity;
import com.jalbevo.minebiz.mine.invite.MineInviteActivity;
import com.jalbevo.minebiz.mine.invite.WeChatInviteActivity;
import com.jalbevo.minebiz.mine.vip.OpenVipDetailActivity;
import com.jalbevo.minebiz.mine.vip.VipInfoDetailActivity;
import com.jalbevo.minebiz.order.OrderActivity;
import com.jalbevo.minebiz.order.aftersale.AfterSaleActivity;
import com.jalbevo.minebiz.order.aftersale.detail.AfterSaleDetailActivity;
import com.jalbevo.minebiz.order.detail.OrderDetailActivity;
import com.jalbevo.minebiz.order.detail.trans.TransListActivity;
import com.jalbevo.minebiz.setting.SelfInfoActivity;
import com.jalbevo.minebiz.setting.SetWeChatCodeActivity;
import com.jalbevo.minebiz.setting.SettingActivity;
import com.jalbevo.minebiz.setting.invite.BindInviterActivity;
import com.jalbevo.minebiz.setting.real.RealNameActivity;
import com.jalbevo.minebiz.setting.safe.AccountSafeActivity;
import com.jalbevo.minebiz.web.CommonWebNoTitleActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own. All of its effect is the set of puts that loadInto makes into the map
 * it is handed.
 */
public class ARouter$$Group$$mine implements IRouteGroup {
  /**
   * Adds entries without clearing or reading atlas. Map.put replaces any value already stored
   * under one of these keys, and a null atlas fails with a NullPointerException on the first put.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries run in alphabetical order of activity name, but each put stands alone under its own
    // key, so order does not affect lookup. The extras map is an anonymous HashMap subclass filled
    // by an instance initializer. It is built anew on every call and holds three names with codes
    // 0, 8 and 0.
    atlas.put("/mine/JinZhi/AccountSafeActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSafeActivity.class, "/mine/jinzhi/accountsafeactivity", "mine", new HashMap<String, Integer>() {{put("loginPWSetStatus", 0); put("phone", 8); put("payPWSetStatus", 0); }}, -1, -2147483648));
    // A null extras argument means the route declares no extras. It is not an empty map, so code
    // that reads the extras of a route such as this one must handle null.
    atlas.put("/mine/JinZhi/AddBankActivity", RouteMeta.build(RouteType.ACTIVITY, AddBankActivity.class, "/mine/jinzhi/addbankactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/AddressActivity", RouteMeta.build(RouteType.ACTIVITY, AddressActivity.class, "/mine/jinzhi/addressactivity", "mine", null, -1, -2147483648));
    // The key and the third argument differ only in case, for example
    // '/mine/JinZhi/AddressEditActivity' against '/mine/jinzhi/addresseditactivity'. The map
    // lookup goes by the key exactly as written, so renaming a route means editing both strings to
    // keep them matching.
    atlas.put("/mine/JinZhi/AddressEditActivity", RouteMeta.build(RouteType.ACTIVITY, AddressEditActivity.class, "/mine/jinzhi/addresseditactivity", "mine", new HashMap<String, Integer>() {{put("id", 8); }}, -1, -2147483648));
    atlas.put("/mine/JinZhi/AfterSaleActivity", RouteMeta.build(RouteType.ACTIVITY, AfterSaleActivity.class, "/mine/jinzhi/aftersaleactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/AfterSaleDetailActivity", RouteMeta.build(RouteType.ACTIVITY, AfterSaleDetailActivity.class, "/mine/jinzhi/aftersaledetailactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/ApplyAddressActivity", RouteMeta.build(RouteType.ACTIVITY, ApplyAddressActivity.class, "/mine/jinzhi/applyaddressactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/BackRefundActivity", RouteMeta.build(RouteType.ACTIVITY, BackRefundActivity.class, "/mine/jinzhi/backrefundactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/BackReplaceActivity", RouteMeta.build(RouteType.ACTIVITY, BackReplaceActivity.class, "/mine/jinzhi/backreplaceactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/BackSalesReturnActivity", RouteMeta.build(RouteType.ACTIVITY, BackSalesReturnActivity.class, "/mine/jinzhi/backsalesreturnactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/BackTypeServiceActivity", RouteMeta.build(RouteType.ACTIVITY, BackTypeServiceActivity.class, "/mine/jinzhi/backtypeserviceactivity", "mine", null, -1, -2147483648));
    // position carries code 3 here, as it does on the order, select-bank, home and shop coin-order
    // entries. Every route across the three groups that declares position gives it the same code.
    atlas.put("/mine/JinZhi/BankListActivity", RouteMeta.build(RouteType.ACTIVITY, BankListActivity.class, "/mine/jinzhi/banklistactivity", "mine", new HashMap<String, Integer>() {{put("position", 3); }}, -1, -2147483648));
    atlas.put("/mine/JinZhi/BindInviterActivity", RouteMeta.build(RouteType.ACTIVITY, BindInviterActivity.class, "/mine/jinzhi/bindinviteractivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/BusinessActivity", RouteMeta.build(RouteType.ACTIVITY, BusinessActivity.class, "/mine/jinzhi/businessactivity", "mine", null, -1, -2147483648));
    // Declares three extras, with showUrl and title at code 8 and hasTitle at code 0. Code 0
    // appears only on hasTitle, the two PW status entries in the account-safe route and payState
    // in the shop group.
    atlas.put("/mine/JinZhi/CommonWebNoTitleActivity", RouteMeta.build(RouteType.ACTIVITY, CommonWebNoTitleActivity.class, "/mine/jinzhi/commonwebnotitleactivity", "mine", new HashMap<String, Integer>() {{put("showUrl", 8); put("title", 8); put("hasTitle", 0); }}, -1, -2147483648));
    atlas.put("/mine/JinZhi/CouponActivity", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/mine/jinzhi/couponactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/FeeDetailListActivity", RouteMeta.build(RouteType.ACTIVITY, FeeDetailListActivity.class, "/mine/jinzhi/feedetaillistactivity", "mine", null, -1, -2147483648));
    // Two extras, both with code 8, as all id entries in the three groups have.
    atlas.put("/mine/JinZhi/GoldInviteListActivity", RouteMeta.build(RouteType.ACTIVITY, GoldInviteListActivity.class, "/mine/jinzhi/goldinvitelistactivity", "mine", new HashMap<String, Integer>() {{put("num", 8); put("type", 8); }}, -1, -2147483648));
    atlas.put("/mine/JinZhi/GoldVipStateActivity", RouteMeta.build(RouteType.ACTIVITY, GoldVipStateActivity.class, "/mine/jinzhi/goldvipstateactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/InviteListActivity", RouteMeta.build(RouteType.ACTIVITY, InviteListActivity.class, "/mine/jinzhi/invitelistactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/MineBalanceActivity", RouteMeta.build(RouteType.ACTIVITY, MineBalanceActivity.class, "/mine/jinzhi/minebalanceactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/MineInviteActivity", RouteMeta.build(RouteType.ACTIVITY, MineInviteActivity.class, "/mine/jinzhi/mineinviteactivity", "mine", null, -1, -2147483648));
    // Every entry passes -1 and -2147483648 (Integer.MIN_VALUE) as its last two arguments, with no
    // exceptions in any of the three groups.
    atlas.put("/mine/JinZhi/MineWithdrawActivity", RouteMeta.build(RouteType.ACTIVITY, MineWithdrawActivity.class, "/mine/jinzhi/minewithdrawactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/MineWithdrawListActivity", RouteMeta.build(RouteType.ACTIVITY, MineWithdrawListActivity.class, "/mine/jinzhi/minewithdrawlistactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/OpenVipDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OpenVipDetailActivity.class, "/mine/jinzhi/openvipdetailactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/OrderActivity", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/mine/jinzhi/orderactivity", "mine", new HashMap<String, Integer>() {{put("position", 3); }}, -1, -2147483648));
    // This extras set of orderSn and id at code 8 and state at code 3 is repeated exactly on the
    // coin order detail route in the shop group. A change to one usually calls for the same change
    // to the other.
    atlas.put("/mine/JinZhi/OrderDetailActivity", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/mine/jinzhi/orderdetailactivity", "mine", new HashMap<String, Integer>() {{put("orderSn", 8); put("id", 8); put("state", 3); }}, -1, -2147483648));
    atlas.put("/mine/JinZhi/RealNameActivity", RouteMeta.build(RouteType.ACTIVITY, RealNameActivity.class, "/mine/jinzhi/realnameactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/SelectBankActivity", RouteMeta.build(RouteType.ACTIVITY, SelectBankActivity.class, "/mine/jinzhi/selectbankactivity", "mine", new HashMap<String, Integer>() {{put("position", 3); }}, -1, -2147483648));
    atlas.put("/mine/JinZhi/SelfInfoActivity", RouteMeta.build(RouteType.ACTIVITY, SelfInfoActivity.class, "/mine/jinzhi/selfinfoactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/SetWeChatCodeActivity", RouteMeta.build(RouteType.ACTIVITY, SetWeChatCodeActivity.class, "/mine/jinzhi/setwechatcodeactivity", "mine", null, -1, -2147483648));
    atlas.put("/mine/JinZhi/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/mine/jinzhi/settingactivity", "mine", null, -1, -2147483648));
    // A single extra, bankTitle, at code 8.
    atlas.put("/mine/JinZhi/SubBranchActivity", RouteMeta.build(RouteType.ACTIVITY, SubBranchActivity.class, "/mine/jinzhi/subbranchactivity", "mine", new HashMap<String, Integer>() {{put("bankTitle", 8); }}, -1, -2147483648));
    // deliverySn and deliveryCompany, both at code 8, are repeated on the coin trans-list route in
    // the shop group.
    atlas.put("/mine/JinZhi/TransListActivity", RouteMeta.build(RouteType.ACTIVITY, TransListActivity.class, "/mine/jinzhi/translistactivity", "mine", new HashMap<String, Integer>() {{put("deliverySn", 8); put("deliveryCompany", 8); }}, -1, -2147483648));
    atlas.put("/mine/JinZhi/VipInfoDetailActivity", RouteMeta.build(RouteType.ACTIVITY, VipInfoDetailActivity.class, "/mine/jinzhi/vipinfodetailactivity", "mine", null, -1, -2147483648));
    // Last of the 36 entries. The group argument is "mine" on each of them, matching the first
    // path segment of every key.
    atlas.put("/mine/JinZhi/WeChatInviteActivity", RouteMeta.build(RouteType.ACTIVITY, WeChatInviteActivity.class, "/mine/jinzhi/wechatinviteactivity", "mine", null, -1, -2147483648));
  }
}
