/*
 * Shows a paged list of activation records for the type passed in through ARouter, inside a
 * SmartRefresh layout wrapping a RecyclerView. Each request goes through
 * viewModel.myActivateList(currentPage, type); results come back on the view model's
 * myActivateList LiveData and errors on errMsg. On the first result, toActiveList builds the
 * GoldVipAdapter, its empty view and its header. After that it appends or replaces rows, depending
 * on whether a load-more or a pull-down refresh is running. currentPage and total are shared by
 * the refresh listeners and the result handler, and together they decide when paging stops.
 */
package com.jalbevo.minebiz.mine.gold

import android.view.LayoutInflater
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.coupon.bean.CouponItem
import com.jalbevo.minebiz.mine.MineViewModel
import com.jalbevo.minebiz.mine.gold.bean.GoldVipListPOJO
import com.jalbevo.ui.utils.CommonSpannableString
import kotlinx.android.synthetic.main.mine_fragment_recyclerview.*

class GoldInviteListActivity : BaseActivity<MineViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    var data: List<CouponItem>?=null
    var rAdapter: GoldVipAdapter? = null

    // Filled by ARouter.inject from the route extras. "1" picks the VIP wording for the empty
    // view, and the value is sent with every page request.
    @Autowired
    @JvmField
    var type: String = ""
    // Page count from the latest result. Load-more stops once currentPage passes it.
    var total = 0
    @Autowired
    @JvmField
    var num: String = ""

    override fun initView() {
        // Must run first, so that type and num hold the route values before the first request and
        // the header read them.
        ARouter.getInstance().inject(this)
        setMainTitle("查看激活明细")
        // The first page is requested before the observers are attached. LiveData hands its latest
        // value to an observer when it starts observing.
        viewModel?.myActivateList(currentPage, type)
        initRefresh()
        initNetData()
    }

    private fun initNetData() {
        viewModel?.run {
            errMsg.observe(this@GoldInviteListActivity, Observer {
                toast(it)
                // A failed pull ends, and the next load-more asks for the failed page again.
                if (srlLayout.state == RefreshState.Loading) currentPage--
                srlLayout.finishRefresh()
                srlLayout.finishLoadMore()
            })
            myActivateList.observe(this@GoldInviteListActivity, Observer {
                toActiveList(it)
            })
        }
    }

    private fun toActiveList(it: GoldVipListPOJO?) {
        // The refresh header closes after a short delay; the load-more footer is closed the same
        // way at the end.
        srlLayout.finishRefresh(500)
        it?.apply {
            this@GoldInviteListActivity.total = it.totalPages
            // The adapter, empty view and header are built only for the first result; later
            // results only change rows.
            if (rAdapter == null) {
                rAdapter = GoldVipAdapter(content)
                val emptyView = LayoutInflater.from(this@GoldInviteListActivity).inflate(R.layout.mine_layout_empty_invite_vip, null)
                val tip = if ("1" == type) "您还未激活VIP" else "您还未激活黄金代理商"
                emptyView.findViewById<TextView>(R.id.tvOrderTips).text = tip
                rAdapter?.setEmptyView(emptyView)
                //添加头部
                val headerView = LayoutInflater.from(this@GoldInviteListActivity).inflate(R.layout.mine_layout_header_invite_vip, null)

                val tvNum = headerView.findViewById<TextView>(R.id.tvNum)
                tvNum.text = CommonSpannableString(this@GoldInviteListActivity, "已激活${num}人")
                        .first(num).textColor(R.color.color_d63)
                rAdapter!!.setHeaderView(headerView)

                rAdapter!!.setOnItemChildClickListener { _, _, _ ->
                }

                rcyContent.adapter = rAdapter
            } else {
                when {
                    // Load-more appends the next page. A pull-down refresh has reset currentPage
                    // to 1, so its page replaces every row.
                    srlLayout.state == RefreshState.Loading -> rAdapter?.addData(content)
                    srlLayout.state == RefreshState.Refreshing -> rAdapter?.replaceData(content)
                    else -> rAdapter?.addData(content)
                }
            }
        }
        srlLayout.finishLoadMore(500)
    }

    //当前页数
    private var currentPage = 1
    private fun initRefresh() {
        srlLayout.setEnableRefresh(true)

        srlLayout.setRefreshHeader(ClassicsHeader(this@GoldInviteListActivity))
        srlLayout.setRefreshFooter(ClassicsFooter(this@GoldInviteListActivity))
        srlLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                viewModel?.myActivateList(currentPage, type)
            }
        })
        srlLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // With total 3, currentPage 3 becomes 4 > 3, so no request goes out and the footer
                // shows no more data. With total 0, the first load-more already stops. currentPage
                // stays past total until a refresh resets it.
                currentPage++
                if (currentPage > total) {
                    srlLayout.finishLoadMore(500)
                    srlLayout.finishLoadMoreWithNoMoreData()
                } else {
                    viewModel?.myActivateList(currentPage, type)
                }
            }
        })
        // Lets load-more fire even when a short list doesn't fill the screen.
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
        rcyContent.layoutManager = LinearLayoutManager(this@GoldInviteListActivity)
    }

    override fun createViewModel(): MineViewModel {
        return ViewModelProviders.of(this)[MineViewModel::class.java]
    }
}
