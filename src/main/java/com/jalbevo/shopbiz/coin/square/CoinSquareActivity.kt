/*
 * Runs the checkout for a coin-shop item. The CoinSquareBean from the intent is sent to
 * CoinViewModel.preOrder. When the pre-order data arrives, the screen builds a vlayout list of
 * address, shop, item and freight sections and asks for the default receiver address. The order
 * button opens PayTypeDialog, and the chosen pay type is stored in payType before payOrder is
 * called. The payOrder LiveData result then goes to Alipay or WeChat Pay through EasyPay. The
 * address can also be replaced by the address screen, which returns JSON under request code 1000.
 */
package com.jalbevo.shopbiz.coin.square

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutViewFactory
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.base.BaseDelegateAdapter
import com.jalbevo.core.utils.toast
import com.jalbevo.pay.EasyPay
import com.jalbevo.pay.ali.AliPay
import com.jalbevo.pay.ali.AlipayInfoImpli
import com.jalbevo.pay.callback.IPayCallback
import com.jalbevo.pay.wechat.wxpay.WXPay
import com.jalbevo.pay.wechat.wxpay.WXPayInfoImpli
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.CoinViewModel
import com.jalbevo.shopbiz.coin.spec.CoinSquarePOJO
import com.jalbevo.shopbiz.coin.square.adapter.VCoinItemAdapter
import com.jalbevo.shopbiz.coin.square.adapter.VCoinShopAdapter
import com.jalbevo.shopbiz.square.adapter.VSquareDivide
import com.jalbevo.shopbiz.square.adapter.VSquarePaddingDivide
import com.jalbevo.shopbiz.square.adapter.VSquareAddressAdapter
import com.jalbevo.shopbiz.square.adapter.VSquareTitleAdapter
import com.jalbevo.shopbiz.square.bean.AddressShopPojo
import com.jalbevo.shopbiz.square.dialog.PayTypeDialog
import com.jalbevo.shopbiz.square.dialog.bean.PayPOJO
import com.jalbevo.shopbiz.square.dialog.bean.PayReallBean

import java.net.URLEncoder

/**
 * Checkout activity whose state (item bean, address, pay type) lives in mutable fields shared
 * between LiveData observers, click handlers and onActivityResult.
 */
class CoinSquareActivity : BaseActivity<CoinViewModel>() {

    /**
     * Stays null when the "ShopItemBuy" extra is missing, and then initSquare never sends a
     * pre-order.
     */
    var coinSquareBean: CoinSquareBean? = null

    private var delegateAdapter: DelegateAdapter? = null

    override fun getLayoutId() = R.layout.shop_activity_square

    override fun initData() {
        super.initData()
        // Casting to the nullable type lets a missing extra give null instead of throwing.
        this.coinSquareBean = intent.getSerializableExtra("ShopItemBuy") as CoinSquareBean?
    }

    override fun initView() {
        // Injects ARouter-annotated fields before the rest of the setup reads them.
        ARouter.getInstance().inject(this)
        setMainTitle("结算")
        initSquare()
        initVlayout()
        // Observers are registered only after initVlayout has created delegateAdapter, so any
        // LiveData value they receive finds the adapter ready.
        initNetData()
        initClick()
    }

    private fun initClick() {
        findViewById<Button>(R.id.btnOrder).setOnClickListener {
            // Without a selected address no pay dialog is shown at all.
            if (TextUtils.isEmpty(addressInfo?.id)) {
                this.toast("请先选择地址")
                return@setOnClickListener
            }
            val dialog = PayTypeDialog(this)
            // The listener hands over its own dialog instance so toPayOrder can dismiss it once
            // the request has been sent.
            dialog.setOnPaySelectListener { payType, dialog ->
                toPayOrder(payType, dialog)
            }
            XPopup.Builder(this).asCustom(dialog).show()
        }
    }

    /**
     * Remembered here because toPayOrderResult, which runs later from the payOrder observer, picks
     * the payment SDK by comparing this value.
     */
    var payType: String = ""

    fun toPayOrder(payType: String, dialog: PayTypeDialog) {
        this.payType = payType
        val addressId = addressInfo?.id
        // Checked again because this method is public and can be reached without going through the
        // button handler.
        if (TextUtils.isEmpty(addressId)) {
            this.toast("请先选择地址")
            return
        }
        // Only payType and addressId come through the constructor; quantity, product and SKU are
        // copied from coinSquareBean, which must be non-null here or the !! throws.
        val payBean = PayReallBean(null, "", "", payType, "", addressId!!, "").apply {
            this.num = coinSquareBean!!.num
            this.productId = coinSquareBean!!.productId
            this.skuId = coinSquareBean!!.skuId
        }
        this.viewModel?.payOrder(payBean)
        // The result comes back asynchronously through the payOrder LiveData, not from this call.
        dialog.dismiss()
    }

    private fun initNetData() {
        this.viewModel?.apply {
            this.errMsg.observe(this@CoinSquareActivity, Observer<String> {
                this@CoinSquareActivity.toast(it)
            })
            // A pre-order failure closes the screen because there is nothing left to check out,
            // while errMsg only shows a toast.
            this.preErrMsg.observe(this@CoinSquareActivity, Observer<String> {
                this@CoinSquareActivity.toast(it)
                this@CoinSquareActivity.finish()
            })
            this.address.observe(this@CoinSquareActivity, Observer<List<AddressShopPojo>> {
                toPayAddress(it)
            })
            this.preOrder.observe(this@CoinSquareActivity, Observer<CoinSquarePOJO> {
                toProductData(it)
            })
            this.payOrder.observe(this@CoinSquareActivity, Observer<PayPOJO> {
                toPayOrderResult(it)
            })
        }
    }

    /**
     * Does nothing when the result is null or payType matches neither plugin name.
     */
    private fun toPayOrderResult(it: PayPOJO?) {
        it?.apply {
            val payData = it.payData
            // Builds the Alipay order string: each field is URL-encoded as UTF-8, the keys are in
            // alphabetical order and sign comes last, and the pairs are joined by "&".
            if (this@CoinSquareActivity.payType == "aliAppPayPlugin") {
                var list = mutableListOf<String>()
                list.add("app_id=" + URLEncoder.encode(payData.appId, "utf-8"))
                list.add("biz_content=" + URLEncoder.encode(payData.bizContent, "utf-8"))
                list.add("charset=" + URLEncoder.encode(payData.charset, "utf-8"))
                list.add("method=" + URLEncoder.encode(payData.method, "utf-8"))
                list.add("notify_url=" + URLEncoder.encode(payData.notifyUrl, "utf-8"))
                list.add("sign_type=" + URLEncoder.encode(payData.signType, "utf-8"))
                list.add("timestamp=" + URLEncoder.encode(payData.timestamp, "utf-8"))
                list.add("version=" + URLEncoder.encode(payData.version, "utf-8"))
                list.add("sign=" + URLEncoder.encode(payData.sign, "utf-8"))
                var aliResult = ""
                for (item in list) {
                    aliResult += item + "&"
                }
                // Removes the trailing "&". For example, "app_id=a&sign=s&" becomes
                // "app_id=a&sign=s". The list always has nine entries, so the string is never
                // empty here.
                aliResult = aliResult.subSequence(0, aliResult.length - 1).toString()
                var pay: AliPay = AliPay()
                val aliPayInfo = AlipayInfoImpli()
                aliPayInfo.orderInfo = aliResult
                EasyPay.pay(
                    pay,
                    this@CoinSquareActivity,
                    aliPayInfo,
                    object : IPayCallback {
                        // Success and failure both open PayResultActivity with payState set, and
                        // then close this screen.
                        override fun success() {
                            ARouter.getInstance().build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", true).navigation()
                            this@CoinSquareActivity.toast("支付成功")
                            finish()
                        }

                        override fun failed(i: Int, s: String) {
                            this@CoinSquareActivity.toast("支付失败")
                            ARouter.getInstance().build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", false).navigation()
                            finish()
                        }

                        // Cancelling closes the screen without opening the result page.
                        override fun cancel() {
                            this@CoinSquareActivity.toast("支付取消")
                            finish()
                        }
                    }
                )
            }
            // The WeChat fields are copied straight from payData, and only packageValue is a fixed
            // constant.
            if (this@CoinSquareActivity.payType == "weixinAppPayPlugin") {
                val wxPayInfo = WXPayInfoImpli()
                wxPayInfo.timestamp = payData.timeStamp
                wxPayInfo.sign = payData.sign
                wxPayInfo.prepayId = payData.prepayId
                wxPayInfo.partnerid = payData.partnerid
                wxPayInfo.appid = payData.appid
                wxPayInfo.nonceStr = payData.nonceStr
                wxPayInfo.packageValue = "Sign=WXPay"
                EasyPay.pay(
                    WXPay.getInstance(), this@CoinSquareActivity, wxPayInfo, object : IPayCallback {
                        override fun success() {
                            ARouter.getInstance().build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", true).navigation()
                            this@CoinSquareActivity.toast("支付成功")
                            finish()
                        }

                        override fun failed(i: Int, s: String) {
                            this@CoinSquareActivity.toast("支付失败")
                            ARouter.getInstance().build("/shop/JinZhi/PayResultActivity")
                                .withBoolean("payState", false).navigation()
                            finish()
                        }

                        override fun cancel() {
                            this@CoinSquareActivity.toast("支付取消")
                            finish()
                        }
                    }
                )
            }
        }
    }

    /**
     * Takes the first address in the list. A null or empty list leaves the current addressInfo
     * unchanged.
     */
    private fun toPayAddress(it: List<AddressShopPojo>?) {
        if (it.isNullOrEmpty()) return
        addressInfo = it[0]
        // addressAdapter already exists here because toProductData creates it before requesting
        // the default receiver.
        addressAdapter?.setAddressInfo(addressInfo)
    }

    /**
     * A null value or a null or empty id blocks ordering in both the button handler and
     * toPayOrder.
     */
    var addressInfo: AddressShopPojo? = null

    private fun toProductData(squarePOJO: CoinSquarePOJO) {
        delegateAdapter?.apply {
            // The address section is created first so it sits at the top of the list.
            this@CoinSquareActivity.addressAdapter = VSquareAddressAdapter()
            this@CoinSquareActivity.addressAdapter?.setOnItemClickListener(object :
                BaseDelegateAdapter.OnItemClickListener {
                override fun onItemClick(
                    adapter: BaseDelegateAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Opens the address picker with request code 1000, whose result is handled in
                    // onActivityResult.
                    ARouter.getInstance().build("/mine/JinZhi/AddressActivity")
                        .navigation(this@CoinSquareActivity, 1000)
                }
            })
            this.addAdapter(this@CoinSquareActivity.addressAdapter)
        }
        // Sent after the address adapter exists, so toPayAddress can fill it when the address
        // arrives.
        this.viewModel?.myDefaultReceiver()
        delegateAdapter?.addAdapter(VCoinShopAdapter(this, squarePOJO))
        delegateAdapter?.addAdapter(VSquarePaddingDivide(this))
        delegateAdapter?.addAdapter(VCoinItemAdapter(this, squarePOJO))
        delegateAdapter?.addAdapter(VSquareDivide())
        // Freight row. A totalFreightAmount of 5 is shown as "¥5".
        delegateAdapter?.addAdapter(VSquareTitleAdapter("运费", "¥" + squarePOJO.totalFreightAmount))
        delegateAdapter?.addAdapter(VSquareDivide())
        // Fills the bottom bar from the same pre-order data as the list.
        findViewById<TextView>(R.id.tvTransFee).text = "运费 ¥" + squarePOJO.totalFreightAmount
        findViewById<TextView>(R.id.tvTotalMoney).text = "¥" + squarePOJO.payAmount
    }

    /**
     * Must run before any adapters are added, because toProductData adds sections only through
     * delegateAdapter.
     */
    private fun initVlayout() {
        //创建VirtualLayoutManager对象
        var layoutManager: VirtualLayoutManager = VirtualLayoutManager(this)
        //设置给RecyclerView
        findViewById<RecyclerView>(R.id.rcyContent).layoutManager = layoutManager
        //设置组件复用回收池
        layoutManager.setLayoutViewFactory(object : LayoutViewFactory {
            // Views for layout helpers such as backgrounds are created as plain ImageViews.
            override fun generateLayoutView(context: Context): ImageView {
                return ImageView(context)
            }
        })
        //创建DelegateAdapter
        delegateAdapter = DelegateAdapter(layoutManager)
        findViewById<RecyclerView>(R.id.rcyContent).adapter = delegateAdapter
    }

    /**
     * Only a non-null bean triggers the pre-order request. Otherwise the list stays empty.
     */
    private fun initSquare() {
        if (this.coinSquareBean != null) {
            this.viewModel?.preOrder(this.coinSquareBean!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the address picker (request 1000) replaces the address.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val addressJson = data?.getStringExtra("AddressInfo")
            // Parses the returned JSON. If the extra is missing, Gson returns null, which clears
            // addressInfo and blocks ordering until a new address is chosen.
            this.addressInfo = Gson().fromJson<AddressShopPojo>(addressJson, AddressShopPojo::class.java)
            this@CoinSquareActivity.addressAdapter?.setAddressInfo(this@CoinSquareActivity.addressInfo)
        }
    }

    /**
     * Stays null until toProductData runs, so early address updates are skipped by the safe calls.
     */
    var addressAdapter: VSquareAddressAdapter? = null

    /**
     * Builds the ViewModel scoped to this activity, so it survives configuration changes.
     */
    override fun createViewModel() = ViewModelProviders.of(this).get(CoinViewModel::class.java)
}
