/*
 * Shows the points-exchange goods as a two-column grid with pull-to-refresh and page-by-page
 * load-more. initView asks CoinViewModel for page 1, then wires the refresh layout, the grid and
 * the observers. Every request goes through viewModel.list(currentPage). Results arrive via the
 * list LiveData into initReyData, and failures arrive via errMsg. currentPage, total and
 * srlLayout.state are shared by the listeners and observers, and they decide whether a result is
 * appended or replaces the list.
 */
package com.jalbevo.shopbiz.coin.list

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.CoinViewModel
import com.jalbevo.shopbiz.coin.bean.CoinShopPOJO
import com.jalbevo.shopbiz.index.sort.adapter.GridDividerItemDecoration
import kotlinx.android.synthetic.main.shop_coin_recyclerview_refresh.*

class CoinListActivity : BaseActivity<CoinViewModel>() {

    var rAdapter: CoinShopAdapter? = null   //列表适配器
    private var currentPage = 1   //当前第几页
    // Holds totalPages from the latest response and stays 0 until one arrives, so a load-more
    // before that stops at once because page 2 > 0.
    var total: Int = 0             //总页数

    override fun getLayoutId(): Int {
        return R.layout.shop_coin_recyclerview_refresh
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        setMainTitle("积分兑好礼")
        viewModel?.list(currentPage)
        iniCoin()
        initRefresh()
        initRcyContent()
        initNetData()
    }

    /**
     * 列表布局
     */
    private fun initRcyContent() {
        rcyContent.layoutManager = GridLayoutManager(this, 2)
        rcyContent.addItemDecoration(
            GridDividerItemDecoration(
                resources.getDimension(R.dimen.dp_4).toInt(),
                resources.getDimension(R.dimen.dp_21).toInt(),
                Color.WHITE
            )
        )
    }

    /**
     * 刷新
     */
    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(this))
        srlLayout.setRefreshFooter(ClassicsFooter(this))
        srlLayout.setOnRefreshListener {
            currentPage = 1
            viewModel?.list(currentPage)
        }
        srlLayout.setOnLoadMoreListener {
            // The page is raised before the check. For example, with total 3 and currentPage 3,
            // the next load-more gives 4 > 3, so no request is sent and the footer shows no more
            // data.
            currentPage++
            if (currentPage > total) {
                srlLayout.finishLoadMore(500);
                srlLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewModel?.list(currentPage)
            }
        }
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private fun initNetData() {
        viewModel?.apply {
            errMsg.observe(this@CoinListActivity, Observer {
                toast(this@CoinListActivity, it)
                // A failed page is asked for again by the next load-more.
                if (srlLayout.state == RefreshState.Loading) currentPage--
                srlLayout.finishRefresh()
                srlLayout.finishLoadMore()
            })
            list.observe(this@CoinListActivity, Observer { initReyData(it) })
        }
    }

    /**
     * 在列表中显示数据
     */
    private fun initReyData(pojo: CoinShopPOJO) {
        // The finish is delayed by 500 ms, so the branch below can still read the Refreshing or
        // Loading state that led to this response.
        srlLayout.finishRefresh(500)
        total = pojo.totalPages
        // The first response builds the adapter. Later responses are appended on load-more,
        // replace the list on refresh, and are dropped in any other state.
        if (rAdapter == null) {
            rAdapter = CoinShopAdapter(pojo.content)
            rAdapter?.setOnItemClickListener { adapter, view, position ->
                /** 积分品详情 */
                ARouter.getInstance().build("/shop/JinZhi/CoinDetailActivity").withString("id",rAdapter!!.data[position].id).navigation()
            }
            rcyContent.adapter = rAdapter
        } else {
            if (srlLayout.state == RefreshState.Loading) {
                rAdapter?.addData(pojo.content)
            } else if (srlLayout.state == RefreshState.Refreshing) {
                rAdapter?.replaceData(pojo.content)
            }
        }
        srlLayout.finishLoadMore(500)
    }

    override fun createViewModel(): CoinViewModel = ViewModelProviders.of(this).get(CoinViewModel::class.java)

    private fun iniCoin(){

    }


}
