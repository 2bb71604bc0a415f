/*
 * Shows one order's details and lets the user pay, cancel, delete, refund items, confirm receipt,
 * track delivery or reach support. initView injects the intent extras, requests the detail through
 * OrderViewModel, then sets up click handlers, the virtual layout and LiveData observers. Each
 * user action calls a view model method, and the matching observer reacts, mostly with a toast and
 * finish(). When the detail arrives, initAdapter stores it, takes its status as state and stacks
 * section adapters into one DelegateAdapter. plug carries the payment channel chosen in the pay
 * dialog to repayResult.
 */
package com.jalbevo.minebiz.order.detail

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.utils.formatSecond
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.adapter.VDivideAdapter
import com.jalbevo.minebiz.mine.vip.dialog.PayTypeDialog
import com.jalbevo.minebiz.order.OrderViewModel
import com.jalbevo.minebiz.order.detail.adapter.VOrderAddressAdapter
import com.jalbevo.minebiz.order.detail.adapter.VOrderInfoAdapter
import com.jalbevo.minebiz.order.detail.adapter.VOrderShopAdapter
import com.jalbevo.minebiz.order.detail.adapter.VOrderTipsAdapter
import com.jalbevo.minebiz.order.detail.adapter.VOrderTitleAdapter
import com.jalbevo.minebiz.order.detail.adapter.VOrderTransAdapter
import com.jalbevo.minebiz.order.detail.bean.OrderDetailPOJO
import com.jalbevo.minebiz.order.detail.bean.OrderInfoBean
import com.jalbevo.minebiz.order.detail.bean.PayOrderPOJO
import com.jalbevo.pay.EasyPay
import com.jalbevo.pay.ali.AliPay
import com.jalbevo.pay.ali.AlipayInfoImpli
import com.jalbevo.pay.callback.IPayCallback
import com.jalbevo.pay.wechat.wxpay.WXPay
import com.jalbevo.pay.wechat.wxpay.WXPayInfoImpli
import com.jalbevo.ui.utils.CommonSpannableString

import kotlinx.android.synthetic.main.mine_activity_order_detail.*

import java.net.URLEncoder

class OrderDetailActivity : BaseActivity<OrderViewModel>(), View.OnClickListener {

    /**
     * Created in initVlayout and filled section by section in initAdapter; until then it is null,
     * so the ?. calls do nothing.
     */
    private var delegateAdapter: DelegateAdapter? = null

    /**
     * Latest detail from the view model; toLogistics reads its delivery company and number and
     * does nothing while it is null.
     */
    var rOrderDetail: OrderDetailPOJO? = null
    /**
     * Status code that initViewState and showNotice handle as 0 to 5; it starts from the intent
     * extra and is replaced by the detail's status.
     */
    @JvmField
    var state = 0
    /**
     * orderSn and id come from the injector and are sent with the detail, cancel, delete and repay
     * requests; confirmOrder sends only id.
     */
    @JvmField
    var orderSn = ""
    @JvmField
    var id = ""
    /**
     * Payment channel last picked in the pay dialog; repayResult pays only when it equals
     * aliAppPayPlugin or weixinAppPayPlugin.
     */
    var plug = ""

    override fun getLayoutId(): Int = R.layout.mine_activity_order_detail

    override fun initView() {
        // Injection must come first, since the detail request on the next line sends the injected
        // orderSn and id.
        ARouter.getInstance().inject(this)
        setMainTitle("订单详情")
        viewModel?.detail(orderSn, id)
        initListener()
        // The adapter must exist before a detail reaches initAdapter; observing after the request
        // still gets an earlier result, because LiveData hands its latest value to a newly active
        // observer.
        initVlayout()
        initNetData()
    }

    /**
     * Maps state to the bottom bar: 0 shows pay and cancel, 1 shows only a waiting label, 2 shows
     * logistics and confirm, 3 and 4 hide the buttons and show logistics, 5 shows only delete;
     * other codes leave the views as laid out.
     */
    private fun initViewState() {
        when (state) {
            //待付款
            0 -> {
                btnPay.visibility = View.VISIBLE
                btnCancel.visibility = View.VISIBLE
                btnDelete.visibility = View.GONE
                tvState.visibility = View.GONE
                tvLogistics.visibility = View.GONE
                tvSure.visibility = View.GONE
            }
            //待发货
            1 -> {
                btnPay.visibility = View.GONE
                btnCancel.visibility = View.GONE
                btnDelete.visibility = View.GONE
                tvState.visibility = View.VISIBLE
                tvState.text = "等待发货"
                tvLogistics.visibility = View.GONE
                tvSure.visibility = View.GONE
            }
            //待收货
            2 -> {
                btnPay.visibility = View.GONE
                btnCancel.visibility = View.GONE
                btnDelete.visibility = View.GONE
                tvState.visibility = View.GONE
                tvLogistics.visibility = View.VISIBLE
                tvSure.visibility = View.VISIBLE
                btnCancel.text = "查看物流"
                btnPay.text = "确认收货"
            }
            //已完成
            3 -> {
                btnCancel.visibility = View.GONE
                btnDelete.visibility = View.GONE
                btnPay.visibility = View.GONE
                tvLogistics.visibility = View.VISIBLE
                tvSure.visibility = View.GONE
            }
            4 -> {
                btnPay.visibility = View.GONE
                btnCancel.visibility = View.GONE
                btnDelete.visibility = View.GONE
                tvState.visibility = View.GONE
                tvLogistics.visibility = View.VISIBLE
                tvSure.visibility = View.GONE
            }
            5 -> {
                btnPay.visibility = View.GONE
                btnCancel.visibility = View.GONE
                btnDelete.visibility = View.VISIBLE
                tvState.visibility = View.GONE
                tvLogistics.visibility = View.GONE
                tvSure.visibility = View.GONE
            }
        }
    }

    private fun initListener() {
        tvService.setOnClickListener(this)
        btnPay.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        btnDelete.setOnClickListener(this)
        tvLogistics.setOnClickListener(this)
        tvSure.setOnClickListener(this)
    }

    /**
     * Dispatches by view id; every listener set in initListener is this activity, and a null view
     * or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvService -> toService()
            R.id.btnPay -> toPay()
            R.id.btnCancel -> toCancel()
            R.id.btnDelete -> toDelete()
            R.id.tvLogistics -> toLogistics()
            R.id.tvSure -> toSure()
        }
    }

    /**
     * Asks for confirmation first; only on confirm is confirmOrder sent with id, and its message
     * result is handled by confirm.
     */
    private fun toSure() {
        XPopup.Builder(this).asConfirm("提示", "是否确认收货", object : OnConfirmListener {
            override fun onConfirm() {
                viewModel?.confirmOrder(id)
            }
        }).show()
    }

    private fun toLogistics() {
        rOrderDetail?.let {
            ARouter.getInstance().build("/mine/JinZhi/TransListActivity")
                    .withString("deliveryCompany", it.deliveryCompany)
                    .withString("deliverySn", it.deliverySn)
                    .navigation()
        }
    }

    /**
     * Deletes without a confirmation dialog, unlike cancel and receipt; deleteResult toasts and
     * closes on success.
     */
    private fun toDelete() {
        viewModel?.delete(orderSn)
    }

    private fun toCancel() {
        XPopup.Builder(this)
                .asConfirm("提示", "是否取消订单", object : OnConfirmListener {
                    override fun onConfirm() {
                        viewModel?.cancel(orderSn)
                    }
                }).show()
    }

    private fun toPay() {
        val mPayTypeDialog = PayTypeDialog(this)
        // The chosen channel is stored in plug before the repay request so repayResult can pick
        // the matching SDK; the dialog is then closed.
        mPayTypeDialog.setOnPaySelectListener { msg, dialog ->
            plug = msg
            viewModel?.repayOrder(orderSn, id, msg)
            dialog.dismiss()
        }
        XPopup.Builder(this).asCustom(mPayTypeDialog).show()
    }

    private fun toService() {
        ARouter.getInstance().build("/mine/JinZhi/CommonWebNoTitleActivity")
                .withString("showUrl", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1")
                .withString("title", "客服")
                .withBoolean("hasTitle", true)
                .navigation()
    }

    /**
     * Binds each view model result to its handler for this activity's lifecycle; errMsg values
     * only show a toast and leave the screen open.
     */
    private fun initNetData() {
        viewModel?.apply {
            errMsg.observe(this@OrderDetailActivity, Observer { toast(this@OrderDetailActivity, it) })
            detail.observe(this@OrderDetailActivity, Observer { initAdapter(it) })
            cancel.observe(this@OrderDetailActivity, Observer { cancelResult() })
            delete.observe(this@OrderDetailActivity, Observer { deleteResult() })
            refund.observe(this@OrderDetailActivity, Observer {
                refundResult()
            })
            repayOrder.observe(this@OrderDetailActivity, Observer { repayResult(it) })
            confirmOrder.observe(this@OrderDetailActivity, Observer { confirm(it) })
        }
    }

    /**
     * A null message is ignored; otherwise the message is shown and the screen closes.
     */
    private fun confirm(it: String?) {
        it?.let {
            toast(this, it)
            finish()
        }
    }

    private fun refundResult() {
        toast(this, "退款成功")
        finish()
    }

    /**
     * Builds the request for the SDK named by plug and starts payment; success and failure both
     * open the pay result screen with payState true or false, while cancel only toasts.
     */
    private fun repayResult(it: PayOrderPOJO) {
        it.let {
            val payData = it.payData
            if (plug == "aliAppPayPlugin") {
                val list: MutableList<String> = ArrayList()
                // Each value is URL-encoded as UTF-8 so an & or = inside it cannot split the
                // key=value pairs joined below; keys go in alphabetical order with sign last.
                list.add("app_id=" + URLEncoder.encode(payData.appId, "utf-8"))
                list.add("biz_content=" + URLEncoder.encode(payData.bizContent, "utf-8"))
                list.add("charset=" + URLEncoder.encode(payData.charset, "utf-8"))
                list.add("method=" + URLEncoder.encode(payData.method, "utf-8"))
                list.add("notify_url=" + URLEncoder.encode(payData.notifyUrl, "utf-8"))
                list.add("sign_type=" + URLEncoder.encode(payData.signType, "utf-8"))
                list.add("timestamp=" + URLEncoder.encode(payData.timestamp, "utf-8"))
                list.add("version=" + URLEncoder.encode(payData.version, "utf-8"))
                list.add("sign=" + URLEncoder.encode(payData.sign, "utf-8"))
                // Joining appends & after every pair and the next step drops the final character,
                // so pairs a=1 and b=2 give a=1&b=2& and then a=1&b=2.
                var param = ""
                for (str in list) {
                    param += "$str&"
                }
                param = param.subSequence(0, param.length - 1).toString()
                val mAliPay = AliPay()
                val mPayInfoImpli = AlipayInfoImpli()
                mPayInfoImpli.orderInfo = param
                EasyPay.pay(mAliPay, this, mPayInfoImpli, object : IPayCallback {
                    override fun success() {
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", true)
                                .navigation()
                        toast(this@OrderDetailActivity, "支付成功")
                    }

                    override fun failed(errorType: Int, msg: String) {
                        toast(this@OrderDetailActivity, "支付失败")
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", false)
                                .navigation()
                    }

                    override fun cancel() {
                        toast(this@OrderDetailActivity, "支付取消")
                    }
                })
            }
            // plug holds one value, so at most one of the two branches runs; any other value
            // starts no payment.
            if (plug == "weixinAppPayPlugin") {
                val wxPay = WXPay.getInstance()
                val wxPayInfo = WXPayInfoImpli().apply {
                    timestamp = payData.timeStamp
                    sign = payData.sign
                    prepayId = payData.prepayId
                    partnerid = payData.partnerid
                    appid = payData.appid
                    nonceStr = payData.nonceStr
                    // Fixed package value that WeChat's app payment request expects, not taken
                    // from the server data.
                    packageValue = "Sign=WXPay"
                }
                EasyPay.pay(wxPay, this, wxPayInfo, object : IPayCallback {
                    override fun success() {
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", true)
                                .navigation()
                        toast(this@OrderDetailActivity, "支付成功")
                    }

                    override fun failed(errorType: Int, msg: String) {
                        toast(this@OrderDetailActivity, "支付失败")
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", false)
                                .navigation()
                    }

                    override fun cancel() {
                        toast(this@OrderDetailActivity, "支付取消")
                    }
                })
            }
        }
    }

    private fun deleteResult() {
        toast(this, "删除成功")
        finish()
    }

    private fun cancelResult() {
        toast(this, "取消成功")
        finish()
    }

    /**
     * Provides the OrderViewModel scoped to this activity, so it survives configuration changes.
     */
    override fun createViewModel(): OrderViewModel = ViewModelProviders.of(this).get(OrderViewModel::class.java)


    private fun initVlayout() {
        //创建VirtualLayoutManager对象
        val virtualLayoutManager = VirtualLayoutManager(this)
        rcyContent.layoutManager = virtualLayoutManager
        virtualLayoutManager.setLayoutViewFactory(InitVlayoutImageViewFactory)
        //创建VirtualLayoutAdapter对象
        delegateAdapter = DelegateAdapter(virtualLayoutManager)
        rcyContent.adapter = delegateAdapter

    }

    /**
     * Sections are added top to bottom as notice, delivery (states 2 and 3 only), receiver, items,
     * prices, divider and order info; addAdapter order is on-screen order. state is reset first
     * because the buttons, notice and later adapters all read it.
     */
    private fun initAdapter(orderDetail: OrderDetailPOJO) {
        rOrderDetail = orderDetail
        state = orderDetail.status
        initViewState()
        delegateAdapter?.addAdapter(VOrderTipsAdapter(orderDetail.statusName, showNotice(orderDetail)))
        if (state == 2 || state == 3) {
            delegateAdapter?.let {
                val message = if (TextUtils.isEmpty(orderDetail.deliveryMessage)) ""
                else orderDetail.deliveryMessage

                // deliveryTime is formatted by formatSecond; tapping this row opens the logistics
                // list, as tvLogistics does.
                val time = formatSecond(orderDetail.deliveryTime)
                val vOrderTransAdapter = VOrderTransAdapter(message, time)
                vOrderTransAdapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener {
                    override fun onItemClick(adapter: BaseDelegateAdapter<*, *>, view: View, position: Int) {
                        toLogistics()
                    }

                })
                it.addAdapter(vOrderTransAdapter)
            }
        }
        delegateAdapter?.let {
            // Name and phone are joined with two spaces, so A and 123 give "A  123"; the phone
            // text and a color resource are then passed to CommonSpannableString for the styled
            // row.
            val str = "${orderDetail.receiverName}  ${orderDetail.receiverPhone}"
            val person = CommonSpannableString(this, str).last(orderDetail.receiverPhone).textColor(R.color.color_4D3C3).normal()
            val address = "${orderDetail.receiverProvince} ${orderDetail.receiverCity} ${orderDetail.receiverRegion} ${orderDetail.receiverDetailAddress}"
            it.addAdapter(VOrderAddressAdapter(person, address))
        }

        if (delegateAdapter != null) {
            val vOrderShopAdapter = VOrderShopAdapter(this, state, orderDetail.orderItemVOS)
            // The listener's position indexes orderItemVOS, and refund is requested with that
            // item's own orderSn; refundResult then toasts and closes the screen.
            vOrderShopAdapter.setOnBackListener { position ->
                val vos = orderDetail.orderItemVOS[position]
                viewModel?.refund(vos.orderSn)
            }
            delegateAdapter?.addAdapter(vOrderShopAdapter)
        }

        delegateAdapter?.let {
            val list = ArrayList<OrderInfoBean>()
            // Four price rows in fixed order, each amount prefixed with ￥ as the server sends it,
            // so a totalAmount of 99.00 shows ￥99.00.
            list.add(OrderInfoBean("总价", "￥${orderDetail.totalAmount}"))
            list.add(OrderInfoBean("优惠券", "￥${orderDetail.couponAmount}"))
            list.add(OrderInfoBean("运费", "￥${orderDetail.freightAmount}"))
            list.add(OrderInfoBean("实付款", "￥${orderDetail.payAmount}"))
            it.addAdapter(VOrderTitleAdapter(this, list))
        }

        delegateAdapter?.addAdapter(VDivideAdapter())
        delegateAdapter?.addAdapter(VOrderInfoAdapter(this, orderDetail.orderSn, state, orderDetail.createTime, orderDetail.payType, orderDetail.tradeSn
                ?: ""))
    }

    /**
     * Picks the notice under the status title by state: 0 shows the detail's waitTime followed by
     * an auto-close note, so 15:00 gives 15:00自动关闭; 4 and any code outside 0 to 5 give an empty
     * string.
     */
    private fun showNotice(orderDetail: OrderDetailPOJO): String {
        var str = ""
        when (state) {
            0 -> {
                str = "${orderDetail.waitTime}自动关闭"
            }
            1 -> {
                str = "请耐心等待商家发货"
            }
            2 -> {
                str = "请耐心等待"
            }
            3 -> str = "您已收货"
            4 -> str = ""
            5 -> str = "您未支付"
        }
        return str
    }

}
