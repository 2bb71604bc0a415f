/*
 * Shows a paged two-column grid of products, filtered by route extras and a sort bar, and loads it
 * through IndexViewModel. initView injects the extras, asks for the sort options, wires the
 * refresh layout and the LiveData observers, and then requests page 1. Refresh sets currentPage
 * back to 1, while load-more raises it and stops once it passes the page count in total. Each
 * reply on the list LiveData creates the adapter, appends to it or replaces its data, chosen by
 * the refresh layout's current state. Errors close both indicators and give back a failed
 * load-more page.
 */
package com.jalbevo.shopbiz.index.sort

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.index.IndexViewModel
import com.jalbevo.shopbiz.index.entity.MainIndexPOJO
import com.jalbevo.shopbiz.index.sort.adapter.GridDividerItemDecoration
import com.jalbevo.shopbiz.index.sort.adapter.ShopAdapter
import com.jalbevo.shopbiz.index.sort.bean.ShopItemPOJO
import kotlinx.android.synthetic.main.shop_fragment_list.*

/**
 * Description ：商品列表
 */
class SortListActivity : BaseActivity<IndexViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.shop_fragment_list
    }

    var rAdapter: ShopAdapter? = null
    var total = 0

    @JvmField
    var cid = ""

    @JvmField
    var kw = ""

    @JvmField
    var title = ""

    @JvmField
    var composite = ""

    @JvmField
    var newStatus = ""

    @JvmField
    var bid = ""

    @JvmField
    var mt = ""


    private var priceSort = ""
    // The route injector sets neither ifor nor priceSort; priceSort changes only when the sort bar
    // reports a choice.
    private var ifor: String? = ""

    override fun initView() {
        ARouter.getInstance().inject(this)
        setMainTitle(title)
        viewModel?.init()
        initRefresh()
        initRcyContent()
        initNetData()
        // The first request for page 1. Its reply builds the adapter in initReyData, because
        // rAdapter is still null at that point.
        viewModel?.list(bid, ifor!!, composite, currentPage.toString(), cid, kw, mt, priceSort, newStatus)
    }

    private fun initRcyContent() {
        rcyContent.layoutManager = GridLayoutManager(this, 2)
        rcyContent.addItemDecoration(GridDividerItemDecoration(resources.getDimension(R.dimen.dp_4).toInt(), resources.getDimension(R.dimen.dp_21).toInt(), Color.WHITE))
    }

    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(this))
        srlLayout.setRefreshFooter(ClassicsFooter(this))
        srlLayout.setOnRefreshListener {
            currentPage = 1
            viewModel?.list(bid, ifor!!, composite, currentPage.toString(), cid, kw, mt, priceSort, newStatus)
        }

        srlLayout.setOnLoadMoreListener {
            // For example, with total = 3, a load-more from page 3 raises currentPage to 4 and
            // ends with no more data, without sending a request.
            currentPage++
            if (currentPage > total) {
                srlLayout.finishLoadMore(500)
                srlLayout.finishLoadMoreWithNoMoreData()
            } else {
                viewModel?.list(bid, ifor!!, composite, currentPage.toString(), cid, kw, mt, priceSort, newStatus)
            }
        }
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private var currentPage = 1

    private fun initNetData() {
        viewModel?.run {
            errMsg.observe(this@SortListActivity, Observer {
                // Both finish calls run, so whichever indicator is active gets closed.
                toast(it)
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if (srlLayout.state == RefreshState.Loading) currentPage--
                srlLayout.finishRefresh()
                srlLayout.finishLoadMore()
            })
            list.observe(this@SortListActivity, Observer { page ->
                initReyData(page)
            })
            init.observe(this@SortListActivity, Observer {
                initSort(it)
            })
        }
    }

    private fun initReyData(page: ShopItemPOJO) {
        srlLayout.finishRefresh(500)
        // totalPages from each reply becomes the upper bound that load-more checks.
        total = page.totalPages
        // The branch order matters. The first reply builds the adapter in any state, later replies
        // append while loading more and replace while refreshing, and a reply that arrives in any
        // other state is dropped.
        when {
            rAdapter == null -> {
                rAdapter = ShopAdapter(page.content)
                rAdapter?.run {
                    onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                        override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                            // The item is read from the adapter's current data, so the position
                            // matches the rows after pages are appended or replaced.
                            ARouter.getInstance().build("/shop/JinZhi/ShopDetailActivity").withString("id", rAdapter!!.data.get(position).id).navigation()
                        }
                    }
                }
                rcyContent.adapter = rAdapter
            }
            srlLayout.state == RefreshState.Loading -> {
                rAdapter?.addData(page.content)
            }
            srlLayout.state == RefreshState.Refreshing -> {
                rAdapter?.replaceData(page.content)
            }
        }
        srlLayout.finishLoadMore(500)
    }


    private fun initSort(it: MainIndexPOJO) {
        sortView.setSortData(it.composite, it.bid, it.mt, it.priceSort)

        // A sort choice overwrites the query fields. autoRefresh then fires the refresh listener,
        // which resets to page 1 and refetches with the new values.
        sortView.setOnSortListener({ composite, bid, mt, price ->
            this.composite = composite
            this.bid = bid
            this.mt = mt
            this.priceSort = price
            srlLayout.autoRefresh()
        })

    }

    override fun createViewModel(): IndexViewModel {
        // ViewModelProviders.of(this) scopes the view model to this activity, so it outlives
        // configuration changes.
        return ViewModelProviders.of(this).get(IndexViewModel::class.java)
    }
}
