/*
 * Shows coin fee records in a pull-to-refresh list, fetching pages through
 * CoinViewModel.integralLog and rendering each result delivered on its integralLog LiveData.
 * Refresh restarts at page 1, while load-more advances currentPage until it passes the page count
 * from the last response. initReyData checks the refresh layout's current state to decide whether
 * a response is appended or replaces the list.
 */
package com.jalbevo.shopbiz.coin.coin

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.CoinViewModel
import kotlinx.android.synthetic.main.shop_refresh_recyclerview.*

class CoinFeeListActivity : BaseActivity<CoinViewModel>() {

    // Holds totalPages from the latest response and stays 0 until one arrives, so an earlier
    // load-more counts as past the end.
    var total: Int = 0

    // One-based page index passed to integralLog.
    private var currentPage: Int = 1

    var rAdapter: CoinFeeAdapter? = null

    override fun getLayoutId() = R.layout.shop_refresh_recyclerview

    override fun initView() {
        setMainTitle("积分明细")
        initRecyclerView()
        // Requested before initNetData subscribes; LiveData still hands the latest value to the
        // observer once the activity is active.
        viewModel?.integralLog(currentPage)
        initRefresh()
        initNetData()
    }

    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(this))
        srlLayout.setRefreshFooter(ClassicsFooter(this))
        srlLayout.setOnRefreshListener {
            currentPage = 1
            viewModel?.integralLog(currentPage)
        }

        srlLayout.setOnLoadMoreListener {
            currentPage += 1
            // With total 3, a load-more from page 3 makes currentPage 4, so no request is sent and
            // the footer shows no more data.
            if (currentPage > total) {
                srlLayout.finishLoadMore(500)
                srlLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewModel?.integralLog(currentPage)
            }
        }
        // Lets load-more fire even when the first page does not fill the screen.
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private fun initNetData() {
        viewModel?.let {
            it.errMsg.observe(this, Observer { toast(this, it) })

            it.integralLog.observe(this, Observer {
                initReyData(it)
            })

        }
    }

    private fun initRecyclerView() {
        rcyContent.layoutManager = LinearLayoutManager(this)
        rcyContent.addItemDecoration(DividerItemDecoration(this,DividerItemDecoration.VERTICAL))
    }

    private fun initReyData(pojo: CoinFeePOJO) {
        srlLayout.finishRefresh(500)
        total = pojo.totalPages
        // The first response builds the adapter; later ones append while loading more, replace
        // while refreshing, and are not applied in any other state.
        if (rAdapter == null) {
            rAdapter = CoinFeeAdapter(pojo.content)
            rcyContent.adapter = rAdapter
        } else {
            if (srlLayout.state == RefreshState.Loading) {
                rAdapter?.addData(pojo.content)
            } else if (srlLayout.state == RefreshState.Refreshing) {
                rAdapter?.replaceData(pojo.content)
            }
        }
        // Runs after every response, so the footer also closes after a refresh result.
        srlLayout.finishLoadMore(500)
    }

    override fun createViewModel() = ViewModelProviders.of(this).get(CoinViewModel::class.java)
}
