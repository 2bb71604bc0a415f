/*
 * Shows the tracking timeline for one shipment. initView injects the route extras, sets the title
 * and list layout, and asks the view model for the tracking data. It then observes the results and
 * fills the header. Injection must come first, because both the request and the header read
 * deliveryCompany and deliverySn.
 */
package com.jalbevo.minebiz.order.detail.trans

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.order.OrderViewModel

class TransListActivity : BaseActivity<OrderViewModel>() {
    @JvmField
    var deliveryCompany: String = ""
    @JvmField
    var deliverySn: String = ""
    override fun getLayoutId() = R.layout.mine_activity_trans

    override fun initView() {
        // If this ran after the request, the request would use the empty default serial number.
        ARouter.getInstance().inject(this)
        setMainTitle("物流信息")
        initRecyclerView()
        viewModel?.deliveryList(deliverySn)
        initNetData()
        initContent()
    }

    private fun initContent() {
        findViewById<TextView>(R.id.tvOrderAddress).text = deliveryCompany
        findViewById<TextView>(R.id.tvOrderAddressDetail).text = "物流单号：${deliverySn}"
    }

    private fun initNetData() {
        viewModel?.apply {
            // Any error message the view model posts appears as a toast.
            errMsg.observe(this@TransListActivity, Observer {
                toast(this@TransListActivity, it)
            })
            // Each new list emission rebuilds the adapter through initReyData.
            deliveryList.observe(this@TransListActivity, Observer {
                initReyData(it)
            })
        }
    }

    private fun initReyData(it: List<TransInfoPOJO>) {
        // An empty result returns early and leaves the list without an adapter.
        if (it.size <= 0) return
        // Only the first response element's scans are displayed.
        val data = it.get(0).scanList
        // the parsed response may still lack the list
        if (data != null) {
            // A fresh adapter replaces any previous one each time data arrives.
            val transAdapter = TransAdapter(data)
            findViewById<RecyclerView>(R.id.rcyContent).apply {
                adapter = transAdapter
            }
        }
    }


    /**
     * The layout manager is set before any data arrives, so the adapter only needs attaching
     * later.
     */
    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rcyContent).apply {
            layoutManager = LinearLayoutManager(this@TransListActivity)
        }
    }

    override fun createViewModel(): OrderViewModel {
        // Scoped to this activity, so the same instance survives configuration changes.
        return ViewModelProviders.of(this).get(OrderViewModel::class.java)
    }
}
