/*
 * Shows a vertical list separated by gray dividers, with three after-sale rows built from
 * placeholder strings. initView first sets up the layout manager and divider, then attaches an
 * AfterSaleAdapter that is given both the data and a ShopItemAdapter over the same list. A child
 * click on any row opens the after-sale detail screen through ARouter.
 */
package com.jalbevo.minebiz.order.aftersale

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.order.adapter.ShopItemAdapter
import com.jalbevo.minebiz.order.aftersale.adapter.AfterSaleAdapter

class AfterSaleActivity : BaseActivity<ViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }


    /**
     * No view model is created for this screen.
     */
    override fun createViewModel(): ViewModel? {

        return null
    }

    override fun initView() {
        initRecyclerView()
        initReyData()

    }

    private fun initReyData() {
        // Three empty strings produce three rows. The same list instance is passed to both
        // adapters.
        val data: MutableList<String> = ArrayList<String>()
        data.add("")
        data.add("")
        data.add("")
        val shopItemAdapter = ShopItemAdapter(data)
        val adapter = AfterSaleAdapter(data,shopItemAdapter)
        // Taps on a whole row do nothing; only child-view clicks lead anywhere.
        adapter.onItemClickListener=BaseQuickAdapter.OnItemClickListener{adapter, view, position ->
        }
        // Every child click, whatever the view or position, goes to the same route and passes no
        // extras.
        adapter.onItemChildClickListener=BaseQuickAdapter.OnItemChildClickListener{adapter, view, position ->
            ARouter.getInstance().build("/mine/JinZhi/AfterSaleDetailActivity")
                    .navigation()
        }
        findViewById<RecyclerView>(R.id.rcyContent).adapter = adapter
    }


    private fun initRecyclerView() {
        val rcyContent = findViewById<RecyclerView>(R.id.rcyContent)
        rcyContent.layoutManager = LinearLayoutManager(this)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(this, R.drawable.ui_shape_devide_gray)
        // This drawable replaces the decoration's default divider.
        decoration.setDrawable(drawable!!)
        rcyContent.addItemDecoration(decoration)
    }

}
