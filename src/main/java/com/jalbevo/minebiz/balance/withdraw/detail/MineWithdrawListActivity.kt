/*
 * Shows withdrawal records page by page in a RecyclerView inside a SmartRefresh layout. Refresh
 * resets currentPage to 1, and load-more raises it and asks MineViewModel for that page until it
 * passes the last totalPages. Pages arrive through the withdrawList LiveData and failures through
 * errMsg. initReyData then appends or replaces rows according to the layout's state.
 */
package com.jalbevo.minebiz.balance.withdraw.detail

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.image.pause
import com.jalbevo.core.image.resume
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.MineViewModel
import kotlinx.android.synthetic.main.mine_fragment_recyclerview.*

class MineWithdrawListActivity : BaseActivity<MineViewModel>() {

    // 1-based number of the latest requested page; the error observer steps it back after a failed
    // load-more.
    private var currentPage = 1
    // totalPages from the most recent page. While it is still 0, any load-more ends with no more
    // data, since page 2 already exceeds it.
    var total = 0
    // Built from the first page that arrives; later pages go through addData or replaceData.
    var rAdapter: MineDetailAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    override fun initView() {
        setMainTitle("提现记录")
        initRecyclerView()
        // Requests page 1 here; the withdrawList observer set up in initNetData handles its
        // result.
        getViewModel()?.withdrawList(currentPage)
        initRefresh()
        initNetData()
    }

    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(this))
        srlLayout.setRefreshFooter(ClassicsFooter(this))
        srlLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                getViewModel()?.withdrawList(currentPage)
            }
        })
        srlLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                ++currentPage
                // With totalPages 3, the load-more that moves currentPage from 3 to 4 ends with no
                // more data and sends no request.
                if (currentPage > total) {
                    srlLayout.finishLoadMore(500)
                    srlLayout.finishLoadMoreWithNoMoreData()
                } else {
                    getViewModel()?.withdrawList(currentPage)
                }
            }
        })
        // Lets load-more fire even when the first page does not fill the screen.
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
        rcyContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resume(this@MineWithdrawListActivity)
                } else {
                    pause(this@MineWithdrawListActivity)
                }
            }
        })
    }

    private fun initNetData() {
        getViewModel()?.apply {
            errMsg.observe(this@MineWithdrawListActivity, Observer { it ->
                toast(this@MineWithdrawListActivity, it)
                // A failed pull ends, and the next load-more asks for the failed page again.
                if (srlLayout.state == RefreshState.Loading) currentPage--
                srlLayout.finishRefresh()
                srlLayout.finishLoadMore()
            })
            this.withdrawList.observe(this@MineWithdrawListActivity, Observer { page ->
                initReyData(page)
            })
        }
    }

    private fun initReyData(page: WithdrawListPOJO) {
        srlLayout.finishRefresh(500)
        total = page.totalPages
        if (rAdapter == null) {
            // The first page builds the adapter and its empty view, so an empty content list shows
            // that layout.
            rAdapter = MineDetailAdapter(page.content)
            var view = LayoutInflater.from(this).inflate(R.layout.mine_layout_empty_fee, null)
            rAdapter?.setEmptyView(view)
            rcyContent.adapter = rAdapter
        } else {
            // Later pages go by layout state: Loading (load-more) appends, Refreshing replaces
            // from page 1, and any other state leaves the rows unchanged.
            if (srlLayout.state == RefreshState.Loading)
                rAdapter?.addData(page.content)
            else if (srlLayout.state == RefreshState.Refreshing)
                rAdapter?.replaceData(page.content)
        }

        srlLayout.finishLoadMore(500)
    }

    private fun initRecyclerView() {
        rcyContent.layoutManager = LinearLayoutManager(this)
    }

    override fun createViewModel(): MineViewModel {
        return ViewModelProviders.of(this).get(MineViewModel::class.java)
    }
}
