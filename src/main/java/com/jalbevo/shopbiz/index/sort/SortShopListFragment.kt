/*
 * Shows a two-column grid of shop items inside a pull-to-refresh layout, filtered by four sort
 * fields picked in a sort view. onCreate reads the serialized index data and the Ifor string from
 * the arguments, and initData then wires the sort view, refresh layout, grid and view-model
 * observers before asking for page 1. Refresh, load-more and sort changes all go through the same
 * list request with the current filter fields and page number. The list observer chooses whether
 * to create the adapter, append or replace by reading the refresh layout's state.
 */
package com.jalbevo.shopbiz.index.sort

import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseLazyFragment
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.index.IndexViewModel
import com.jalbevo.shopbiz.index.entity.MainIndexPOJO
import com.jalbevo.shopbiz.index.sort.adapter.GridDividerItemDecoration
import com.jalbevo.shopbiz.index.sort.adapter.ShopAdapter
import com.jalbevo.shopbiz.index.sort.bean.ShopItemPOJO
import com.jalbevo.shopbiz.index.sort.view.ShopSortView

class SortShopListFragment : BaseLazyFragment() {

    private var mainIndex: MainIndexPOJO? = null

    private var composite:String = ""
    private var bid:String=""
    private var mt:String=""
    private var priceSort:String=""
    private var ifor:String?=""
    /**
     * One-based page number, sent as a string; refresh resets it to 1 and load-more adds one.
     */
    private var currentPage=1
    private var viewModel: IndexViewModel?=null
    var rAdapter: ShopAdapter?=null
    /**
     * Holds totalPages from the latest response; load-more compares the next page against it.
     */
    var total=0

    companion object {

        /**
         * The argument keys here must match the ones onCreate reads back.
         */
        fun create(mainIndexPOJO: MainIndexPOJO, ifor:String): SortShopListFragment {
            val args = Bundle()
            args.putSerializable("MainInfo", mainIndexPOJO)
            args.putString("Ifor", ifor)
            val fragment = SortShopListFragment()
            fragment.arguments = args
            return fragment
        }


    }
    /**
     * A missing Ifor argument leaves ifor null, so the ifor!! in every list call throws.
     */
    override fun initData() {
        viewModel= createViewModel()
        initSort()
        initRefresh()
        initRcyContent()
        initNetData()
        // The filter fields are still empty here, because initSort only hands mainIndex's values
        // to the view and the fields change only when the sort listener fires.
        viewModel?.list(bid,ifor!!,composite,currentPage.toString(),"","",mt,priceSort,"")
    }

    private fun initRcyContent() {
        requireView().findViewById<RecyclerView>(R.id.rcyContent).layoutManager = GridLayoutManager(context,2)
        requireView().findViewById<RecyclerView>(R.id.rcyContent).addItemDecoration(GridDividerItemDecoration(context!!.resources.getDimension(
            R.dimen.dp_4).toInt(),context!!.resources.getDimension(
            R.dimen.dp_21).toInt(),Color.WHITE))

    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setRefreshHeader(ClassicsHeader(
            context
        ))
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setRefreshFooter(ClassicsFooter(context))


        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnRefreshListener {
            currentPage=1
            viewModel?.list(bid,ifor!!,composite,currentPage.toString(),"","",mt,priceSort,"")
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnLoadMoreListener {
            currentPage++
            if(currentPage>total){
                requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)
                requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMoreWithNoMoreData()
            }else{
                viewModel?.list(bid,ifor!!,composite,currentPage.toString(),"","",mt,priceSort,"")
            }


        }
        // Lets load-more start even when the first page is too short to fill the screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setEnableLoadMoreWhenContentNotFull(true)

    }

    private fun initNetData() {
        viewModel?.apply {
            errMsg.observe (this@SortShopListFragment, Observer {
                context?.let { ctx -> toast(ctx,it) }
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if(requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).state ==RefreshState.Loading) currentPage--
                requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore()
            })
            list.observe (this@SortShopListFragment, Observer {
                initReyData(it)

            })
        }
    }

    private fun initReyData(page : ShopItemPOJO) {
            // Ends the refresh animation after 500 ms, which gives the state check below time to
            // still see Refreshing.
            requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh(500)

            total=page.totalPages
            // The first response creates the adapter whatever the layout state is; after that,
            // content is appended during load-more and replaces the list during refresh, and in
            // any other state it is dropped.
            if(rAdapter==null){
                rAdapter = ShopAdapter(page.content)
                // Opens the detail route with the id of the tapped item from the adapter's current
                // data.
                rAdapter?.setOnItemClickListener { adapter, view, position ->
                    ARouter.getInstance().build("/shop/JinZhi/ShopDetailActivity").withString("id",rAdapter!!.data[position].id).navigation()
                }
                requireView().findViewById<RecyclerView>(R.id.rcyContent).adapter=rAdapter
            }else{
                if(requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).state ==RefreshState.Loading){
                    rAdapter?.addData(page.content)
                }else if(requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).state ==RefreshState.Refreshing){
                    rAdapter?.replaceData(page.content)
                }
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)



    }

    private fun initSort() {
        requireView().findViewById<ShopSortView>(R.id.sortView).setSortData(mainIndex?.composite,mainIndex?.bid,mainIndex?.mt,mainIndex?.priceSort)
        // Stores the chosen fields, then autoRefresh runs the refresh listener, which resets to
        // page 1 and requests with the new fields.
        requireView().findViewById<ShopSortView>(R.id.sortView).setOnSortListener { composite, bid, mt, priceSort ->
            this.composite=composite
            this.bid=bid
            this.mt=mt
            this.priceSort=priceSort
            requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).autoRefresh()

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        args?.apply {
            // The cast to a nullable type leaves mainIndex null when the key is absent.
            mainIndex = args?.getSerializable("MainInfo") as MainIndexPOJO?
            ifor=args?.getString("Ifor")
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.shop_fragment_list
    }

    private fun createViewModel(): IndexViewModel {
        // Scoped to this fragment, so the view model and its observers' data outlive configuration
        // changes only together with the fragment.
        return ViewModelProviders.of(this).get(IndexViewModel::class.java)
    }
}
