/*
 * Shows one tab of coupons, filtered by the state code in its arguments, in a RecyclerView inside
 * a pull-to-refresh layout, with pages fetched through CouponViewModel. initData needs the view to
 * exist: it creates the ViewModel, sets the layout manager, requests page 1, then wires the
 * refresh listeners and the LiveData observers. The refresh listeners and the result handler share
 * currentPage and total. When a result arrives, the layout's current state decides whether it is
 * appended or replaces the list.
 */
package com.jalbevo.minebiz.coupon

import android.os.Bundle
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
import com.jalbevo.core.base.BaseLazyFragment
import com.jalbevo.core.image.pause
import com.jalbevo.core.image.resume
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.coupon.adapter.CouponAdapter
import com.jalbevo.minebiz.coupon.bean.CouponItem
import com.jalbevo.minebiz.coupon.bean.CouponItemPOJO
import kotlinx.android.synthetic.main.mine_fragment_recyclerview.*

class CouponFragment : BaseLazyFragment() {

    private var viewModel: CouponViewModel? = null

    private var currentPage = 1
    private var state: String? = null
    var data: List<CouponItem>? = null
    var rAdapter: CouponAdapter? = null
    // Holds totalPages from the latest response and stays 0 until the first result arrives.
    var total:Int = 0
    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be built through create, because every request below uses state!! and
        // throws when the argument is missing.
        this.state = arguments?.getString("State")
    }

    override fun initData() {
        viewModel = createViewModel()
        initRecyclerView()
        viewModel?.myCoupon(currentPage.toString(), state!!)
        initRefresh()
        initNetData()
    }

    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(context))
        srlLayout.setRefreshFooter(ClassicsFooter(context))
        srlLayout.setOnRefreshListener {
            // A pull-to-refresh always restarts from page 1.
            currentPage = 1
            viewModel?.myCoupon(currentPage.toString(), state!!)
        }
        srlLayout.setOnLoadMoreListener {
                // Example: with total 3 and currentPage 3, the page becomes 4, which is greater
                // than 3, so no request is sent and the footer shows that there is no more data.
                // The next refresh resets the page to 1.
                currentPage++
                if (currentPage>total){
                    requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)
                    requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMoreWithNoMoreData()
                }else {
                    viewModel?.myCoupon(currentPage.toString(), state!!)
                }
        }
        // Allows load-more even when the list is shorter than the screen, for example when the
        // first page holds only a few coupons.
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
        // Calls the image helper's pause while the list is moving and its resume once scrolling
        // stops.
        rcyContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    context?.resume()
                } else {
                    context?.pause()
                }
            }
        })
    }

    private fun initNetData() {
        viewModel?.let {
            it.errMsg.observe(this, Observer { errMsg ->
                context?.toast(errMsg)
                // A failed pull ends, and the next load-more asks for the failed page again.
                if (srlLayout.state == RefreshState.Loading) currentPage--
                srlLayout.finishRefresh()
                srlLayout.finishLoadMore()
            })
            // Each successful page response goes to initReyData.
            it.myCoupon.observe(this, Observer{ couponItem->
                initReyData(couponItem)
            })
        }
    }

    // Handles a page response. The first response creates the adapter, and later responses append
    // or replace depending on whether a load-more or a refresh is in progress.
    private fun initReyData(couponItem: CouponItemPOJO) {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh(500)
        // total is updated on every response, so the load-more check always uses the latest page
        // count.
        total = couponItem.totalPages
        // The first response fills the adapter directly, whatever the layout state, and also sets
        // up the empty view and the click handlers.
        if (rAdapter == null) {
            rAdapter = CouponAdapter(couponItem.content)
            var emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.mine_layout_empty_coupon, null)
            emptyView.findViewById<TextView>(R.id.tvBuy).setOnClickListener {
                ARouter.getInstance().build("/mine/JinZhi/OpenVipDetailActivity").navigation()
            }
            rAdapter?.setEmptyView(emptyView)
            // A click on any item child opens the home route; position and view are not used.
            rAdapter!!.setOnItemChildClickListener { adapter, view, position ->

                ARouter.getInstance().build("/home/JinZhi/HomeActivity").navigation()

            }
            requireView().findViewById<RecyclerView>(R.id.rcyContent).adapter = rAdapter
        } else {
            // The Loading state means a load-more, so the page is added. The Refreshing state
            // means a pull-to-refresh, so the list is replaced. In any other state the page is not
            // shown.
            if (requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).state == RefreshState.Loading){
                rAdapter?.addData(couponItem.content)
            }else if (requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).state == RefreshState.Refreshing){
                rAdapter?.replaceData(couponItem.content)
            }
        }
        // Runs after every response, including refresh responses.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rcyContent).layoutManager = LinearLayoutManager(requireContext())
    }

    // The ViewModel is scoped to this fragment, so each tab gets its own instance and its own
    // LiveData.
    private fun createViewModel(): CouponViewModel {
        return ViewModelProviders.of(this).get(CouponViewModel::class.java)
    }
    companion object{
        /**
         * Stores the state under the "State" key that onCreate reads.
         */
        fun create(state: String): CouponFragment  {
            var couponfragment = CouponFragment()
            val bundle = Bundle()
            bundle.putString("State",state)
            couponfragment.arguments = bundle
            return couponfragment
        }
    }
}
