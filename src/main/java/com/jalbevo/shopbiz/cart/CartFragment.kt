/*
 * Shows a paged shopping cart backed by CartViewModel, with row selection, a running price total,
 * an edit mode and navigation to checkout. initView requests page 1 and wires the click handlers,
 * the pull-to-refresh layout and the list. It then observes the view model, and each page it
 * receives goes to setNetData. setNetData builds the adapter on the first page; after that it
 * appends or replaces rows depending on whether the refresh layout is loading or refreshing.
 * Delete, clear and quantity results all call autoRefresh, which reloads from page 1 through the
 * refresh listener. Selection lives on the adapter's CartItem rows, and countSelect recomputes
 * both the price and countTotal from them.
 */
package com.jalbevo.shopbiz.cart

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseFragment
import com.jalbevo.core.image.pause
import com.jalbevo.core.image.resume
import com.jalbevo.core.utils.format2
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.cart.bean.CartDeleteBean
import com.jalbevo.shopbiz.cart.bean.CartItem
import com.jalbevo.shopbiz.cart.bean.CartItemPOJO
import java.io.Serializable

class CartFragment : BaseFragment(), View.OnClickListener {

    //切换编辑状态
    private var isEdit: Boolean = false

    //切换选择所有
    private var isSelectAll: Boolean = false

    //页码
    private var currentPage: Int = 1

    //接口返回的总页数
    var total: Int = 0

    //选中的
    private var countTotal: Int = 0

    //initView()中初始化
    private var viewModel: CartViewModel? = null

    //初始化为空 setNetData()中初始化
    private var rAdapter: CartAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.shop_fragment_cart
    }

    /**
     * Same white status bar with dark text as initImmersionBar, applied again each time the
     * fragment becomes visible.
     */
    override fun onVisible() {
        ImmersionBar.with(this).reset().statusBarColorInt(Color.WHITE)
            .statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().statusBarColorInt(Color.WHITE)
            .statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    override fun initView() {
        // The page 1 request is sent before the observers exist; its result is handled by the
        // cartList observer set up in initNetData.
        viewModel = createViewModel()
        viewModel?.cartList(currentPage.toString())
        initListener()
        initRefresh()
        initRcyContent()
        initNetData()
    }

    private fun initListener() {
        // tvRight starts as the edit toggle; setNetData blanks it when the cart is empty.
        requireView().findViewById<TextView>(R.id.tvTitle).text = "购物车"
        requireView().findViewById<TextView>(R.id.tvRight).text = "编辑"
        requireView().findViewById<TextView>(R.id.tvRight).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivSelect).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvCountAll).setOnClickListener(this)
        // The select icon and the all label both toggle select-all.
        requireView().findViewById<TextView>(R.id.tvAll).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvRight -> {
                toEdit()
            }
            R.id.ivSelect -> {
                toAll()
            }
            R.id.tvCountAll -> {
                toCount()
            }
            R.id.tvAll -> {
                toAll()
            }
        }
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setRefreshHeader(ClassicsHeader(requireContext()))
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setRefreshFooter(ClassicsFooter(requireContext()))

        //刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnRefreshListener {
            //恢复默认
            currentPage = 1
            // Refresh requests page 1, shows a zero total and count, and clears the select-all
            // flag and icon, so the bottom bar does not show totals from the old list.
            viewModel?.cartList(currentPage.toString())
            requireView().findViewById<TextView>(R.id.tvPriceAll).text = "¥ 0.00"
            requireView().findViewById<TextView>(R.id.tvCountAll).text = if (isEdit) "删除" else "去结算(0)"
            isSelectAll = false
            requireView().findViewById<ImageView>(R.id.ivSelect)
                .setBackgroundResource(R.drawable.ui_shape_round_stoke)
        }
        //加载
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setOnLoadMoreListener {
            // Example: with total 3 and currentPage 3, this makes it 4, which is above total, so
            // the footer ends with no more data and no request is sent.
            currentPage += 1
            if (currentPage > total) {
                requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)
                requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
                    .finishLoadMoreWithNoMoreData()
                return@setOnLoadMoreListener
            }
            viewModel?.cartList(currentPage.toString())
        }

        // Load more stays possible even when the rows do not fill the screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setEnableLoadMoreWhenContentNotFull(true)
        //RecyclerView滑动时暂停加载图片，停止后恢复
        requireView().findViewById<RecyclerView>(R.id.rcyContent)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        // Image loading is paused while the list moves and resumed when it is
                        // idle; context?.let skips this once the fragment is detached.
                        RecyclerView.SCROLL_STATE_IDLE -> context?.let { resume(it) }
                        else -> context?.let { pause(it) }
                    }
                }
            })
    }

    private fun toCount() {
        // In edit mode the bottom button clears the whole cart instead of checking out, and the
        // clear observer then refreshes.
        if (isEdit) {
            //删除全部商品
            viewModel?.clear()
            return
        }
        // Called only to update countTotal; the returned price string is not used here.
        countSelect()
        if (countTotal <= 0) {
            context?.toast("请选择结算商品")
            return
        }
        val list = getCountSelectList()
        val route = ARouter.getInstance().build("/shop/JinZhi/SquareActivity")
        // mutableListOf gives an ArrayList on the JVM, which is what lets the cast to Serializable
        // succeed.
        route.withSerializable("SelectPosition", list as Serializable).navigation()
    }

    private fun toAll() {
        // Select-all does nothing while editing.
        if (isEdit) {
            return
        }
        // Flips the flag, and the icon follows it: the outlined shape means none selected and the
        // pay-select icon means all selected.
        isSelectAll = if (isSelectAll) {
            //全部取消选中
            requireView().findViewById<ImageView>(R.id.ivSelect)
                .setBackgroundResource(R.drawable.ui_shape_round_stoke)
            false
        } else {
            //全部选中
            requireView().findViewById<ImageView>(R.id.ivSelect)
                .setBackgroundResource(R.mipmap.shop_icon_pay_select)
            true
        }
        // Marks every row first, so the totals computed next include them all.
        toSelectCartAll(isSelectAll)
        showCountPrice()
    }

    private fun toSelectCartAll(selectAll: Boolean) {
        rAdapter?.data?.let {
            for (item in it) {
                item.isSelect = selectAll
            }
            // Replacing the data with the same list redraws the rows after isSelect has changed.
            rAdapter?.replaceData(it)
        }
    }

    private fun toEdit() {
        // Leaving edit mode restores the price label and shows the checkout text without a count
        // until showCountPrice runs again.
        if (isEdit) {
            //点击完成退出编辑-------------------------------------------------
            requireView().findViewById<TextView>(R.id.tvPriceAll).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvCountAll).text = "去结算"
            requireView().findViewById<TextView>(R.id.tvRight).text = "编辑"
            isEdit = false
            return
        }
        //点击编辑进入编辑---------------------------------------------------
        requireView().findViewById<TextView>(R.id.tvCountAll).text = "删除"
        requireView().findViewById<TextView>(R.id.tvPriceAll).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tvRight).text = "完成"
        isEdit = true
    }

    private fun initNetData() {
        viewModel?.let { model ->
            model.errMsg.observe(this, {
                context?.toast(it)
            })
            //订阅商品列表
            model.cartList.observe(this, {
                setNetData(it)
            })
            model.clear.observe(this, {
                clearAll()
            })
            model.delete.observe(this, {
                // After a single delete, autoRefresh reloads from page 1 so the rows and totals
                // match the response.
                requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).autoRefresh()
            })
            model.quantitys.observe(this, {
                // A quantity change reloads the list the same way, so prices are recomputed from
                // fresh rows.
                requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).autoRefresh()
            })
        }
    }

    private fun clearAll() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).autoRefresh()
    }

    private fun setNetData(cartItem: CartItemPOJO?) {
        // A null page leaves the list untouched, but the bottom bar check below still runs.
        cartItem?.let {
            //刷新完成
            requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh(500)
            total = cartItem.totalPages

            if (rAdapter == null) {
                // First page: the adapter is created from it, and the empty view and listeners are
                // attached only here.
                rAdapter = CartAdapter(cartItem.content)

                //设置Empty
                val emptyView =
                    LayoutInflater.from(requireContext()).inflate(R.layout.shop_layout_empty_cart, null)
                rAdapter?.setEmptyView(emptyView)

                //子控件点击事件
                rAdapter?.setOnItemChildClickListener { _, view, position ->
                    when (view.id) {
                        R.id.btnDelete -> {
                            //单个商品删除
                            val list = arrayListOf<String>()
                            // Deletes a single row by its id; the delete observer then refreshes.
                            list.add(rAdapter!!.data[position].id)
                            viewModel?.delete(CartDeleteBean(list))
                        }
                        R.id.ivSelect -> {
                            toSelectItem(position)
                        }
                    }

                }

                rAdapter?.setOnCountSelect { count, position ->
                    viewModel?.let {
                        // Sends the row id and its new count; the quantitys observer then
                        // refreshes.
                        it.quantity(rAdapter?.data!![position].id, count)
                    }
                }

                requireView().findViewById<RecyclerView>(R.id.rcyContent).adapter = rAdapter
            } else {
                // Later pages go by the refresh layout state when the data arrives: Loading
                // appends and Refreshing replaces. In any other state the page is dropped.
                if (requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).state == RefreshState.Loading) {
                    rAdapter?.addData(cartItem.content)
                } else if (requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).state == RefreshState.Refreshing) {
                    rAdapter?.replaceData(cartItem.content)
                }
            }
            //加载更多完成
            requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)
        }

        val list2: List<CartItem>? = rAdapter?.data
        // With no rows, the bottom bar is hidden and the edit label is blank.
        if (list2 == null || list2.isEmpty()) {
            requireView().findViewById<View>(R.id.layoutBottom).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tvRight).text = ""
        } else {
            requireView().findViewById<View>(R.id.layoutBottom).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tvRight).text = "编辑"
        }
    }

    private fun toSelectItem(position: Int) {
        rAdapter?.data?.let {
            // Toggles one row's flag in place, then redraws and recalculates the totals.
            val select: Boolean = !it[position].isSelect
            rAdapter?.data!![position].isSelect = select
            rAdapter?.replaceData(it)
        }
        showCountPrice()
    }

    private fun initRcyContent() {
        requireView().findViewById<RecyclerView>(R.id.rcyContent).layoutManager =
            LinearLayoutManager(requireContext())
        val itemDecoration =
            DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL);
        // The divider drawable serves as spacing between rows; the non-null assertion expects the
        // resource to resolve.
        itemDecoration.setDrawable(
            ContextCompat.getDrawable(requireContext(), R.drawable.ui_shape_height_trans)!!)
        requireView().findViewById<RecyclerView>(R.id.rcyContent).addItemDecoration(itemDecoration)
    }

    override fun onLazyBeforeView() {

    }

    override fun onLazyAfterView() {

    }

    override fun onInvisible() {

    }

    private fun createViewModel(): CartViewModel {
        return ViewModelProviders.of(this).get(CartViewModel::class.java)
    }

    private fun showCountPrice() {
        // countSelect runs inside this template first, so countTotal is already current when the
        // next line reads it.
        requireView().findViewById<TextView>(R.id.tvPriceAll).text = "¥ ${countSelect()}"
        requireView().findViewById<TextView>(R.id.tvCountAll).text = if (isEdit) "删除" else "去结算($countTotal)"
    }

    /**
     * Example: if rows with price "12.5" and quantity 2 and price "3" and quantity 1 are selected,
     * price is 28.0 and countTotal is 2, and the string passes through format2. With no adapter,
     * it returns "0.00" and leaves countTotal as it was.
     */
    private fun countSelect(): String {
        var select = "0.00"
        rAdapter?.data?.let {
            var price = 0.0
            countTotal = 0
            for (item in it) {
                if (item.isSelect) {
                    price += (item.price.toDouble() * item.quantity.toDouble())
                    countTotal++
                }
            }
            select = price.toString().format2()
        }
        return select
    }

    /**
     * Collects the selected rows in adapter order for the checkout route.
     */
    private fun getCountSelectList(): MutableList<CartItem> {
        val select = mutableListOf<CartItem>()
        rAdapter?.data?.let {
            for (item in it) {
                if (item.isSelect) {
                    select.add(item)
                }
            }
        }
        return select
    }

    /**
     * Public entry point that reloads from page 1 through the refresh listener.
     */
    fun refresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)?.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page 1, so changes made on other screens show up.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)?.autoRefresh()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Uses view? because this can be called while no view exists.
            view?.findViewById<SmartRefreshLayout>(R.id.srlLayout)?.autoRefresh()
        }
    }

    companion object {
        fun create(): CartFragment {
            return CartFragment()
        }
    }

}
