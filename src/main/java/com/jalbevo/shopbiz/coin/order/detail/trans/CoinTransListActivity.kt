package com.jalbevo.shopbiz.coin.order.detail.trans

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.CoinViewModel
import kotlinx.android.synthetic.main.shop_activity_trans.*

class CoinTransListActivity : BaseActivity<CoinViewModel>() {

    // @JvmField makes this a plain public field, so the injector class can assign it directly.
    @JvmField
    var deliveryCompany = ""

    @JvmField
    var deliverySn = ""

    override fun getLayoutId(): Int = R.layout.shop_activity_trans
    override fun createViewModel(): CoinViewModel = ViewModelProviders.of(this).get(CoinViewModel::class.java)
    // Injection must come first: the request and the header text both read deliverySn and
    // deliveryCompany.
    override fun initView() {

        ARouter.getInstance().inject(this)

        setMainTitle("物流信息")

        initRecyclerView()

        // The reply arrives through the deliveryList LiveData observed in initNetData; errors
        // arrive through errMsg.
        viewModel?.deliveryList(deliverySn)

        initNetData()

        initContent()

    }


    private fun initContent() {
        tvOrderAddress.text = deliveryCompany
        tvOrderAddressDetail.text = "物流单号：$deliverySn"
    }

    private fun initNetData() {
        viewModel?.run {

            errMsg.observe(this@CoinTransListActivity, Observer {
                toast(this@CoinTransListActivity, it)
            })

            deliveryList.observe(this@CoinTransListActivity, Observer {
                initReyData(it)
            })

        }


    }

    // Only the first returned record is shown, and later ones are ignored. An empty reply returns
    // early and leaves the current list as it is. Each reply builds a new adapter rather than
    // updating the old one.
    private fun initReyData(it: List<CoinTransInfoPOJO>) {

        if (it.size <= 0) {
            return
        }

        val data = it[0].scanList

        data?.let {

            val mAdapter = CoinTransAdapter(it)

            rcyContent.adapter = mAdapter

        }
    }

    private fun initRecyclerView() {
        rcyContent.layoutManager = LinearLayoutManager(this)
    }
}
