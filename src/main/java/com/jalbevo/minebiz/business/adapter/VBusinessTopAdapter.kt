/*
 * Fills the one-row profile header from a BusinessPOJO with the name, a circular avatar, a level
 * badge, and the direct and team invite counts. Tapping the invite title or the invite count opens
 * the invite-list route through ARouter. Tapping tvMineInvite calls the callback registered with
 * setOnReferrer.
 */
package com.jalbevo.minebiz.business.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.image.loadCircle
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.business.bean.BusinessPOJO

class VBusinessTopAdapter(val context: Context, val businessPOJO: BusinessPOJO)
    : BaseDelegateAdapter<String, BaseViewHolder>(null) {
    /**
     * Read at click time, not at bind time, so setOnReferrer works whether it is called before or
     * after the row is bound; while it is null, the tvMineInvite tap does nothing.
     */
    var listener: (() -> Unit)? = null


    override fun getLayoutId(): Int = R.layout.mine_item_business_top

    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()


    override fun convert(helper: BaseViewHolder?, item: String?) {

        helper?.setText(R.id.tvUserName, businessPOJO.username)
        // TextUtils.isEmpty is true for null as well as for zero length, so a null photoUrl
        // reaches loadCircle as an empty string.
        val url = if (TextUtils.isEmpty(businessPOJO.photoUrl)) "" else businessPOJO.photoUrl
        loadCircle(context, url, helper?.getView<ImageView>(R.id.ivHead))
        // For example, level 3 gives icon_vip_3, while 0, 5 or any negative level gives
        // icon_vip_1.
        val level = businessPOJO.level


        // Unknown levels fall back to the first VIP badge
        val res = when (level) {
            1 -> {
                R.mipmap.icon_vip_1
            }
            2 -> {
                R.mipmap.icon_vip_2
            }
            3 -> {
                R.mipmap.icon_vip_3
            }
            4 -> {
                R.mipmap.icon_vip_4
            }
            else -> {
                R.mipmap.icon_vip_1
            }
        }
        helper?.setBackgroundRes(R.id.tvVipLevel, res)
        helper?.setText(R.id.tvInviteNum, businessPOJO.recommendDirectCount)
        helper?.setText(R.id.tvAssociationNum, businessPOJO.recommendTeamCount)

        helper?.getView<TextView>(R.id.tvInviteTitle)?.setOnClickListener {
            ARouter.getInstance().build("/mine/JinZhi/InviteListActivity").navigation()
        }

        helper?.getView<TextView>(R.id.tvInviteNum)?.setOnClickListener {
            ARouter.getInstance().build("/mine/JinZhi/InviteListActivity").navigation()

        }

        helper?.getView<TextView>(R.id.tvMineInvite)?.setOnClickListener {

            listener?.invoke()
        }

    }


    fun setOnReferrer(listener: (() -> Unit)) {
        this.listener = listener
    }



    override fun getItemCount(): Int {
        return 1
    }

}
