/*
 * Builds the profile page as one RecyclerView whose sections are vlayout sub-adapters stacked in a
 * single DelegateAdapter. initView creates the view model, sets up the layout manager, requests
 * user info and subscribes to the view model's LiveData. Each user-info answer clears and rebuilds
 * every section, then requests order counts. The counts answer writes into the orderList built by
 * that rebuild and refreshes the adapters, so counts must arrive after a rebuild. onResume and
 * onHiddenChanged clear the sections and request user info again, and taps navigate through
 * ARouter paths.
 */
package com.jalbevo.minebiz.mine

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutViewFactory
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.jalbevo.core.base.BaseFragment
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.adapter.VDivideAdapter
import com.jalbevo.minebiz.mine.adapter.VHeaderAdapter
import com.jalbevo.minebiz.mine.adapter.VHorizontalAdapter
import com.jalbevo.minebiz.mine.adapter.VMoneyAdapter
import com.jalbevo.minebiz.mine.adapter.VOrderTitleAdapter
import com.jalbevo.minebiz.mine.adapter.VOrderToolsAdapter
import com.jalbevo.minebiz.mine.adapter.VOrderToolsOrderAdapter
import com.jalbevo.minebiz.mine.adapter.VServiceTitleAdapter
import com.jalbevo.minebiz.mine.adapter.VVipStateAdapter
import com.jalbevo.minebiz.mine.bean.MineSpanCountPOJO
import com.jalbevo.minebiz.mine.entity.HeadAccountEntity
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import com.jalbevo.minebiz.mine.entity.OrderToolsEntity

class MineFragment : BaseFragment(), View.OnClickListener {

    companion object {
        fun create(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * initVlayout needs the inflated view, so it runs here rather than at construction. Because
     * LiveData hands its latest value to an observer once the fragment is started, an answer to
     * myinfo() that arrives before initNetData attaches observers is still delivered.
     */
    override fun initView() {
        mineViewModel = createViewModel()
        initVlayout()
        mineViewModel?.myinfo()
        initNetData()
        initListener()
    }

    var mineViewModel: MineViewModel? = null

    private fun initNetData() {
        mineViewModel?.run {
            // Shows a toast only while the fragment still has a context; a message that arrives
            // after detach is dropped.
            errMsg.observe(this@MineFragment, Observer {
                context?.run {
                    toast(it)
                }
            })
            // Order counts are requested only after setRcyContent has built a fresh orderList.
            // Asking earlier would let toSpanCount write into a list the next rebuild throws away.
            myInfo.observe(this@MineFragment, Observer {
                //填充自定义子View
                setRcyContent(it)
                //获取各种数量数据
                mineViewModel?.myOrderCount()
            })
            // openVip is the VIP section from the latest rebuild, and a null value skips the
            // update. myMoney is filled by saveMoney, which setRcyContent calls only for levels
            // above 1.
            myMoney.observe(this@MineFragment, Observer {
                openVip?.setVipCount(it)
            })
            myOrderCount.observe(this@MineFragment, Observer {
                toSpanCount(it)
            })
        }
    }

    /**
     * Copies four count strings onto the first four entries of orderList by index: unpaid, paid,
     * shipping, then the fourth. Null or empty strings become "", for example myWaitPayCount "3"
     * sets entry 0 to "3". get(index) relies on orderList holding at least four entries, which
     * setRcyContent provides with five. Entry 4 never receives a count.
     */
    private fun toSpanCount(it: MineSpanCountPOJO?) {
        it?.run {
            orderList?.get(0)?.count = when {
                TextUtils.isEmpty(it.myWaitPayCount) -> {
                    ""
                }
                else -> {
                    it.myWaitPayCount
                }
            }
            orderList?.get(1)?.count = when {
                TextUtils.isEmpty(it.myPayedCount) -> {
                    ""
                }
                else -> {
                    it.myPayedCount
                }
            }
            orderList?.get(2)?.count = when {
                TextUtils.isEmpty(it.myShippingCount) -> {
                    ""
                }
                else -> {
                    it.myShippingCount
                }
            }
            orderList?.get(3)?.count = when {
                TextUtils.isEmpty(it.myWaitContentCount) -> {
                    ""
                }
                else -> {
                    ""
                }
            }
            // The tools adapter redraws its item cells, and the delegate adapter refreshes the
            // whole section list around them.
            toolsAdapter?.notifyDataSetChanged()
            delegateAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * These three icons live in the fragment layout, not in the list, so requireView() must
     * already return the inflated view.
     */
    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.ivSetting).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivSign).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.ivMessage).setOnClickListener(this)
    }

    /**
     * ivSign has no branch here, so before the first rebuild it does nothing. setRcyContent later
     * gives it its own listener.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSetting -> {
                toSetting()
            }
            R.id.ivMessage -> {
                toMessage()
            }
        }
    }

    private fun toMessage() {
        ARouter.getInstance().build("/shop/JinZhi/MessageCenterActivity").navigation()
    }

    private fun toSetting() {
        ARouter.getInstance().build("/mine/JinZhi/SettingActivity").navigation()
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_mine
    }

    override fun onLazyBeforeView() {

    }

    override fun onLazyAfterView() {
    }

    /**
     * Applies the same status-bar setup as initImmersionBar each time this hook runs. reset()
     * first clears settings left by the previous screen.
     */
    override fun onVisible() {
        ImmersionBar.with(this)
                .reset()
                .statusBarColor(R.color.color_191)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init()
    }

    override fun onInvisible() {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .reset()
                .statusBarColor(R.color.color_191)
                .statusBarDarkFont(false)
                .fitsSystemWindows(true)
                .init()
    }

    /**
     * Clears the current sections and asks for user info again, so returning to this screen shows
     * fresh data. The page stays empty until the answer triggers setRcyContent.
     */
    override fun onResume() {
        super.onResume()
        initVlayout()
        mineViewModel?.myinfo()
    }

    /**
     * The page is rebuilt only when the fragment is shown again; hiding it does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
        } else {
            initVlayout()
            mineViewModel?.myinfo()
        }
    }

    /**
     * The delegate adapter owns every section adapter. toolsAdapter, openVip and orderList are
     * replaced on each rebuild and are read later by the count and money observers.
     */
    private var delegateAdapter: DelegateAdapter? = null
    var toolsAdapter: VOrderToolsAdapter? = null
    var openVip: VVipStateAdapter? = null
    var innerAdapter: VMoneyAdapter? = null
    var orderList: ArrayList<OrderToolsEntity>? = null

    private fun setRcyContent(mineInfo: MineInfoPojo) {
        // Each answer rebuilds the page: initView and onResume both ask, so two answers can follow one clear.
        delegateAdapter?.clear()
        //头像 昵称 等级 邀请码
        delegateAdapter?.addAdapter(
                VHeaderAdapter(
                        if (mineInfo.photoUrl.isNullOrEmpty()) "" else mineInfo.photoUrl,
                        mineInfo.nickname,
                        mineInfo.level,
                        mineInfo.levelName,
                        mineInfo.inviteCode,
                        context!!))
        //余额 待结算 优惠券
        delegateAdapter?.let {
            // Amounts are shown as plain toString() values. The coupon text appends a unit, so a
            // couponNum of 2 shows as "2张".
            val accountList = ArrayList<HeadAccountEntity>().also { accounts ->
                accounts.add(HeadAccountEntity(R.mipmap.mine_icon_money_left, "余额（元）", mineInfo.canUseAmount.toString()))
                accounts.add(HeadAccountEntity(R.mipmap.mine_icon_wait_money, "待结算（元）", mineInfo.inFronzenAmount.toString()))
                accounts.add(HeadAccountEntity(R.mipmap.mine_icon_coupon, "优惠券", "${mineInfo.couponNum}张"))
            }
            // Position 1, the amount pending settlement, has no action.
            val moneyAdapter = VMoneyAdapter(context!!, accountList).also {
                it.setOnItemClickListener { adapter, view, position ->
                    when (position) {
                        0 -> {
                            //跳转 余额
                            ARouter.getInstance().build("/mine/JinZhi/MineBalanceActivity").navigation()
                        }
                        1 -> {
                            //待结算

                        }
                        2 -> {
                            //跳转 优惠券
                            ARouter.getInstance().build("/mine/JinZhi/CouponActivity").navigation()
                        }
                    }
                }
            }
            delegateAdapter?.addAdapter(VHorizontalAdapter(context!!, moneyAdapter))
        }
        //会员状态
        delegateAdapter?.let {
            // openVip must be assigned before saveMoney is requested below, because that answer is
            // written into this adapter.
            openVip = VVipStateAdapter(mineInfo.level, mineInfo.vipExpireTime)
            openVip?.setOpenVipListener {
                ARouter.getInstance().build("/mine/JinZhi/OpenVipDetailActivity").navigation()
            }
            delegateAdapter?.addAdapter(openVip)
        }
        // Only levels above 1 request the money figure. Lower levels leave the VIP section without
        // a count.
        if (mineInfo.level > 1) {
            //金视代
            mineViewModel?.saveMoney()
        }
        //我的订单
        delegateAdapter?.let {
            var orderTitle = VOrderTitleAdapter().also {
                it.setOnClickListener {
                    ARouter.getInstance().build("/mine/JinZhi/OrderActivity").navigation()
                }
            }
            delegateAdapter?.addAdapter(orderTitle)
        }
        //订单工具
        delegateAdapter?.let {
            // Five fixed entries are added, and toSpanCount later fills the counts of the first
            // four.
            orderList = ArrayList<OrderToolsEntity>().also {
                it.add(OrderToolsEntity(R.mipmap.mine_icon_obligation, "待付款", ""))
                it.add(OrderToolsEntity(R.mipmap.mine_icon_overhang, "待发货", ""))
                it.add(OrderToolsEntity(R.mipmap.mine_icon_shipped, "已发货", ""))
                it.add(OrderToolsEntity(R.mipmap.mine_icon_evaluate, "评价", ""))
                it.add(OrderToolsEntity(R.mipmap.mine_icon_sals_return, "退货/售后", ""))
            }
            toolsAdapter = VOrderToolsAdapter(context!!, orderList!!).also {
                it.setOnItemClickListener { adapter, view, position ->
                    when (position) {
                        // The last entry opens the customer-service web page instead of an order
                        // list.
                        4 -> {
                            //客服
                            ARouter.getInstance()
                                    .build("/mine/JinZhi/CommonWebNoTitleActivity")
                                    .withString("showUrl", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1")
                                    .withString("title", "客服")
                                    .withBoolean("hasTitle", true)
                                    .navigation()
                        }
                        //各个订单页面
                        else -> {
                            // Passes a 1-based tab index, for example tapping position 0 opens tab
                            // 1 and position 3 opens tab 4.
                            ARouter.getInstance().build("/mine/JinZhi/OrderActivity")
                                    .withInt("position", position + 1)
                                    .navigation()
                        }
                    }
                }
            }
            delegateAdapter?.addAdapter(toolsAdapter)
        }
        //分割线
        delegateAdapter?.run {
            addAdapter(VDivideAdapter())
        }
        //服务中心/在线客服
        delegateAdapter?.run {
            addAdapter(VServiceTitleAdapter())
        }
        //商务中心申请代理商
        delegateAdapter?.let {
            //添加底部信息
            ArrayList<OrderToolsEntity>().also {

                it.add(OrderToolsEntity(R.mipmap.mine_icon_income_detail, "商务中心", ""))
                it.add(OrderToolsEntity(R.mipmap.mine_invite_friend, "邀请好友", ""))
                it.add(OrderToolsEntity(R.mipmap.shop_icon_service, "在线客服", ""))
                // The fourth entry depends on level. Level 2 gets the agent application, and
                // levels 3 and 4 get the activation-code entry. Any level above 4 adds nothing,
                // leaving three entries.
                if (mineInfo.level > 1) {
                    when (mineInfo.level) {
                        2 -> {
                            it.add(OrderToolsEntity(R.mipmap.icon_vip_gold, "申请代理商", ""))
                        }
                        3 -> {
                            it.add(OrderToolsEntity(R.mipmap.icon_vip_gold, "我的激活码", ""))
                        }
                        4 -> {
                            it.add(OrderToolsEntity(R.mipmap.icon_vip_gold, "我的激活码", ""))
                        }
                    }
                } else {
                    // Levels 1 and below get a blank entry with icon 0, which still fills a fourth
                    // cell.
                    it.add(OrderToolsEntity(0, "", ""))
                }
            }.also {
                val orderToolsOrderAdapter = VOrderToolsOrderAdapter(context!!, it).also {
                    it.setOnItemClickListener { adapter, view, position ->
                        when (position) {
                            0 -> {
                                //商务中心跳转
                                ARouter.getInstance().build("/mine/JinZhi/BusinessActivity").navigation()
                            }
                            1 -> {
                                //邀请好友
                                ARouter.getInstance().build("/mine/JinZhi/WeChatInviteActivity").navigation()
                            }
                            2 -> {
                                //在线客服
                                ARouter.getInstance()
                                        .build("/mine/JinZhi/CommonWebNoTitleActivity")
                                        .withString("showUrl", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1")
                                        .withString("title", "客服")
                                        .withBoolean("hasTitle", true)
                                        .navigation()
                            }
                            // Navigates only for levels above 1, so the blank cell added for lower
                            // levels is inert.
                            3 -> {
                                //申请代理商
                                if (mineInfo.level > 1) {
                                    ARouter.getInstance().build("/mine/JinZhi/GoldVipStateActivity").navigation()
                                }
                            }
                        }
                    }
                }
                delegateAdapter?.addAdapter(orderToolsOrderAdapter)
            }
        }
        // Replaces the listener set by initListener, so after the first rebuild ivSign opens the
        // address screen.
        requireView().findViewById<ImageView>(R.id.ivSign).setOnClickListener {
            ARouter.getInstance().build("/mine/JinZhi/AddressActivity").navigation()
        }
    }

    /**
     * The first call creates the VirtualLayoutManager and DelegateAdapter and attaches both to
     * rcyContent. Later calls only clear the sections, keeping the same adapter instance.
     */
    private fun initVlayout() {
        if (delegateAdapter == null) {
            val layoutManager = VirtualLayoutManager(context!!)
            requireView().findViewById<RecyclerView>(R.id.rcyContent).layoutManager =
                    layoutManager
            // vlayout asks this factory for the background views its layout helpers draw, and a
            // plain ImageView is used for each.
            layoutManager.setLayoutViewFactory(object : LayoutViewFactory {
                override fun generateLayoutView(context: Context): View {
                    return ImageView(context)
                }
            })

            delegateAdapter = DelegateAdapter(layoutManager)
            requireView().findViewById<RecyclerView>(R.id.rcyContent).adapter = delegateAdapter
        } else {
            delegateAdapter?.run {
                clear()
            }
        }
    }

    /**
     * Scoping the provider to this fragment means repeated calls and configuration changes reuse
     * one MineViewModel instance.
     */
    private fun createViewModel(): MineViewModel {
        return ViewModelProviders.of(this).get(MineViewModel::class.java)
    }

    private fun toRealOrderState(position: Int): Int = when (position) {
        0 -> {
            1
        }
        else -> {
            0
        }
    }

}
