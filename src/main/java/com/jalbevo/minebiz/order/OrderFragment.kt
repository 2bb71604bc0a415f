/*
 * Shows a paged list of orders filtered by one state string, fetching pages through OrderViewModel
 * and rendering them with OrderAdapter inside a pull-to-refresh layout. initData creates the view
 * model, sets up the list, requests page 1, subscribes to the view model's LiveData results and
 * then wires refresh and load-more. currentPage and total are shared between the load-more
 * listener and the list observer. The layout's refresh state decides whether an arriving page is
 * appended or replaces the list. Row buttons start cancel, delete, confirm-receipt, logistics or
 * repay, and repay records the chosen pay type in plug so the later result can pick Alipay or
 * WeChat.
 */
package com.jalbevo.minebiz.order

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseLazyFragment
import com.jalbevo.core.image.pause
import com.jalbevo.core.image.resume
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.vip.dialog.PayTypeDialog
import com.jalbevo.minebiz.order.adapter.OrderAdapter
import com.jalbevo.minebiz.order.bean.OrderItemPOJO
import com.jalbevo.minebiz.order.detail.bean.PayOrderPOJO
import com.jalbevo.pay.EasyPay
import com.jalbevo.pay.ali.AliPay
import com.jalbevo.pay.ali.AlipayInfoImpli
import com.jalbevo.pay.callback.IPayCallback
import com.jalbevo.pay.wechat.wxpay.WXPay
import com.jalbevo.pay.wechat.wxpay.WXPayInfoImpli
import java.net.URLEncoder

class OrderFragment : BaseLazyFragment() {
    /**
     * Stays null until initData calls createViewModel; every use goes through ?. so calls made
     * before then do nothing.
     */
    var viewModel: OrderViewModel? = null
    /**
     * Built on the first list result; later results only add to or replace its data.
     */
    var rAdapter: OrderAdapter? = null
    /**
     * Filter sent with every list request, read from the arguments in onCreate; an empty string
     * when no argument was given.
     */
    var state: String = ""
    /**
     * 1-based page number: refresh resets it to 1, load-more increments it, and a failed load-more
     * rolls it back.
     */
    private var currentPage: Int = 1
    /**
     * totalPages from the latest list result; it is 0 until the first result arrives.
     */
    var total: Int = 0
    /**
     * Pay type picked in the dialog; repayResult only acts on "aliAppPayPlugin" or
     * "weixinAppPayPlugin", and any other value starts no payment.
     */
    var plug = ""

    companion object {
        /**
         * Puts the state into the fragment arguments rather than a field, so the framework
         * restores it when it recreates the fragment.
         */
        fun create(state: String): OrderFragment {
            val f = OrderFragment()
            val bundle = Bundle()
            bundle.putString("state", state)
            f.arguments = bundle
            return f
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        state = arguments?.getString("state") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    /**
     * The view model must exist before initNetData observes it. The first request can go out
     * before the observers attach, because LiveData hands its latest value to an observer once it
     * becomes active.
     */
    override fun initData() {
        viewModel = createViewModel()
        initRecyclerView()
        viewModel?.list(currentPage.toString(), state)
        initNetData()
        initRefresh()
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setRefreshHeader(
            ClassicsHeader(
                context
            )
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).setRefreshFooter(
            ClassicsFooter(
                context
            )
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setOnRefreshListener {
                currentPage = 1
                viewModel?.list(currentPage.toString(), state)
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setOnLoadMoreListener {
                // The page is incremented before it is checked. For example, with total 3 and
                // currentPage 3 it becomes 4, which is past total, so no request is sent and the
                // footer shows no more data.
                currentPage++
                if (currentPage > total) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)
                    requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMoreWithNoMoreData()
                } else {
                    viewModel?.list(currentPage.toString(), state)
                }
            }
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
            .setEnableLoadMoreWhenContentNotFull(
            true
        )
        // Pauses image loading while the list moves and resumes it once scrolling goes idle.
        requireView().findViewById<RecyclerView>(R.id.rcyContent).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            context?.let { resume(it) }
                        }
                        else -> {
                            context?.let { pause(it) }
                        }
                    }
                }
            })
    }

    private fun initNetData() {
        viewModel?.apply {
            errMsg.observe(this@OrderFragment, Observer {
                context?.let { ctx -> toast(ctx, it) }
                // A failed pull ends, and the next load-more asks for the failed page again.
                val srlLayout = requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)
                if (srlLayout.state == RefreshState.Loading) currentPage--
                srlLayout.finishRefresh()
                // Both indicators are finished whichever one was running, so an error never leaves
                // a spinner showing.
                srlLayout.finishLoadMore()
            })
            list.observe(this@OrderFragment, Observer {
                initReyData(it)
            })
            delete.observe(this@OrderFragment, Observer {
                deleteResult()
            })
            cancel.observe(this@OrderFragment, Observer {
                cancelResult()
            })
            repayOrder.observe(this@OrderFragment, Observer {
                repayResult(it)
            })
            confirmOrder.observe(this@OrderFragment, Observer {
                confirm(it)
            })
        }
    }

    /**
     * Does nothing on a null result; otherwise branches on the pay type saved in plug by rePay.
     */
    private fun repayResult(it: PayOrderPOJO?) {
        it?.let {
            val payData = it.payData
            when (plug) {
                "aliAppPayPlugin" -> {
                    // Each value is URL-encoded as UTF-8 in a fixed key order, with sign last, to
                    // form the Alipay order string.
                    val data = arrayListOf(
                        "app_id=${URLEncoder.encode(payData.appId, "utf-8")}",
                        "biz_content=${URLEncoder.encode(payData.bizContent, "utf-8")}",
                        "charset=${URLEncoder.encode(payData.charset, "utf-8")}",
                        "method=${URLEncoder.encode(payData.method, "utf-8")}",
                        "notify_url=${URLEncoder.encode(payData.notifyUrl, "utf-8")}",
                        "sign_type=${URLEncoder.encode(payData.signType, "utf-8")}",
                        "timestamp=${URLEncoder.encode(payData.timestamp, "utf-8")}",
                        "version=${URLEncoder.encode(payData.version, "utf-8")}",
                        "sign=${URLEncoder.encode(payData.sign, "utf-8")}"
                    )
                    // aliAppPayPlugin
                    var orderInfo: String = ""
                    // Every pair gets a trailing '&', and the next line removes the final one. For
                    // example, "a=1&b=2&" becomes "a=1&b=2". The list always has nine entries, so
                    // the string is never empty.
                    data.forEach {
                        orderInfo += (it + "&")
                    }
                    val oInfo = orderInfo.subSequence(0, orderInfo.length - 1).toString()
                    // Success and failure both open the pay result page with payState true or
                    // false; cancel only shows a toast.
                    EasyPay.pay(AliPay(), activity, AlipayInfoImpli().apply {
                        setOrderInfo(oInfo)
                    }, object : IPayCallback {
                        override fun success() {
                            ARouter.getInstance()
                                .build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", true)
                                .navigation()
                            context?.let { ctx -> toast(ctx, "支付成功") }
                        }

                        override fun failed(code: Int, msg: String) {
                            context?.let { ctx-> toast(ctx,"支付失败") }
                            ARouter.getInstance()
                                .build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", false)
                                .navigation()
                        }

                        override fun cancel() {
                            context?.let { ctx -> toast(ctx, "支付取消") }
                        }

                    })
                }
            }

            // A separate when on the same plug value; at most one of the two payment branches can
            // match.
            when (plug) {
                "weixinAppPayPlugin" -> {
                    // Copies WeChat's prepay fields from payData; packageValue is a fixed string
                    // rather than coming from the server.
                    var wxPayInfo = WXPayInfoImpli().apply {
                        timestamp = payData.timeStamp //时间戳
                        sign = payData.sign //签名
                        prepayId = payData.prepayId //预支付交易会话标识
                        partnerid = payData.partnerid //商户号
                        appid = payData.appid  //appid
                        nonceStr = payData.nonceStr //随机字符串
                        //扩展字段 暂填写固定值Sign=WXPay
                        packageValue = "Sign=WXPay"
                    }

                    EasyPay.pay(WXPay.getInstance(), activity, wxPayInfo, object :
                        IPayCallback {
                        override fun success() {
                            ARouter.getInstance()
                                .build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", true)
                                .navigation()
                            context?.let { ctx -> toast(ctx, "支付成功") }
                        }

                        override fun failed(code: Int, msg: String) {
                            context?.let { ctx -> toast(ctx, "支付失败") }
                            ARouter.getInstance()
                                .build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", false)
                                .navigation()
                        }

                        override fun cancel() {
                            context?.let { ctx -> toast(ctx, "支付取消") }
                        }
                    })
                }
            }

        }
    }

    /**
     * autoRefresh puts the layout into the Refreshing state, so the page that arrives replaces the
     * list in initReyData instead of being appended.
     */
    private fun cancelResult() {
        context?.let { ctx -> toast(ctx, "成功") }
        viewModel?.list("1", state)
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).autoRefresh()
    }

    /**
     * Reloads the list the same way as cancelResult after a delete reported by the view model.
     */
    private fun deleteResult() {
        context?.let { ctx -> toast(ctx, "删除成功") }
        viewModel?.list("1", state)
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).autoRefresh()
    }

    /**
     * The first result builds the adapter and attaches it. Later results are appended while the
     * layout is Loading and replace the list while it is Refreshing. In any other state the page
     * is not applied.
     */
    private fun initReyData(it: OrderItemPOJO) {

        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishRefresh(500)
        // Updated on every result so the load-more check uses the newest page count.
        total = it.totalPages
        if (rAdapter == null) {
            rAdapter = OrderAdapter(
                it.content
            )
            // Inflated without a parent and shown when the adapter has no rows; its buy button
            // opens the home screen.
            val empty =
                LayoutInflater.from(context).inflate(R.layout.mine_layout_empty_order, null)
            empty.findViewById<TextView>(R.id.tvBuy).setOnClickListener {
                ARouter.getInstance().build("/home/JinZhi/HomeActivity").navigation()
            }
            rAdapter?.setEmptyView(empty)
            // Opens order detail with the id and orderSn of the tapped row.
            rAdapter?.setOnItemClickListener { adapter, view, position ->
                ARouter.getInstance().build("/mine/JinZhi/OrderDetailActivity")
                    .withString("id", rAdapter!!.data[position].id)
                    .withString("orderSn", rAdapter!!.data[position].orderSn)
                    .navigation()
            }
            // Dispatches on the id of the tapped child view; ids with no branch are ignored.
            rAdapter?.setOnItemChildClickListener { adapter, view, position ->
                when (view?.id) {
                    R.id.tvCancel -> {
                        XPopup.Builder(context).asConfirm(
                            "提示",
                            "是否取消订单",
                            object : OnConfirmListener {
                                override fun onConfirm() {
                                    // Runs only after the user confirms; the outcome comes back
                                    // through the cancel observer to cancelResult.
                                    viewModel?.cancel(rAdapter!!.data[position].orderSn)
                                }
                            }).show()
                    }
                    R.id.tvPay -> {
                        //支付宝 aliAppPayPlugin 微信支付 weixinAppPayPlugin
                        rePay(rAdapter!!.data[position].orderSn,rAdapter!!.data[position].id)
                    }
                    R.id.tvLogistics -> {
                        // 查看物流
                        toLogistics(rAdapter!!.data[position].deliveryCompany,rAdapter!!.data[position].deliverySn)
                    }
                    R.id.tvSure -> {
                        // 确定收货
                        XPopup.Builder(context).asConfirm(
                            "提示",
                            "是否确认收货",
                            object : OnConfirmListener {
                                override fun onConfirm() {
                                    // Sends the order id, not orderSn, to confirmOrder; the reply
                                    // message arrives in confirm.
                                    toReceive(rAdapter!!.data[position].id)
                                }
                            }).show()
                    }
                    R.id.tvDelete -> {
                        // Goes straight to the view model; success comes back through the delete
                        // observer, which reloads the list.
                        viewModel?.delete(rAdapter!!.data[position].orderSn)
                    }
                }
            }
            requireView().findViewById<RecyclerView>(R.id.rcyContent).adapter = rAdapter
        } else {
            if (requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).state == RefreshState.Loading) {
                rAdapter?.addData(it.content)
            } else if (requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).state == RefreshState.Refreshing) {
                rAdapter?.replaceData(it.content)
            }
        }
        // Always runs, so the load-more footer stops even when the page was a refresh or the
        // adapter was just created.
        requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout).finishLoadMore(500)
    }

    internal fun toReceive(id: String) {
        viewModel?.confirmOrder(id)
    }

    /**
     * Shows the message returned by the view model and then refreshes the list; a null message
     * does neither.
     */
    private fun confirm(it: String?) {
        it?.let {
            context?.let { ctx->
                toast(ctx,it)
            }
            requireView().findViewById<SmartRefreshLayout>(R.id.srlLayout)?.autoRefresh()
        }
    }

    internal fun toLogistics(deliveryCompany: String,deliverySn: String) {
        ARouter.getInstance().build("/mine/JinZhi/TransListActivity")
            .withString("deliveryCompany", deliveryCompany)
            .withString("deliverySn", deliverySn)
            .navigation()
    }

    internal fun rePay(orderSn: String, orderId: String) {
        // context!! throws if the fragment is detached when a pay button is tapped.
        val dialog = PayTypeDialog(context!!)
        // plug is set before the request so that repayResult reads the pay type that matches this
        // repay call.
        dialog.setOnPaySelectListener { payType: String, _: PayTypeDialog ->
            plug = payType
            viewModel?.repayOrder(orderSn,orderId,payType)
        }

        XPopup.Builder(context).asCustom(dialog).show()
    }

    /**
     * Vertical list with a gray divider drawable between rows; the drawable is force-unwrapped, so
     * a missing resource throws.
     */
    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.rcyContent).layoutManager =
            LinearLayoutManager(context)
        var dec = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(
            context!!, R.drawable.ui_shape_devide_gray
        )
        dec.setDrawable(drawable!!)
        requireView().findViewById<RecyclerView>(R.id.rcyContent).addItemDecoration(dec)
    }

    /**
     * Scoped to this fragment, so each OrderFragment, one per state, keeps its own OrderViewModel.
     */
    fun createViewModel(): OrderViewModel {
        return ViewModelProviders.of(this).get(OrderViewModel::class.java)
    }
}
