/*
 * Shows the given coupons in a bottom popup list and lets the user pick at most one by tapping
 * rows. The taps toggle isSelect directly on the caller's CouponPOJO objects. onCreate wires the
 * close and confirm buttons, sets the layout manager and divider, and then attaches a
 * CouponAdapter over the same data list. Confirming reports the selected index, or -1, to
 * listener.
 */
package com.jalbevo.shopbiz.square.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.detail.bean.CouponPOJO

class CouponDialog(context: Context, val data: List<CouponPOJO>) : BottomPopupView(context), View.OnClickListener {

    /**
     * Receives the selected coupon's index, or -1 when none is selected. It can be set directly or
     * through setOnCouponListener.
     */
    var listener: ((Int) -> Unit)? = null
    override fun getImplLayoutId(): Int {
        return R.layout.shop_dialog_coupon_recyclerview
    }

    override fun onCreate() {
        super.onCreate()
        initListener()
        initVlayout()
        setSpec()
    }

    private fun initListener() {
        findViewById<ImageView>(R.id.ivClose).setOnClickListener(this)
        findViewById<Button>(R.id.btnOrder).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                dismiss()
            }
            // Reports the choice but does not dismiss the popup; that is left to the listener.
            R.id.btnOrder -> {
                setCoupon()
            }
        }
    }

    private var couponAdapter: CouponAdapter? = null

    private fun setCoupon() {
        // Keeps the last selected index. Taps leave at most one row selected, so only row 2
        // selected yields 2, and no selection yields -1.
        var selectItem = -1
        for (i in 0 until data.size) {
            if (data[i].isSelect) {
                selectItem = i
            }
        }
        listener?.invoke(selectItem)
    }

    private fun setSpec() {
        couponAdapter = CouponAdapter(data)
        couponAdapter!!.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Tapping the selected coupon clears it; tapping another one selects only that one
                for (j in 0 until data.size) {
                    if (data[j].isSelect) {
                        data[j].isSelect = false
                    } else {
                        data[j].isSelect = j == position
                    }
                }
                // The flags were changed on the caller's objects, so the selection stays in data
                // after the popup closes. This call redraws the rows from it.
                couponAdapter?.replaceData(data)
            }
        }
        findViewById<RecyclerView>(R.id.rcyContent).adapter = couponAdapter
    }

    private fun initVlayout() {
        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rcyContent).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    /**
     * Fixed at 60% of the window height, e.g. a 2000 px window gives 1200 px.
     */
    override fun getPopupHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * .6f).toInt()
    }

    fun setOnCouponListener(listener: (Int) -> Unit) {
        this.listener = listener
    }
}
