/*
 * Shows one coin order's details and lets the user act on it. initView injects the routing extras,
 * asks CoinViewModel for the detail, wires up click handling, builds an empty virtual-layout list,
 * then subscribes to the model's LiveData results. When the detail arrives, initAdapter stores it
 * in rOrderDetail and takes its status as the new state. It then sets which bottom controls are
 * visible and stacks the section adapters into one DelegateAdapter. Clicks call viewModel actions,
 * and their observed results show a toast and usually close the screen. A repay result instead
 * hands its payData to the Alipay or WeChat channel remembered in plug.
 */
package com.jalbevo.shopbiz.coin.order.detail

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.utils.format0
import com.jalbevo.core.utils.formatSecond
import com.jalbevo.core.utils.toast
import com.jalbevo.pay.EasyPay
import com.jalbevo.pay.ali.AliPay
import com.jalbevo.pay.ali.AlipayInfoImpli
import com.jalbevo.pay.callback.IPayCallback
import com.jalbevo.pay.wechat.wxpay.WXPay
import com.jalbevo.pay.wechat.wxpay.WXPayInfoImpli
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.CoinViewModel
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderDetailPOJO
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderItemBean
import com.jalbevo.shopbiz.coin.order.detail.adapter.VCoinDivideAdapter
import com.jalbevo.shopbiz.coin.order.detail.adapter.VCoinOrderAddressAdapter
import com.jalbevo.shopbiz.coin.order.detail.adapter.VCoinOrderInfoAdapter
import com.jalbevo.shopbiz.coin.order.detail.adapter.VCoinOrderShopAdapter
import com.jalbevo.shopbiz.coin.order.detail.adapter.VCoinOrderTipsAdapter
import com.jalbevo.shopbiz.coin.order.detail.adapter.VCoinOrderTitleAdapter
import com.jalbevo.shopbiz.coin.order.detail.adapter.VCoinOrderTransAdapter
import com.jalbevo.shopbiz.coin.order.detail.bean.CoinOrderInfoBean
import com.jalbevo.shopbiz.square.dialog.PayTypeDialog
import com.jalbevo.shopbiz.square.dialog.bean.PayPOJO
import com.jalbevo.ui.utils.CommonSpannableString
import kotlinx.android.synthetic.main.shop_activity_order_detail.*
import java.net.URLEncoder
import java.util.ArrayList

/**
 * The activity is its own View.OnClickListener, so one onClick dispatches all six registered views
 * by their id.
 */
class CoinOrderDetailActivity : BaseActivity<CoinViewModel>(), View.OnClickListener {

    /**
     * Filled from the "orderSn" extra by the router injector and sent with the detail, cancel,
     * delete and repay requests.
     */
    @JvmField
    var orderSn = ""

    /**
     * Filled from the "id" extra, not from an "orderId" key, and passed to every order request,
     * including confirm and refund.
     */
    @JvmField
    var orderId = ""

    /**
     * Status code read by initViewState, showNotice and two section adapters. It starts as the
     * "state" extra, but initAdapter overwrites it with the loaded detail's status before any of
     * them reads it.
     */
    @JvmField
    var state = 0

    /**
     * Null until initVlayout runs. Every section adapter is added to it, and it is cleared at the
     * start of each rebuild.
     */
    private var delegateAdapter: DelegateAdapter? = null

    /**
     * Holds the last detail received. toLogistics does nothing while this is still null, that is,
     * before the first detail arrives.
     */
    var rOrderDetail: CoinOrderDetailPOJO? = null
    /**
     * Pay channel name picked in the dialog. repayResult only receives the server reply, so it
     * reads this to choose the SDK. A value matching neither channel makes repayResult do nothing.
     */
    var plug = ""
    override fun getLayoutId(): Int = R.layout.shop_activity_order_detail

    /**
     * ViewModelProviders keys the model to this activity, so the model and its LiveData values
     * survive a configuration change.
     */
    override fun createViewModel(): CoinViewModel {
        return ViewModelProviders.of(this).get(CoinViewModel::class.java)
    }

    override fun initView() {
        // Injection must run first so that orderSn, orderId and state hold the intent extras before
        // the detail request on the next line uses them.
        ARouter.getInstance().inject(this)
        setMainTitle("订单详情")
        // Sending the request before observing is fine, because LiveData keeps its latest value
        // and hands it to observers registered later in initNetData.
        viewModel?.orderDetail(orderSn,orderId)
        initListener()
        // The list must exist before the first detail is delivered. initAdapter adds sections
        // through the nullable delegateAdapter and would skip every one of them otherwise.
        initVlayout()
        initNetData()
    }


    /**
     * Toggles the six bottom controls for the current state. For example, state 0 shows only pay
     * and cancel, and state 5 shows only delete. A state outside 0 to 5 leaves every control as
     * the layout or an earlier call left it.
     */
    private fun initViewState(){
        when(state){
            0->{
                btnPay.visibility = View.VISIBLE
                btnCancel.visibility = View.VISIBLE
                btnDelete.visibility = View.GONE
                tvState.visibility = View.GONE
                tvLogistics.visibility = View.GONE
                tvSure.visibility = View.GONE

            }
            1->{
                btnPay.visibility = View.GONE
                btnCancel.visibility = View.GONE
                btnDelete.visibility = View.GONE
                tvState.visibility = View.VISIBLE
                tvState.text = "等待发货"
                tvLogistics.visibility = View.GONE
                tvSure.visibility = View.GONE
            }
            2->{
                btnPay.visibility = View.GONE
                btnCancel.visibility = View.GONE
                btnDelete.visibility = View.GONE
                tvState.visibility = View.GONE
                tvLogistics.visibility = View.VISIBLE
                tvSure.visibility = View.VISIBLE

                btnCancel.text = "查看物流"
                btnPay.text = "确认收货"
            }
            3->{
                btnPay.visibility = View.GONE
                btnCancel.visibility = View.GONE
                btnDelete.visibility = View.GONE
                tvLogistics.visibility = View.VISIBLE
                tvSure.visibility = View.GONE

            }
            4->{
                btnPay.visibility = View.GONE
                btnCancel.visibility = View.GONE
                btnDelete.visibility = View.GONE
                tvState.visibility = View.GONE
                tvLogistics.visibility = View.VISIBLE
                tvSure.visibility = View.GONE
            }
            5->{
                btnPay.visibility = View.GONE
                btnCancel.visibility = View.GONE
                btnDelete.visibility = View.VISIBLE
                tvState.visibility = View.GONE
                tvLogistics.visibility = View.GONE
                tvSure.visibility = View.GONE
            }
        }
    }

    /**
     * Only these six views reach onClick. Its when has no else branch, so any other id is ignored.
     */
    private fun initListener() {
        tvService.setOnClickListener(this)
        btnPay.setOnClickListener(this)
        btnCancel.setOnClickListener(this)
        btnDelete.setOnClickListener(this)
        tvLogistics.setOnClickListener(this)
        tvSure.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvService -> {
                toService()
            }
            R.id.btnPay -> {
                toPay()
            }
            R.id.btnCancel->{
                toCancel()
            }
            R.id.btnDelete->{
                toDelete()
            }
            R.id.tvLogistics->{
                toLogistics()
            }
            R.id.tvSure->{
                 toSure()
            }
        }
    }

    /**
     * The confirm request is sent only after the user accepts the dialog, and its result comes
     * back through the confirmOrder observer.
     */
    private fun toSure() {
        XPopup.Builder(this).asConfirm("提示","是否确认收货"){
            viewModel?.confirmOrder(orderId)
        }.show()
    }

    /**
     * Passes the loaded detail's carrier and tracking number to the tracking screen. Tapping the
     * delivery section built in initAdapter also leads here.
     */
    private fun toLogistics() {
        rOrderDetail?.let {
            ARouter.getInstance().build("/mine/JinZhi/TransListActivity").withString("deliveryCompany",it.deliveryCompany).withString("deliverySn",it.deliverySn).navigation()
        }
    }

    //删除订单
    private fun toDelete() {
       // Runs without a confirmation dialog, unlike cancel and confirm receipt. The success path
       // is deleteResult.
       viewModel?.delete(orderSn,orderId)
    }

    private fun toCancel() {
        XPopup.Builder(this).asConfirm("提示", "是否取消订单") {
            viewModel?.cancel(orderSn, orderId)
        }.show()
    }

    /**
     * The chosen channel is stored before the repay request is sent, so repayResult can match the
     * reply to it. Picking again overwrites the earlier choice.
     */
    private fun toPay(){
        val payTypeDialog =
            PayTypeDialog(this)
        // The lambda parameter shadows the field of the same name, which is why the field is
        // written through this.plug.
        payTypeDialog.setOnPaySelectListener { plug, dialog ->
            this.plug = plug
            viewModel?.repayOrder(orderSn,orderId,plug)
            dialog.dismiss()
        }
        XPopup.Builder(this)
            .asCustom(payTypeDialog)
            .show()
    }

    private fun toService() {

        ARouter.getInstance().build("/mine/JinZhi/CommonWebNoTitleActivity")
            .withString("showUrl", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1")
            .withString("title", "客服")
            .withBoolean("hasTitle", true)
            .navigation()
    }

    /**
     * Each observer is tied to this activity's lifecycle. It stops when the screen is destroyed
     * and receives any value the model already holds once it becomes active.
     */
    private fun initNetData() {

        viewModel?.let { model ->
            model.errMsg.observe(this, Observer {
                toast(this,it)
            })
            //获取订单详情
            model.orderDetail.observe(this, Observer {
                initAdapter(it)
            })
            //取消订单
            model.cancel.observe(this, Observer {
                cancelResult()
            })
            //删除订单
            model.delete.observe(this, Observer {
                deleteResult()
            })
            //退款
            model.refund.observe(this, Observer {
                refundResult()
            })
            //支付
            model.repayOrder.observe(this, Observer {
                repayResult(it)
            })
            //确认收货
            model.confirmOrder.observe(this, Observer {
                confirm(it)
            })
        }

    }

    /**
     * A null result is ignored and the screen stays open. Any text is shown as a toast, and then
     * the screen closes.
     */
    private fun confirm(it: String?) {
            if (it != null) {
                toast(this, it)
                finish()
            }
    }

    /**
     * Reached after the goods section's refund callback succeeds. The screen closes rather than
     * reloading the detail.
     */
    private fun refundResult() {
        toast(this, "退款成功")
        finish()
    }

    /**
     * A null reply does nothing. Each field of payData is otherwise read only by the branch that
     * matches plug.
     */
    private fun repayResult(it: PayPOJO?) {
        it?.let {
            val payData = it.payData
            if (plug == "aliAppPayPlugin") {
                // The Alipay order string is built from nine key=value pairs in the fixed order
                // listed, with every value URL-encoded as UTF-8 and the sign pair placed last.
                val infoStrings = ArrayList<String>()
                infoStrings.add("app_id=" + URLEncoder.encode(payData.appId, "utf-8"))
                infoStrings.add("biz_content=" + URLEncoder.encode(payData.bizContent, "utf-8"))
                infoStrings.add("charset=" + URLEncoder.encode(payData.charset, "utf-8"))
                infoStrings.add("method=" + URLEncoder.encode(payData.method, "utf-8"))
                infoStrings.add("notify_url=" + URLEncoder.encode(payData.notifyUrl, "utf-8"))
                infoStrings.add("sign_type=" + URLEncoder.encode(payData.signType, "utf-8"))
                infoStrings.add("timestamp=" + URLEncoder.encode(payData.timestamp, "utf-8"))
                infoStrings.add("version=" + URLEncoder.encode(payData.version, "utf-8"))
                infoStrings.add("sign=" + URLEncoder.encode(payData.sign, "utf-8"))
                var alipayInfo = ""
                // The loop appends "&" after every pair, and the last character is then cut off.
                // For example, "a=1&b=2&" becomes "a=1&b=2". There are always nine pairs here, so
                // the string is never empty when trimmed.
                for (i in infoStrings) {
                    alipayInfo += "$i&"
                }
                alipayInfo = alipayInfo.subSequence(0, alipayInfo.length - 1).toString()
                val pay = AliPay()
                val impli = AlipayInfoImpli()
                impli.orderInfo = alipayInfo
                // Success and failure both open the pay result screen with payState true or false.
                // Cancel only shows a toast. No branch closes this screen.
                EasyPay.pay(pay, this, impli, object : IPayCallback {
                    override fun success() {
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",true).navigation()
                        toast(this@CoinOrderDetailActivity, "支付成功")
                    }

                    override fun failed(i: Int, msg: String) {
                        toast(this@CoinOrderDetailActivity, "支付失败")
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",false).navigation()
                    }

                    override fun cancel() {
                        toast(this@CoinOrderDetailActivity, "支付取消")

                    }
                })
            }
            // Both if checks run, but plug holds a single value, so at most one channel starts.
            // WeChat takes separate fields instead of one joined string.
            if(plug=="weixinAppPayPlugin"){
                val strategy = WXPay.getInstance()
                val impli = WXPayInfoImpli()
                impli.timestamp = payData.timeStamp
                impli.sign = payData.sign
                impli.prepayId = payData.prepayId
                impli.partnerid = payData.partnerid
                impli.appid = payData.appid
                impli.nonceStr = payData.nonceStr
                impli.packageValue = "Sign=WXPay" //加固定值Sign=WXPay
                EasyPay.pay(strategy, this, impli, object : IPayCallback{
                    override fun success() {
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",true).navigation()
                        toast(this@CoinOrderDetailActivity, "支付成功")
                    }

                    override fun failed(i: Int, msg: String) {
                        toast(this@CoinOrderDetailActivity, "支付失败")
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",false).navigation()
                    }

                    override fun cancel() {
                        toast(this@CoinOrderDetailActivity, "支付取消")
                    }
                })
            }

        }
    }

    //删除提示
    private fun deleteResult() {
        toast(this, "删除成功")
        finish()
    }

    /**
     * Closes the screen once the cancel LiveData emits. The emitted value itself is not read.
     */
    private fun cancelResult() {
        toast(this, "取消成功")
        finish()
    }

    /**
     * The factory supplies an ImageView whenever the layout helpers ask for a background view. The
     * DelegateAdapter starts empty here and is filled by initAdapter.
     */
    private fun initVlayout() {
        val layoutManager = VirtualLayoutManager(this)
        rcyContent.layoutManager = layoutManager
        layoutManager.setLayoutViewFactory {
            ImageView(it)
        }
        delegateAdapter = DelegateAdapter(layoutManager)
        rcyContent.adapter = delegateAdapter
    }

    /**
     * Sections are added in display order: tips, delivery (states 2 and 3 only), address, goods,
     * price summary, divider and order info.
     */
    private fun initAdapter(it: CoinOrderDetailPOJO) {
        // A recreated screen gets the kept detail and its own request's answer: each rebuilds the list.
        delegateAdapter?.clear()
        rOrderDetail = it
        state = it.status
        initViewState()
        // The tip row pairs the server's status name with the notice showNotice picks from the
        // state assigned just above.
        delegateAdapter?.addAdapter(VCoinOrderTipsAdapter(it.statusName,showNotice(it)))

        //如果是待收货或已收货
        if(state == 2||state == 3) {
            delegateAdapter?.let { adapter ->
                val deliveryMessage = it.deliveryMessage?:""
                CommonSpannableString(this, deliveryMessage)
                val vCoinOrderTransAdapter = VCoinOrderTransAdapter(
                        deliveryMessage,
                        it.deliveryTime.formatSecond().toString())
                vCoinOrderTransAdapter.setOnItemClickListener(object : BaseDelegateAdapter.OnItemClickListener {
                        override fun onItemClick(
                            adapter: BaseDelegateAdapter<*, *>,
                            view: View,
                            position: Int
                        ) {
                            toLogistics()
                        }

                    })
                adapter.addAdapter(vCoinOrderTransAdapter)
            }
        }
        delegateAdapter?.addAdapter(
            VCoinOrderAddressAdapter(
                CommonSpannableString(this, "${it.receiverName}  ${it.receiverPhone}").last(it.receiverPhone).textColor(R.color.color_4D3C3).normal()
                , "${it.receiverProvince} ${it.receiverCity} ${it.receiverRegion} ${it.receiverDetailAddress}")
        )
        // The detail holds one product's fields, so this list always has exactly one item, and idx
        // from the refund callback indexes into that item.
        val list = ArrayList<CoinOrderItemBean>()
        val bean = CoinOrderItemBean(
            it.refundStatus,
            it.productPic,
            it.productAttr?:"",
            it.productQuantity,
                it.payMethod,
            it.integralPrice,
            it.originalPrice,
                it.extraPrice,
                it.payAmount,
            it.orderSn,
            it.productName
        )
        list.add(bean)
        //商品
        delegateAdapter?.let {
            val vCoinOrderShopAdapter = VCoinOrderShopAdapter(this,state,list)
            vCoinOrderShopAdapter.setOnBackListener {idx->
                viewModel?.refund(list[idx].orderSn,orderId)
            }
            it.addAdapter(vCoinOrderShopAdapter)
        }
        //支付金额
        delegateAdapter?.let { adapter ->
            val coinOrderInfoList = ArrayList<CoinOrderInfoBean>()
            // With payMethod 1 the total shows points alone, as format0's output followed by "积分".
            // Any other payMethod adds " + ￥" and extraPrice after the points.
            if(it.payMethod==1){
                val totalPrice = it.integralPrice.format0()+"积分"
                coinOrderInfoList.add(CoinOrderInfoBean("总价", "$totalPrice"))
            }else {
                val totalPrice = "${it.integralPrice.format0()}积分 + "+ "￥"+it.extraPrice
                coinOrderInfoList.add(CoinOrderInfoBean("总价", "$totalPrice"))
            }
           // Freight is always shown in cash, whatever the pay method.
           coinOrderInfoList.add(CoinOrderInfoBean("运费", "￥${it.freightAmount}"))
            // Both branches give the same form: the points text, then " + ￥" and payAmount.
            if(it.payMethod==1){
                val realPay = it.integralPrice.format0()+"积分"
                coinOrderInfoList.add(CoinOrderInfoBean("实付款", "$realPay + ￥${it.payAmount}"))
            }else {
                val realPay = "${it.integralPrice.format0()}积分"
                coinOrderInfoList.add(CoinOrderInfoBean("实付款", "$realPay + ￥${it.payAmount}"))
            }
            val vCoinOrderTitleAdapter = VCoinOrderTitleAdapter(this,coinOrderInfoList)
            adapter.addAdapter(vCoinOrderTitleAdapter)
        }

        //间距
        delegateAdapter?.addAdapter(VCoinDivideAdapter())
        delegateAdapter?.let { adapter ->
            val vCoinOrderInfoAdapter =
                VCoinOrderInfoAdapter(this, it.orderSn, state, it.createTime, it.payType,it.tradeSn?:"")

            adapter.addAdapter(vCoinOrderInfoAdapter)

        }
    }

    /**
     * Picks the notice from the state field rather than orderDetail.status, so initAdapter must
     * assign state first. For state 0 the waitTime text is placed before "自动关闭". State 4 and any
     * unknown state give empty text.
     */
    private fun showNotice(orderDetail: CoinOrderDetailPOJO): String {
        return when(state){
            0 ->{
                "${orderDetail.waitTime}自动关闭"
            }
            1->{
                "请耐心等待商家发货"
            }
            2->{
                "请耐心等待"
            }
            3->{
                "您已收货"
            }
            4->{
                ""
            }
            5->{
                "您未支付"

            }
            else->{
                ""
            }
        }
    }
}
