/*
 * Binds the coin page's single header row from a CoinIntegralPOJO fixed at construction: avatar,
 * nickname, invite code with a copy action, today's sign-in state and a VIP badge. convert ignores
 * its item and the row count is pinned to one, so every value comes from data. Taps on the sign-in
 * text or on the star icon both go to one optional callback set through setOnSignListener.
 */
package com.jalbevo.shopbiz.coin.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.loadCircle
import com.jalbevo.core.utils.copyContent
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.bean.CoinBean
import com.jalbevo.shopbiz.coin.bean.CoinIntegralPOJO

class VCoinHeaderAdapter(val context: Context, val data: CoinIntegralPOJO) :
    BaseDelegateAdapter<CoinBean, BaseViewHolder>(null) {


    /**
     * Nullable and read with ?.invoke() inside each click lambda at tap time, so a listener set
     * after binding still receives taps, and with none set the taps do nothing.
     */
    var listener: (() -> Unit)? = null

    override fun getLayoutId(): Int = R.layout.shop_item_coin_header
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()
    override fun convert(helper: BaseViewHolder?, item: CoinBean?) {
        if (helper == null) return
        helper.getView<TextView>(R.id.tvSign).setOnClickListener {
            listener?.invoke()
        }
        helper.getView<ImageView>(R.id.ivStar).setOnClickListener {
            listener?.invoke()
        }
        // A null or empty photoUrl is replaced with the empty string before loadCircle is called.
        loadCircle(context, if (data.photoUrl.isNullOrEmpty()) "" else data.photoUrl, helper.getView(R.id.ivHead))
        helper.getView<ImageView>(R.id.ivHead).setOnClickListener {

        }
        helper.setText(R.id.tvUser, data.nickname)
        helper.setText(R.id.tvInvite, "邀请码：${data.inviteCode}")
        helper.getView<TextView>(R.id.tvCopy).setOnClickListener {
            context.copyContent(data.inviteCode.toString())
            context.toast("已复制")
        }
        // isSign picks both the star icon and the label below, so the two always agree; for
        // example, isSign true gives shop_icon_coin_select together with 今日已签到.
        helper.setBackgroundRes(R.id.ivStar, if (data.isSign) R.mipmap.shop_icon_coin_select else R.mipmap.shop_icon_coin_unstar)
        helper.setText(R.id.tvSign, if (data.isSign) "今日已签到" else "今日未签到")
        val tvVipLevel = helper.getView<TextView>(R.id.tvVipLevel)
        // Only levels 1 to 4 set a badge. Any other level leaves tvVipLevel's background as it
        // was, either from the layout or from an earlier bind of a reused view.
        when (data.level) {
            1 -> tvVipLevel.background = ContextCompat.getDrawable(context, R.mipmap.icon_vip_1)
            2 -> tvVipLevel.background = ContextCompat.getDrawable(context, R.mipmap.icon_vip_2)
            3 -> tvVipLevel.background = ContextCompat.getDrawable(context, R.mipmap.icon_vip_3)
            4 -> tvVipLevel.background = ContextCompat.getDrawable(context, R.mipmap.icon_vip_4)
        }

    }

    fun setOnSignListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun getItemCount(): Int = 1
}
