/*
 * Shows a paged, pull-to-refresh list of bank branches filtered by a branch title and a bank title
 * passed in as fragment arguments, and hands the tapped branch back to the calling activity.
 * onCreate reads the two titles, then initView requests page 1 from MineBalanceViewModel and wires
 * the refresh layout. The view model's branchList and errMsg LiveData drive every later list
 * change. currentPage and total are shared between the refresh/load-more listeners and the data
 * callback. The first result builds the adapter, and later results append or replace rows
 * depending on the refresh layout's state.
 */
package com.jalbevo.minebiz.balance.withdraw.subbranch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.jalbevo.core.base.BaseFragment
import com.jalbevo.core.image.pause
import com.jalbevo.core.image.resume
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.withdraw.subbranch.adapter.ItemBranchAdapter
import com.jalbevo.minebiz.balance.withdraw.subbranch.bean.SubBranchPOJO
import com.jalbevo.minebiz.mine.MineBalanceViewModel
import kotlinx.android.synthetic.main.mine_fragment_recyclerview.*

/**
 * 模块名称：银行开户网点列表
 */
class SubBranchListFragment : BaseFragment() {

    var viewModel:MineBalanceViewModel?=null
    var rAdapter:ItemBranchAdapter?=null
    // Page count from the latest response; it stays 0 until data arrives, so an early load-more
    // (page 2 > 0) stops with no more data.
    var total = 0
    // One-based page index sent with each request and reset to 1 on refresh.
    private var currentPage = 1
    var branchTitle :String =""
    var bankTitle:String=""

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    override fun initView() {
        viewModel = createViewModel()
        initRecyclerView()
        // The first request goes out before initNetData registers the observers; LiveData hands
        // its latest value to an observer once it becomes active.
        viewModel?.run {
            branchList(branchTitle,bankTitle,currentPage)
        }
        initRefresh()
        initNetData()
    }

    private fun initNetData() {
        viewModel?.let {
            it.errMsg.observe(this, Observer {
                context?.toast(it)
                // A failed pull ends, and the next load-more asks for the failed page again.
                if (srlLayout.state == RefreshState.Loading) currentPage--
                srlLayout.finishRefresh()
                srlLayout.finishLoadMore()
            })
            // 网点列表
            it.branchList.observe(this, Observer {
                initReyData(it)
            })
        }
    }

    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(context))
        srlLayout.setRefreshFooter(ClassicsFooter(context))
        srlLayout.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                viewModel?.branchList(branchTitle,bankTitle,currentPage)
            }
        })
        srlLayout.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before the check: with total 3 and currentPage 3, the next
                // pull makes it 4, so no request is sent and the footer shows no more data.
                currentPage++
                if (currentPage>total){
                    srlLayout.finishLoadMore(500)
                    srlLayout.finishLoadMoreWithNoMoreData()
                } else {
                    viewModel?.branchList(branchTitle,bankTitle,currentPage)
                }
            }
        })
        // Lets load-more trigger even when the first page does not fill the screen.
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
        rcyContent.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Calls the image helpers' resume when scrolling stops and pause while it moves.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    context?.resume()
                }else{
                    context?.pause()
                }
            }
        })
    }

    private fun initReyData(page: SubBranchPOJO) {
        srlLayout.finishRefresh(500)
        total=page.totalPages

            // Only the first response creates the adapter and its click listener; later ones reuse
            // it.
            if (rAdapter == null) {
                rAdapter =
                    ItemBranchAdapter(page.content,branchTitle)
                rAdapter!!.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent()
                    // The tapped row's branchBank and id go back under "BankBranch" and
                    // "BankBranchId" before the activity finishes with RESULT_OK.
                    intent.putExtra("BankBranch",rAdapter!!.data[position].branchBank)
                    intent.putExtra("BankBranchId",rAdapter!!.data[position].id)
                    activity?.setResult(Activity.RESULT_OK, intent)
                    activity?.finish()
                }
                rcyContent.adapter = rAdapter
            } else {
                // A response that arrives while the layout is neither loading nor refreshing
                // leaves the list unchanged.
                if (srlLayout.state == RefreshState.Loading) {
                    rAdapter?.addData(page.content)
                }else if (srlLayout.state == RefreshState.Refreshing){
                    rAdapter?.replaceData(page.content)
                }
            }
        // Ends the footer animation after every response, including refresh results.
        srlLayout.finishLoadMore(500)

    }


    private fun initRecyclerView() {
        rcyContent.layoutManager = LinearLayoutManager(context)
        rcyContent.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }

    fun createViewModel(): MineBalanceViewModel {
        return ViewModelProviders.of(this).get(MineBalanceViewModel::class.java)
    }

    companion object {
        /**
         * Stores the titles under "title" and "bankTitle", the keys onCreate reads back.
         */
        fun create(title: String,bankTitle: String) = SubBranchListFragment().apply {
            arguments = Bundle().apply { putString("title", title);putString("bankTitle", bankTitle) }
        }
    }

    override fun onLazyAfterView() {}

    override fun onLazyBeforeView() {}

    override fun onVisible() {}

    override fun onInvisible() {}

    override fun initImmersionBar() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument leaves its title as an empty string, which is then sent with every
        // request.
        branchTitle = if (arguments?.getString("title")==null) {
            ""
        } else {
            arguments?.getString("title")!!
        }
        if (arguments?.getString("bankTitle")!=null){
            bankTitle  = arguments?.getString("bankTitle")!!
        }

    }


}
