/*
 * Shows a static list of VIP benefits. Each parenthetical note in the text is picked out with
 * first() and given color_666, so it is styled apart from the main items. The button only closes
 * the screen.
 */
package com.jalbevo.minebiz.mine.vip

import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R
import com.jalbevo.ui.utils.CommonSpannableString

class VipInfoDetailActivity : BaseActivity<ViewModel>() {


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_vip_info
    }

    override fun initView() {
        setMainTitle("会员详情")
        val string =
            CommonSpannableString(this, "1、尊享服务期内购买商品全场9折\n2、赠送一张400元商品体验券（体验券可免费兑换400元内商品，超出部分补差价，会员折扣权益与体验券不同时享受）\n3、赠送每月30元优惠券（赠送时间为每月试用体验后且确认收货体验券商品，开始赠送）\n4、尊享服务期内全年免邮费（包括退换货）\n5、尊享服务器内免费修补\n6、尊享VIP每周五8点抽奖福利（每周五晚8点开始抽奖，截止8点30分）\n7、年消费满300免费延续VIP权益")
                .first("（体验券可免费兑换400元内商品，超出部分补差价，会员折扣权益与体验券不同时享受）")
                .textColor(R.color.color_666)
                .first("（赠送时间为每月试用体验后且确认收货体验券商品，开始赠送）").textColor(R.color.color_666)
                .first("（包括退换货）").textColor(R.color.color_666)
                .first("（每周五晚8点开始抽奖，截止8点30分）").textColor(R.color.color_666)
        findViewById<TextView>(R.id.tvDetail).text = string
        findViewById<Button>(R.id.btnBuy).setOnClickListener {
            finish()
        }
    }

    override fun createViewModel(): ViewModel? {
        // This screen loads no data, so no view model is created.
        return null;
    }

}
