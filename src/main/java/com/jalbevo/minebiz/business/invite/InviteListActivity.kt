/*
 * Shows the paged list of users the current user has invited, with pull-to-refresh and load-more.
 * initView requests page 1 from MineViewModel, and every later page is requested by the refresh
 * and load-more listeners, which share currentPage. Results come back through the myInvite
 * LiveData into initReyData, and failures come through errMsg. initReyData builds the adapter on
 * the first result. After that it decides whether to append or replace by reading the refresh
 * layout's current state, so it relies on that state still being Loading or Refreshing when the
 * data arrives.
 */
package com.jalbevo.minebiz.business.invite

import android.view.LayoutInflater
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.image.pause
import com.jalbevo.core.image.resume
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.business.bean.InviteListPOJO
import com.jalbevo.minebiz.mine.MineViewModel

class InviteListActivity : BaseActivity<MineViewModel>() {
    /**
     * 1-based number of the last page requested; refresh resets it to 1 and load-more advances it
     * by one.
     */
    private var currentPage: Int = 1
    var rAdapter: InviteListAdapter? = null
    /**
     * Page count from the latest response, which bounds load-more; it stays 0 until the first
     * response arrives.
     */
    var total: Int = 0

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    override fun initView() {
        setMainTitle("我的邀请")
        initRecyclerView()

        // The request is sent before the observers in initNetData are registered; LiveData still
        // delivers the latest value once they are.
        viewModel?.myInvite(currentPage)

        initRefresh()
        initNetData()
    }

    private fun initRefresh() {
        findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setRefreshHeader(ClassicsHeader(this))
        findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setRefreshFooter(ClassicsFooter(this))
        findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnRefreshListener {
            currentPage = 1
            viewModel?.myInvite(currentPage)
        }
        findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnLoadMoreListener {
            // Example: with total 3 and pages 1 to 3 loaded, the next pull makes currentPage 4,
            // which exceeds total, so no request is sent and the footer switches to its
            // no-more-data state.
            currentPage += 1
            if (currentPage > total) {
                findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)
                findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMoreWithNoMoreData()
            } else {
                viewModel?.myInvite(currentPage)
            }
        }
        // Lets load-more fire even when the first page does not fill the screen.
        findViewById<SmartRefreshLayout>(R.id.srlLayout).setEnableLoadMoreWhenContentNotFull(true)

        findViewById<RecyclerView>(R.id.rcyContent).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // load images only while the list is idle
                        resume(this@InviteListActivity)
                    }
                    else -> {
                        pause(this@InviteListActivity)
                    }
                }
            }
        })

    }

    private fun initNetData() {
        viewModel?.errMsg?.observe(this, Observer {
            toast(this, it)
            // A failed pull ends, and the next load-more asks for the failed page again.
            val srlLayout = findViewById<SmartRefreshLayout>(R.id.srlLayout)
            if (srlLayout.state == RefreshState.Loading) currentPage--
            srlLayout.finishRefresh()
            srlLayout.finishLoadMore()
        })

        viewModel?.myInvite?.observe(this, Observer {
            initReyData(it)
        })
    }

    private fun initReyData(page: InviteListPOJO) {

        findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh(500)
        total = page.totalPages
        // The first response, whether from initView or a refresh, creates the adapter together
        // with its empty view, which is shown only when page.content is empty.
        if (rAdapter == null) {
            rAdapter = InviteListAdapter(page.content)
            val emptyView = LayoutInflater.from(this).inflate(R.layout.mine_layout_empty_invite, null)
            emptyView.findViewById<TextView>(R.id.tvBuy).setOnClickListener {
                ARouter.getInstance().build("/mine/JinZhi/OpenVipDetailActivity").navigation()

            }
            rAdapter?.emptyView = emptyView
            findViewById<RecyclerView>(R.id.rcyContent).adapter = rAdapter
        } else {
            // Loading means a load-more is running, so the page is appended; Refreshing means page
            // 1 was fetched again, so the list is replaced. In any other state the new data is not
            // applied.
            if (findViewById<SmartRefreshLayout>(R.id.srlLayout).state == RefreshState.Loading) {
                rAdapter?.addData(page.content)
            } else if (findViewById<SmartRefreshLayout>(R.id.srlLayout).state == RefreshState.Refreshing) {
                rAdapter?.replaceData(page.content)
            }

        }
        // Called for every response, so a running load-more also ends when the response came from
        // a refresh.
        findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)
    }

    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = LinearLayoutManager(this)
    }

    /**
     * ViewModelProviders gives back the same MineViewModel for this activity across configuration
     * changes.
     */
    override fun createViewModel(): MineViewModel? {
        return ViewModelProviders.of(this).get(MineViewModel::class.java)
    }
}
