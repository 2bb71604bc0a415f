/*
 * Central table of string paths for the app's screens, one compile-time constant per screen. They
 * sit in a companion object so callers read them as RouteUtils.X. Each path has three segments: a
 * group segment (home, user, mine or shop), the shared JinZhi segment, and a final segment equal
 * to the constant's own name. Because every constant name differs, no two constants share a value.
 * As const vals the strings are inlined into calling code at compile time, so changing one needs
 * the callers rebuilt.
 */
package com.jalbevo.route

class RouteUtils {
    /**
     * The companion holds only constants; the class itself has no instance members.
     */
    companion object {

        /**
         * The home group holds this entry and SplashActivity further down.
         */
        const val HomeActivity = "/home/JinZhi/HomeActivity"

        /**
         * Entries with the user group are spread through the list rather than kept together. The
         * group comes from the path string, not from the position in this file.
         */
        const val LoginActivity = "/user/JinZhi/LoginActivity"

        const val SelfInfoActivity = "/mine/JinZhi/SelfInfoActivity"

        const val AddBankActivity = "/mine/JinZhi/AddBankActivity"

        const val BankListActivity = "/mine/JinZhi/BankListActivity"

        const val SelectBankActivity = "/mine/JinZhi/SelectBankActivity"

        /**
         * Although it is listed among user and mine entries, this path is in the shop group.
         */
        const val CoinFeeListActivity = "/shop/JinZhi/CoinFeeListActivity"

        /**
         * ReSetPasswordActivity, ReSetPassActivity and ReSetPayPasswordActivity are three separate
         * paths; their similar names do not make them aliases.
         */
        const val ReSetPasswordActivity = "/user/JinZhi/ReSetPasswordActivity"

        const val IdentifyCodeActivity = "/user/JinZhi/IdentifyCodeActivity"

        const val LoginPhoneActivity = "/user/JinZhi/LoginPhoneActivity"

        const val LoginPasswordActivity = "/user/JinZhi/LoginPasswordActivity"

        const val SetPasswordActivity = "/user/JinZhi/SetPasswordActivity"

        const val RegisterIdentifyCodeActivity = "/user/JinZhi/RegisterIdentifyCodeActivity"


        const val GoldInviteListActivity = "/mine/JinZhi/GoldInviteListActivity"

        const val GoldVipStateActivity = "/mine/JinZhi/GoldVipStateActivity"

        const val RealNameActivity = "/mine/JinZhi/RealNameActivity"

        const val RegisterInviteActivity = "/user/JinZhi/RegisterInviteActivity"

        const val OpenVipDetailActivity = "/mine/JinZhi/OpenVipDetailActivity"

        const val ReSetPayPasswordActivity = "/user/JinZhi/ReSetPayPasswordActivity"

        const val ConfirmPassActivity = "/user/JinZhi/ConfirmPassActivity"

        const val ReSetPassActivity = "/user/JinZhi/ReSetPassActivity"

        const val MineWithdrawActivity = "/mine/JinZhi/MineWithdrawActivity"

        const val SetPayPasswordActivity = "/user/JinZhi/SetPayPasswordActivity"

        const val MineWithdrawListActivity = "/mine/JinZhi/MineWithdrawListActivity"

        const val FeeDetailListActivity = "/mine/JinZhi/FeeDetailListActivity"

        const val BackTypeServiceActivity = "/mine/JinZhi/BackTypeServiceActivity"

        const val MineInviteActivity = "/mine/JinZhi/MineInviteActivity"

        const val BackRefundActivity = "/mine/JinZhi/BackRefundActivity"

        const val MineBalanceActivity =   "/mine/JinZhi/MineBalanceActivity"

        const val CommonWebNoTitleActivity =   "/mine/JinZhi/CommonWebNoTitleActivity"

        const val InviteListActivity =  "/mine/JinZhi/InviteListActivity"

        const val BindInviterActivity =  "/mine/JinZhi/BindInviterActivity"

        const val AfterSaleActivity =  "/mine/JinZhi/AfterSaleActivity"

        const val AfterSaleDetailActivity =  "/mine/JinZhi/AfterSaleDetailActivity"

        const val BackReplaceActivity =  "/mine/JinZhi/BackReplaceActivity"

        const val BusinessActivity =  "/mine/JinZhi/BusinessActivity"

        const val OrderDetailActivity =  "/mine/JinZhi/OrderDetailActivity"

        /**
         * OrderActivity and OrderDetailActivity, like AddressActivity and AddressEditActivity, are
         * distinct routes that differ only in their final segment.
         */
        const val OrderActivity =  "/mine/JinZhi/OrderActivity"

        const val BackSalesReturnActivity =  "/mine/JinZhi/BackSalesReturnActivity"

        const val AddressEditActivity =  "/mine/JinZhi/AddressEditActivity"

        const val AddressActivity =  "/mine/JinZhi/AddressActivity"

        const val AccountSafeActivity =  "/mine/JinZhi/AccountSafeActivity"

        const val SettingActivity =  "/mine/JinZhi/SettingActivity"

        const val SetWeChatCodeActivity =  "/mine/JinZhi/SetWeChatCodeActivity"

        const val ApplyAddressActivity =  "/mine/JinZhi/ApplyAddressActivity"

        const val WeChatInviteActivity =  "/mine/JinZhi/WeChatInviteActivity"

        const val VipInfoDetailActivity =  "/mine/JinZhi/VipInfoDetailActivity"

        const val TransListActivity =  "/mine/JinZhi/TransListActivity"

        const val CouponActivity =  "/mine/JinZhi/CouponActivity"

        const val SubBranchActivity =  "/mine/JinZhi/SubBranchActivity"
        /**
         * This entry is placed with the mine entries, but its group segment is shop.
         */
        const val CoinOrderActivity =  "/shop/JinZhi/CoinOrderActivity"

        /*商铺**/

        const val SearchListActivity = "/shop/JinZhi/SearchListActivity"

        /**
         * From here on the entries use the shop group; SplashActivity below goes back to home.
         */
        const val ShopDetailActivity = "/shop/JinZhi/ShopDetailActivity"

        const val SortThirdActivity = "/shop/JinZhi/SortThirdActivity"

        const val SortListActivity = "/shop/JinZhi/SortListActivity"

        const val CertActivity = "/shop/JinZhi/CertActivity"

        const val SquareActivity = "/shop/JinZhi/SquareActivity"

        const val CoinSquareActivity = "/shop/JinZhi/CoinSquareActivity"

        const val CoinListActivity = "/shop/JinZhi/CoinListActivity"

        const val CoinDetailActivity = "/shop/JinZhi/CoinDetailActivity"

        const val CoinTransListActivity = "/shop/JinZhi/CoinTransListActivity"

        const val PayResultActivity = "/shop/JinZhi/PayResultActivity"

        /*启动页**/
        const val SplashActivity = "/home/JinZhi/SplashActivity"

        /*分类**/
        const val SortActivity = "/shop/JinZhi/SortActivity"


        /*消息**/
        const val MessageCenterActivity = "/shop/JinZhi/MessageCenterActivity"

        /**
         * The message entries use the shop group, not a group of their own, even though they sit
         * under a separate heading.
         */
        const val MessageListActivity = "/shop/JinZhi/MessageListActivity"

        const val MessageDetailActivity = "/shop/JinZhi/MessageDetailActivity"


    }
}
