/*
 * Shows a points screen as one scrolling list made of stacked adapter sections, loaded through a
 * chain of view model requests. The user's points request fills the header, total and a title;
 * that result starts the mission request, which adds the task rows and a second title, attaches
 * the list and starts the first page of the goods request. Each goods page is added as a new
 * section, and pull-to-refresh clears every section and runs the chain again from the start. A
 * successful sign-in triggers that same refresh, so the header picks up the new sign state.
 */
package com.jalbevo.shopbiz.coin

import android.graphics.Color
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.jalbevo.core.base.BaseFragment
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.adapter.VCoinHeaderAdapter
import com.jalbevo.shopbiz.coin.adapter.VCoinShopAdapter
import com.jalbevo.shopbiz.coin.adapter.VCoinTitleAdapter
import com.jalbevo.shopbiz.coin.adapter.VCoinTotalAdapter
import com.jalbevo.shopbiz.coin.adapter.VCoinTypeAdapter
import com.jalbevo.shopbiz.coin.bean.CoinBean
import com.jalbevo.shopbiz.coin.bean.CoinIntegralPOJO
import com.jalbevo.shopbiz.coin.bean.CoinShopPOJO
import com.jalbevo.shopbiz.coin.bean.GoldCoinMissionIntegralPOJO

class CoinFragment : BaseFragment() {

    /**
     * The page number sent to the goods request; it starts at 1, goes back to 1 on refresh and
     * goes up by one on each load-more.
     */
    private var currentPage = 1
    var viewModel: CoinViewModel? = null

    override fun getLayoutId(): Int {
        return R.layout.shop_framgnet_recyclerview
    }

    /**
     * initVlayout must run before any result arrives, because toMyInfo adds sections to
     * delegateAdapter. Observers are registered after myIntegral is started, and LiveData passes
     * its latest value to a new active observer, so an early result still reaches toMyInfo.
     */
    override fun initView() {
        viewModel = createViewModel()
        viewModel?.myIntegral()
        initVlayout()
        initRefresh()
        initNetData()
    }

    private fun initNetData() {
        viewModel?.let {
            // Errors appear only as a toast, and only while the fragment has a context.
            it.errMsg.observe(this, Observer {
                context?.run {
                    toast(this, it)
                }
            })
            it.myIntegral.observe(this, Observer {
                toMyInfo(it)
            })
            it.getMissionIntegral.observe(this, Observer {
                toMission(it)
            })
            it.list.observe(this, Observer {
                toRefData(it)
            })
            // autoRefresh runs onRefresh, which rebuilds every section from a new points request.
            it.sign.observe(this, Observer {
                requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).autoRefresh()
            })
        }
    }

    /**
     * This is the second step of the load chain and runs only when the mission result is non-null.
     */
    private fun toMission(it: GoldCoinMissionIntegralPOJO?) {
        it?.let {
            delegateAdapter?.let { delegate ->
                var list = ArrayList<CoinBean>()
                list.add(
                    CoinBean(
                        R.mipmap.shop_icon_coin_sign, "签到", "积分+" + it.sign
                    )
                )
                list.add(
                    CoinBean(
                        R.mipmap.shop_icon_coin_vip, "开通会员", "积分+" + it.buyVip
                    )
                )
                list.add(
                    CoinBean(
                        R.mipmap.shop_icon_coin_invite, "邀请注册", "积分+" + it.invite
                    )
                )
                list.add(
                    CoinBean(
                        R.mipmap.shop_icon_coin_mine_icon, "邀请开会员", "积分+" + it.inviteBuyVip
                    )
                )
                list.add(
                    CoinBean(
                        R.mipmap.shop_icon_coin_money, "消费", "积分+" + it.shopping + "/1元"
                    )
                )
                // A row's position is the order it was added in, so reordering the list.add calls
                // also changes which branch of the when runs for a tap.
                val adapter = VCoinTypeAdapter(list)
                adapter.setOnItemClickListener { adapter, view, position ->
                    when (position) {
                        0 -> {
                            //签到
                            toSign()
                        }
                        1 -> {
                            //开通会员
                            ARouter.getInstance().build("/mine/JinZhi/OpenVipDetailActivity")
                                .navigation()
                        }
                        2 -> {
                            //邀请注册
                            ARouter.getInstance().build("/mine/JinZhi/WeChatInviteActivity")
                                .navigation()
                        }
                        3 -> {
                            //邀请开会员
                        }
                        4 -> {
                            //消费
                            ARouter.getInstance().build("/home/JinZhi/HomeActivity").navigation()
                        }
                    }
                }
                // The task rows follow the header, total and first title sections that toMyInfo
                // added.
                delegate.addAdapter(adapter)
            }
            delegateAdapter?.let {
                val adapter = VCoinTitleAdapter("积分兑好礼", "1")
                adapter.setOnItemClickListener { adapter, view, position ->
                    ARouter.getInstance().build("/shop/JinZhi/CoinListActivity").navigation()
                }
                it.addAdapter(adapter)
            }
            // The RecyclerView gets delegateAdapter only here, after the fixed sections exist;
            // goods pages are appended to it later.
            toRcyContent()
            viewModel?.list(currentPage)
        }
    }

    /**
     * Each page response adds a separate VCoinShopAdapter section after the earlier ones, so pages
     * stack in the order they arrive. totalPages is taken from every response and sets the
     * load-more limit.
     */
    private fun toRefData(it: CoinShopPOJO?) {
        it?.let {
            total = it.totalPages
            var adapter = VCoinShopAdapter(context!!, it.content)
            // The click reads the id from the content of this page's own response, held by the
            // lambda, so the position counts within this section only.
            adapter.setOnItemClickListener { adapter, view, position ->
                ARouter.getInstance().build("/shop/JinZhi/CoinDetailActivity")
                    .withString("id", it.content.get(position).id).navigation()
            }
            delegateAdapter?.addAdapter(adapter)
        }
        // Both indicators are closed after 500 ms whether or not a page arrived, so a null result
        // still ends the spinner.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh(500)
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)
    }

    /**
     * This is the first step of the load chain. It stores the sign state that toSign checks, adds
     * the header, total and "获得更多积分" title sections, and only then asks for mission points, which
     * keeps the sections in that order.
     */
    private fun toMyInfo(it: CoinIntegralPOJO) {
        coinIntegralPOJO = it
        isSign = it.isSign
        delegateAdapter?.let { delegate ->
            headerAdapter = VCoinHeaderAdapter(context!!, it).also {
                it.setOnSignListener {
                    //签到
                    toSign()
                }
            }
            delegate.addAdapter(headerAdapter)
        }
        delegateAdapter?.addAdapter(VCoinTotalAdapter(it))
        delegateAdapter?.addAdapter(
            VCoinTitleAdapter("获得更多积分", "")
        )
        viewModel?.getMissionIntegral()
    }

    /**
     * isSign comes from the latest points response. If it is already true, only a toast is shown;
     * otherwise the sign request is sent, and its result starts a refresh.
     */
    fun toSign() {
        if (isSign) {
            //已签到
            context?.run {
                toast(this, "您已签到")
            }
        } else {
            //未签到
            viewModel?.sign()
        }
    }

    var headerAdapter: VCoinHeaderAdapter? = null
    private var delegateAdapter: DelegateAdapter? = null
    var coinIntegralPOJO: CoinIntegralPOJO? = null
    var total: Int = 0
    var isSign: Boolean = false

    private fun createViewModel(): CoinViewModel {
        return ViewModelProviders.of(this).get(CoinViewModel::class.java)
    }

    private fun toRcyContent() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rcyContent)
        recyclerView.adapter = delegateAdapter
    }

    /**
     * The first call sets the layout manager and creates delegateAdapter. Later calls keep both
     * and only clear the sections, so a refresh rebuilds the list into the same adapter.
     */
    private fun initVlayout() {
        if (delegateAdapter == null) {
            val virtualLayoutManager = VirtualLayoutManager(context!!)
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.rcyContent)
            recyclerView.layoutManager = virtualLayoutManager
            virtualLayoutManager.setLayoutViewFactory {
                ImageView(it)
            };
            delegateAdapter = DelegateAdapter(virtualLayoutManager)
        } else if (delegateAdapter != null) {
            delegateAdapter?.clear()
        }
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setRefreshHeader(ClassicsHeader(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setRefreshFooter(ClassicsFooter(context))
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setOnRefreshListener(object : OnRefreshListener {
                // This resets paging, clears all sections and restarts the chain; without the
                // clear, the new header and pages would be added below the old ones.
                override fun onRefresh(it: RefreshLayout) {
                    currentPage = 1
                    initVlayout()
                    viewModel?.myIntegral()
                }
            })
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(it: RefreshLayout) {
                    // Example: with total = 3, a load-more while currentPage is 3 makes it 4,
                    // which is more than 3. No request is sent and the footer is marked as having
                    // no more data.
                    currentPage += 1
                    if (currentPage > total) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
                            .finishLoadMore(500)
                        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
                            .finishLoadMoreWithNoMoreData()
                    } else {
                        viewModel?.list(currentPage)
                    }
                }
            })
        // This lets load-more start even when a short first page leaves the list shorter than the
        // screen.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setEnableLoadMoreWhenContentNotFull(true)

    }

    /**
     * This applies the same status bar setup as initImmersionBar: white background, dark icons and
     * fitsSystemWindows, with reset called first.
     */
    override fun onVisible() {
        ImmersionBar.with(this).reset().statusBarColorInt(Color.WHITE)
            .statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).reset().statusBarColorInt(Color.WHITE)
            .statusBarDarkFont(true).fitsSystemWindows(true).init();

    }

    companion object {

        /**
         * Creates an instance with no arguments; all data comes from the view model once initView
         * runs.
         */
        fun create(): CoinFragment {
            return CoinFragment()
        }
    }

    /**
     * These three lifecycle hooks are left empty, so no work runs on them.
     */
    override fun onInvisible() {
    }

    override fun onLazyBeforeView() {
    }

    override fun onLazyAfterView() {

    }
}
