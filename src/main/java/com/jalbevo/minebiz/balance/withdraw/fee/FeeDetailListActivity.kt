/*
 * Shows a paged list of fee records in a RecyclerView inside a SmartRefresh layout.
 * Pull-to-refresh resets currentPage to 1, and load-more increments it before asking
 * MineViewModel.feeList for that page. Each page is handled by the feeList observer, which appends
 * or replaces rows depending on whether the layout is loading or refreshing. The errMsg observer
 * ends both gestures and rolls the page back after a failed load-more. Page 1 is requested in
 * initView before the observers are registered.
 */
package com.jalbevo.minebiz.balance.withdraw.fee

import android.view.LayoutInflater
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.image.pause
import com.jalbevo.core.image.resume
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.MineViewModel
import kotlinx.android.synthetic.main.mine_fragment_recyclerview.*

class FeeDetailListActivity : BaseActivity<MineViewModel>() {

    // Stays null until the first page arrives, and that null check decides whether the adapter
    // must be built.
    var rAdapter: FeeItemAdapter? = null

    // One-based number of the last page requested.
    private var currentPage = 1

    // Total page count from the latest response, and 0 until one arrives.
    var total = 0

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    override fun initView() {
        setMainTitle("账单明细")
        initRecyclerView()
        viewModel?.feeList(currentPage)
        initRefresh()
        initNetData()
    }

    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(this))
        srlLayout.setRefreshFooter(ClassicsFooter(this))
        srlLayout.setOnRefreshListener {
            currentPage = 1
            viewModel?.feeList(currentPage)
        }
        srlLayout.setOnLoadMoreListener {
            currentPage++
            if (currentPage > total) {
                srlLayout.finishLoadMore(500)
                srlLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewModel?.feeList(currentPage)
            }
        }
        // Lets load-more fire even when the rows don't fill the screen.
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
        // Image loading is paused while the list scrolls and resumed when it settles.
        rcyContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    resume(this@FeeDetailListActivity)
                } else {
                    pause(this@FeeDetailListActivity)
                }
            }

        })
    }

    override fun createViewModel(): MineViewModel =
        ViewModelProviders.of(this).get(MineViewModel::class.java)

    private fun initNetData() {
        viewModel?.errMsg?.observe(this, Observer {
            toast(this, it)
            // A failed pull ends, and the next load-more asks for the failed page again.
            if (srlLayout.state == RefreshState.Loading) currentPage--
            srlLayout.finishRefresh()
            srlLayout.finishLoadMore()
        })
        viewModel?.feeList?.observe(this, Observer {
            initReyData(it)
        })
    }

    private fun initReyData(page: FeeDetailPOJO) {
        srlLayout.finishRefresh(500)
        total = page.totalPages
        // The first result builds the adapter and its empty view, and later results go through the
        // state check below.
        if (rAdapter == null) {
            rAdapter = FeeItemAdapter(page.content)
            val emptyView = LayoutInflater.from(this)
                .inflate(R.layout.mine_layout_empty_fee, null)
            rAdapter?.setEmptyView(emptyView)
            rcyContent.adapter = rAdapter
        } else {
            when {
                // A load-more result is appended after the rows already shown.
                srlLayout.state == RefreshState.Loading -> {
                    rAdapter?.addData(page.content)
                }
                // A refresh result replaces every row with page 1.
                srlLayout.state == RefreshState.Refreshing -> {
                    rAdapter?.replaceData(page.content)
                }
            }
        }
        srlLayout.finishLoadMore(500)
    }

    private fun initRecyclerView() {
        rcyContent.layoutManager = LinearLayoutManager(this)
    }
}
