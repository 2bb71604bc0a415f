/*
 * Bottom popup offering two fixed payment options, the first preselected, each tagged with a
 * plugin name string in ploug. onCreate sets the layout manager, wires the close and confirm
 * buttons, then builds list and the adapter over it. Tapping a row selects only that row.
 * Confirming passes the selected row's ploug string and the dialog itself to listener. The height
 * is capped at 80% of the window.
 */
package com.jalbevo.shopbiz.square.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.square.dialog.bean.PayBean

class PayTypeDialog(context: Context) : BottomPopupView(context), View.OnClickListener {

    var listener: ((String, PayTypeDialog) -> Unit)? = null
    override fun getImplLayoutId(): Int {
        return R.layout.shop_dialog_recyclerview
    }

    override fun onCreate() {
        super.onCreate()
        initVlayout()
        initListener()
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
            R.id.btnOrder -> {
                setOrder()
            }
        }
    }

    private var payTypeAdapter: PayTypeAdapter? = null

    private fun setOrder() {
        // Needs list built by setSpec, otherwise list!! throws. Exactly one row is always selected
        // after setSpec, so listener fires once per confirm.
        for (bean in list!!) {
            if (bean.isSelect) {
                // Passes the dialog along so the listener can dismiss it; this method never
                // dismisses it.
                listener?.invoke(bean.ploug,this)
            }
        }

    }

    /**
     * Null until setSpec runs during onCreate, then holds the rows that are handed to
     * payTypeAdapter.
     */
    var list: ArrayList<PayBean>? = null
    private fun setSpec() {

        list = arrayListOf()

        list?.add(PayBean(R.mipmap.shop_icon_wechat, "微信支付", true, "weixinAppPayPlugin"))
        list?.add(PayBean(R.mipmap.shop_icon_alipay, "支付宝支付", false, "aliAppPayPlugin"))
        payTypeAdapter =
            PayTypeAdapter(list!!)
        payTypeAdapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {

                // Unlike the coupon list, tapping the selected row keeps it selected. Tapping row
                // 1 gives [false, true], and tapping it again leaves it that way.
                for (j in 0 until list!!.size) {
                    list!![j].isSelect = j == position
                }
                payTypeAdapter?.replaceData(list!!)
            }
        }
        findViewById<RecyclerView>(R.id.rcyContent).adapter = payTypeAdapter
        findViewById<TextView>(R.id.tvTitle).text = "支付方式"
    }

    fun setOnPaySelectListener(listener: (String, PayTypeDialog) -> Unit) {
        this.listener = listener
    }

    private fun initVlayout() {
        val layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = layoutManager
    }

    /**
     * Caps the height at 80% of the window, e.g. 2000 px gives at most 1600 px. This is only an
     * upper bound, not a fixed height.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * .8f).toInt()
    }
}
