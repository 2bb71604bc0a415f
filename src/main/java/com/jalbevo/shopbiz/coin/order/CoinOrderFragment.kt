/*
 * Shows a paged list of coin orders filtered by a state string, fetched through a CoinViewModel
 * and drawn by CoinOrderAdapter inside a pull-to-refresh layout. initData creates the view model,
 * sets up the list, requests page 1, subscribes to the view model's LiveData and then wires
 * refresh and load-more. The observers either build the adapter or append or replace its rows. Row
 * buttons call view model actions (delete, cancel, repay, confirm receipt) whose results either
 * reload the list or start a payment. currentPage and total are shared between the load-more
 * listener and the result handler, and plug carries the chosen pay method from the dialog to the
 * repay result.
 */
package com.jalbevo.shopbiz.coin.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.jalbevo.core.base.BaseLazyFragment
import com.jalbevo.core.image.pause
import com.jalbevo.core.image.resume
import com.jalbevo.core.utils.toast
import com.jalbevo.pay.EasyPay
import com.jalbevo.pay.ali.AliPay
import com.jalbevo.pay.ali.AlipayInfoImpli
import com.jalbevo.pay.callback.IPayCallback
import com.jalbevo.pay.wechat.wxpay.WXPay
import com.jalbevo.pay.wechat.wxpay.WXPayInfoImpli
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.CoinViewModel
import com.jalbevo.shopbiz.coin.order.adapter.CoinOrderAdapter
import com.jalbevo.shopbiz.coin.order.bean.CoinOrderItemPOJO
import com.jalbevo.shopbiz.square.dialog.PayTypeDialog
import com.jalbevo.shopbiz.square.dialog.bean.PayPOJO
import com.jalbevo.shopbiz.square.dialog.bean.PayRData

import kotlinx.android.synthetic.main.shop_framgnet_recyclerview.*

import java.net.URLEncoder

class CoinOrderFragment : BaseLazyFragment(){
    var viewModel: CoinViewModel? = null
    /**
     * Filter sent with every orderList request; read from the "state" argument in onCreate, or
     * empty when absent.
     */
    var state: String = ""
    /**
     * Copied from each list result and compared with currentPage, so it acts as the number of
     * pages.
     */
    var total: Int =0
    /**
     * Pay method picked in the pay type dialog. repayResult reads it when the repay result arrives
     * and launches a payment only for "aliAppPayPlugin" or "weixinAppPayPlugin".
     */
    var plug: String = ""
    override fun getLayoutId(): Int {
        return R.layout.shop_framgnet_recyclerview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The argument is set by create(); a fragment built another way gets an empty state.
        state=arguments?.getString("state") ?: ""
    }
   /**
    * The view model must exist before the first request and before the observers are attached.
    * Observers registered after the request still get the latest value, because LiveData delivers
    * it to a new active observer.
    */
   override fun initData() {
        viewModel=createViewModel()
       initRecyclerView()
       viewModel?.orderList(currentPage.toString(),state)
       initNetData()
       initRefresh()

    }
    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(context))
        srlLayout.setRefreshFooter(ClassicsFooter(context))
        srlLayout.setOnRefreshListener (object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A refresh always restarts from page 1; initReyData sees the Refreshing state and
                // replaces the rows.
                currentPage = 1
                viewModel?.orderList(currentPage.toString(),state)
            }
        })
        srlLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example with total = 3: after page 3, the next pull makes currentPage 4, which
                // is greater than 3, so the footer shows no more data and no request is sent.
                currentPage += 1
                if (currentPage > total) {
                    srlLayout.finishLoadMore(500)
                    srlLayout.finishLoadMoreWithNoMoreData()
                } else {
                    viewModel?.orderList(currentPage.toString(),state)
                }

            }
        })
        // Lets load-more fire even when a short list does not fill the screen.
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
        rcyContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Image loading is paused while the list moves and resumed once it is idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    context?.let {
                        resume(it)
                    }
                } else {
                    context?.let {
                        pause(it)
                    }
                }
            }

        })

    }
    private fun initNetData() {
        viewModel?.let {
            // Every observer is bound to this fragment's lifecycle, so results stop arriving after
            // it is destroyed.
            it.errMsg.observe(this, Observer {
                context?.toast(it)
            })
            it.orderList.observe(this, Observer {
                initReyData(it)
            })
            it.delete.observe(this,Observer{
                deleteResult()
            })
            it.cancel.observe(this,Observer{
                cancelResult()
            })
            it.repayOrder.observe(this,Observer{
                repayResult(it)
            })
            it.confirmOrder.observe(this,Observer{
                confirm(it)
            })
        }

    }
    private fun repayResult(pojo: PayPOJO) {
        pojo?.let {
            val payData: PayRData = it.payData
            if (plug== "aliAppPayPlugin") {
                // Build the Alipay order string from the signed parameters
                val array = ArrayList<String>()
                // Keys are added in a fixed alphabetical order and each value is URL-encoded as
                // UTF-8 before the pairs are joined with '&'.
                array.add("app_id=" + URLEncoder.encode(payData.appId, "utf-8"))
                array.add("biz_content=" + URLEncoder.encode(payData.bizContent, "utf-8"))
                array.add("charset=" + URLEncoder.encode(payData.charset, "utf-8"))
                array.add("method=" + URLEncoder.encode(payData.method, "utf-8"))
                array.add("notify_url=" + URLEncoder.encode(payData.notifyUrl, "utf-8"))
                array.add("sign_type=" + URLEncoder.encode(payData.signType, "utf-8"))
                array.add("timestamp=" + URLEncoder.encode(payData.timestamp, "utf-8"))
                array.add("version=" + URLEncoder.encode(payData.version, "utf-8"))
                array.add("sign=" + URLEncoder.encode(payData.sign, "utf-8"))
                var str ="";
                for (s in array) {
                    s.let {
                        str += "$it&"
                    }
                }
                 // Drops the trailing '&' left by the loop, for example "a=1&b=2&" becomes
                 // "a=1&b=2". The list always has nine entries, so the string is never empty here.
                 val subSequence: CharSequence = str.subSequence(0, str.length - 1)
                EasyPay.pay(AliPay(), activity, AlipayInfoImpli().apply {
                    orderInfo= subSequence.toString()
                }, object : IPayCallback {
                    override fun success() {
                        // Success and failure both open the pay result screen, with payState true
                        // or false. Cancel only shows a toast.
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",true).navigation()
                        context?.toast("支付成功")

                    }

                    override fun failed(code: Int, msg: String) {
                        context?.toast("支付失败")
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",false).navigation()

                    }

                    override fun cancel() {
                        context?.toast("支付取消")
                    }

                })

            }
            if (plug=="weixinAppPayPlugin"){
                // The WeChat fields are copied unchanged from the server's pay data; only
                // packageValue is a fixed value.
                EasyPay.pay(WXPay.getInstance(), activity, WXPayInfoImpli().apply {
                    timestamp=payData.timeStamp;
                    sign=payData.sign
                    prepayId=payData.prepayId
                    partnerid=payData.partnerid
                    appid=payData.appid
                    nonceStr=payData.nonceStr
                    packageValue = "Sign=WXPay"
                }, object : IPayCallback {
                    override fun success() {
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",true).navigation()
                        context?.toast("支付成功")
                    }

                    override fun failed(code: Int, msg: String) {
                        context?.toast("支付失败")
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",false).navigation()
                    }

                    override fun cancel() {
                        context?.toast("支付取消")
                    }

                })
            }
        }


    }
    private fun cancelResult() {
        context?.toast("成功")
        // Reloads page 1. autoRefresh also fires the refresh listener, which resets currentPage
        // and requests page 1 again.
        viewModel?.orderList("1",state)
        srlLayout.autoRefresh()

    }
    private fun deleteResult() {
        context?.toast("删除成功")
        // Same reload as after a cancel, so the deleted order disappears from the list.
        viewModel?.orderList("1",state)
        srlLayout.autoRefresh()

    }


    /**
     * One-based page number, sent to orderList as a string.
     */
    private var currentPage = 1

    /**
     * Created on the first list result; later results reuse it.
     */
    var rAdapter : CoinOrderAdapter?=null
    private fun initReyData(it: CoinOrderItemPOJO) {
        // The first result builds the adapter and its listeners. Later results are appended while
        // the footer is Loading or replace the rows while the header is Refreshing. A result that
        // arrives in any other state is ignored.
        srlLayout.finishRefresh(500)
        total =it.total
        if (rAdapter==null){
            rAdapter= CoinOrderAdapter(it.content)
            // Shown when there are no rows; its button opens the home screen at position 1.
            val emptyView = LayoutInflater.from(context).inflate(R.layout.shop_layout_empty_order, null)
            emptyView.findViewById<TextView>(R.id.tvBuy).setOnClickListener {
                ARouter.getInstance().build("/home/JinZhi/HomeActivity").withInt("position",1).navigation()
            }
            rAdapter?.setEmptyView(emptyView)
            // Opens the order detail screen using the id and orderSn of the tapped row.
            rAdapter?.setOnItemClickListener { adapter, view, position ->
                ARouter.getInstance().build("/shop/JinZhi/CoinOrderDetailActivity").withString("id",rAdapter!!.data[position].id).withString("orderSn",rAdapter!!.data[position].orderSn).navigation()
            }
            rAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // Delete acts at once. Cancel and confirm receipt first ask in an XPopup
                    // confirm dialog, and pay opens the pay type dialog.
                    when(view?.id){
                        R.id.tvDelete->{
                            viewModel?.delete(rAdapter!!.data[position].orderSn,rAdapter!!.data[position].id)
                        }
                        R.id.tvCancel->{
                            XPopup.Builder(context).asConfirm("提示", "是否取消订单"
                            ) {
                                viewModel?.cancel(rAdapter!!.data[position].orderSn,rAdapter!!.data[position].id)
                            }.show()

                        }
                        R.id.tvPay->{
                            rePay(rAdapter!!.data[position].orderSn,rAdapter!!.data[position].id)

                        }  R.id.tvLogistics->{
                            toLogistics(rAdapter!!.data[position].deliveryCompany,rAdapter!!.data[position].deliverySn)

                        }   R.id.tvSure->{
                            XPopup.Builder(context).asConfirm("提示", "是否确认收货"
                            ) {
                                        toReceive(rAdapter!!.data[position].id)
                            }.show()

                        }else ->{

                    }
                    }



                }

            })

            rcyContent.adapter=rAdapter
        }else{
            if (srlLayout.state == RefreshState.Loading) {
                rAdapter?.addData(it.content)
            }else if (srlLayout.state == RefreshState.Refreshing) {
                rAdapter?.replaceData(it.content)
            }
        }
        // Also runs after a refresh, so a pending load-more footer is closed in every case.
        srlLayout.finishLoadMore(500)
    }
    private fun toReceive(id: String) {
        viewModel?.confirmOrder(id)
    }

    private fun confirm(it: String?) {
        // A null message is skipped; otherwise it is shown and the list refreshes to reflect the
        // received order.
        if (it!=null){
            context?.toast(it)
            srlLayout?.autoRefresh()

        }
    }

    /**
     * deliverySn may be null and is passed on as it is.
     */
    private fun toLogistics(company: String,sn: String?){
        //物流
        ARouter.getInstance().build("/shop/JinZhi/CoinTransListActivity").withString("deliveryCompany",company).withString("deliverySn",sn).navigation()

    }
    private fun rePay(orderSn: String,orderId: String){
        // context!! requires the fragment to be attached when the pay button is tapped. The
        // dialog's choice is stored in plug before repayOrder is called, so repayResult knows
        // which SDK to use.
        val payTypeDialog= PayTypeDialog(context!!)
        payTypeDialog.setOnPaySelectListener { plug: String, dialog: PayTypeDialog ->
            this.plug = plug
            viewModel?.repayOrder(orderSn,orderId,plug)
        }
        XPopup.Builder(context).asCustom(payTypeDialog).show()
    }
    private fun initRecyclerView() {
        rcyContent.layoutManager= LinearLayoutManager(context)
        val dividerItemDecoration= DividerItemDecoration(context,DividerItemDecoration.VERTICAL)
        // Both non-null assertions assume an attached context and an existing divider drawable.
        val divider=ContextCompat.getDrawable(context!!, R.drawable.ui_shape_devide_gray)
        dividerItemDecoration.setDrawable(divider!!)
        rcyContent.addItemDecoration(dividerItemDecoration)
    }
    fun createViewModel(): CoinViewModel {
        // Scoped to this fragment, so each tab created through create() gets its own
        // CoinViewModel.
        return ViewModelProviders.of(this).get(CoinViewModel::class.java)
    }
    companion object {
    /**
     * Wraps the state in the arguments Bundle so onCreate can read it back.
     */
    fun create(state: String): CoinOrderFragment {
        val fragment =
            CoinOrderFragment()
        val args = Bundle()
        args.putString("state", state)
        fragment.arguments = args
        return fragment
    }
}

}
