/*
 * Shows a bottom sheet with two payment choices and, when the order button is pressed, passes the
 * chosen entry's ploug string to listener. setSpec rebuilds the list on every onCreate with the
 * first entry preselected. The row click handler rewrites isSelect on every bean so that only the
 * tapped one is selected, then rebinds. The dialog itself is handed to the listener so the caller
 * can dismiss it.
 */
package com.jalbevo.minebiz.mine.vip.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.jalbevo.minebiz.R
import com.jalbevo.shopbiz.square.dialog.bean.PayTypeBean

/**
 * 支付方式
 */
class PayTypeDialog(
    context: Context
) : BottomPopupView(context), View.OnClickListener {


    private var payTypeAdapter: PayTypeAdapter? = null
    var listener: ((String, PayTypeDialog) -> Unit)? = null
    /**
     * Null until setSpec runs in onCreate; setOrder dereferences it with !!, so the order button
     * must not be reachable before onCreate.
     */
    var list: ArrayList<PayTypeBean>? = null

    override fun getImplLayoutId(): Int {
        return R.layout.mine_dialog_pay_recyclerview
    }

    override fun onCreate() {
        super.onCreate()
        // The layout manager is set first, and setSpec then attaches the adapter to the same
        // RecyclerView.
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

    /**
     * Calls listener once for each selected bean; after the click handler runs, only one bean is
     * selected. With the defaults this passes "weixinAppPayPlugin". The dialog is not dismissed
     * here.
     */
    private fun setOrder() {
        list!!.forEach {
            if (it.isSelect) {
                listener?.invoke(it.ploug, this)
            }
        }
    }

    private fun setSpec() {
        list = arrayListOf()
        list?.add(PayTypeBean(R.mipmap.mine_icon_wechat, "微信支付", true, "weixinAppPayPlugin"))
        list?.add(PayTypeBean(R.mipmap.mine_icon_alipay, "支付宝支付", false, "aliAppPayPlugin"))

        payTypeAdapter = PayTypeAdapter(list!!)
        // Tapping row 1 sets isSelect to false at index 0 and true at index 1; replaceData then
        // rebinds the rows so the marker backgrounds follow.
        payTypeAdapter?.setOnItemClickListener { adapter, view, position ->
            list!!.forEachIndexed { index, bean ->
                bean.isSelect = index == position
            }
            payTypeAdapter?.replaceData(list!!)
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
     * Caps the sheet at 80% of the window height, so a 1600 px window gives 1280.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getWindowHeight(context) * .8f).toInt()
    }
}
