/*
 * Runs a checkout screen that starts either from cart items passed as "SelectPosition" or from a
 * single product passed as "ShopItemBuy". initData reads those extras, initSquare asks
 * SquareViewModel for a preorder, and initNetData attaches the observers that handle each reply.
 * Every preorder reply rebuilds the list of address, product, coupon, freight and discount rows in
 * toProductData. Picking a coupon or returning from the address screen updates the shared fields
 * coupon, couponId and addressInfo, which the next preorder or payment request reads. The order
 * button picks a pay type and sends payOrder, and the reply is handed to the matching EasyPay
 * client, whose callbacks close the screen.
 */
package com.jalbevo.shopbiz.square

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.format2
import com.jalbevo.core.utils.toast
import com.jalbevo.pay.EasyPay
import com.jalbevo.pay.ali.AliPay
import com.jalbevo.pay.ali.AlipayInfoImpli
import com.jalbevo.pay.callback.IPayCallback
import com.jalbevo.pay.wechat.wxpay.WXPay
import com.jalbevo.pay.wechat.wxpay.WXPayInfoImpli
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.cart.bean.CartItem
import com.jalbevo.shopbiz.detail.bean.CouponBean
import com.jalbevo.shopbiz.detail.bean.CouponPOJO
import com.jalbevo.shopbiz.detail.bean.CouponParamBean
import com.jalbevo.shopbiz.detail.bean.ShopBuyBean
import com.jalbevo.shopbiz.square.adapter.VSquareDivide
import com.jalbevo.shopbiz.square.adapter.VSquarePaddingDivide
import com.jalbevo.shopbiz.square.adapter.VSquareAddressAdapter
import com.jalbevo.shopbiz.square.adapter.VSquareCouponAdapter
import com.jalbevo.shopbiz.square.adapter.VSquareInfoAdapter
import com.jalbevo.shopbiz.square.adapter.VSquareTitleAdapter
import com.jalbevo.shopbiz.square.bean.AddressShopPojo
import com.jalbevo.shopbiz.square.bean.SquarePOJO
import com.jalbevo.shopbiz.square.dialog.CouponDialog
import com.jalbevo.shopbiz.square.dialog.PayTypeDialog
import com.jalbevo.shopbiz.square.dialog.bean.PayPOJO
import com.jalbevo.shopbiz.square.dialog.bean.PayReallBean
import kotlinx.android.synthetic.main.shop_activity_square.*
import java.net.URLEncoder

class SquareActivity : BaseActivity<SquareViewModel>() {
    override fun getLayoutId(): Int = R.layout.shop_activity_square
    /**
     * Created once in initVlayout; later rebuilds clear it rather than replace it, so rcyContent
     * keeps the same adapter.
     */
    private var delegateAdapter:DelegateAdapter?=null
    var addressAdapter: VSquareAddressAdapter?=null
    var chooseList: List<CartItem>?=null    //  购物车选中的item
    var shopBuyBean: ShopBuyBean?=null      //  直接购买的商品
    var coupon: CouponPOJO?=null       //    优惠券信息
    /**
     * Holds the string chosen in PayTypeDialog; toPayOrderResult compares it with
     * "aliAppPayPlugin" and "weixinAppPayPlugin", and any other value starts no payment.
     */
    var payType:String=""
    var addressInfo:AddressShopPojo?=null       //   地址信息
    /**
     * Null until a coupon is set, and "" once coupon is cleared; toPayOrder sends "" for null, so
     * both mean no coupon to the server.
     */
    var couponId:String?=null   //  选择的优惠券id
    /**
     * The payAmount of the latest preorder reply; the coupon dialog subtracts from it to show a
     * local total before the refreshed preorder arrives.
     */
    var realPayment=0.00 //实际支付金额

    override fun initData() {
        super.initData()
        // Both casts give null when the extra is absent; when chooseList is null or empty, later
        // code dereferences shopBuyBean with !!, so one of the two extras must be present.
        chooseList = intent.getSerializableExtra("SelectPosition") as List<CartItem>?
        shopBuyBean = intent.getSerializableExtra("ShopItemBuy") as ShopBuyBean?
    }

    override fun initView() {
        ARouter.getInstance().inject(this)
        setMainTitle("结算")
        initSquare()
        initVlayout()
        // initSquare sends the first preorder request, and initNetData then attaches the observers
        // that handle its reply and every later one.
        initNetData()
        //  支付订单
        findViewById<Button>(R.id.btnOrder).setOnClickListener {
            // A new dialog is built on each click; toPayOrder dismisses it only after the request
            // is sent, so with no address chosen it stays open.
            val payTypeDialog = PayTypeDialog(this)
            payTypeDialog.setOnPaySelectListener { it, dialog ->
                toPayOrder(it, dialog)
            }
            XPopup.Builder(this)
                .asCustom(payTypeDialog).show()
        }
    }

    /*
    初始化结算模块，  店内购物车，直接购物
     */
    private fun initSquare() {
        // The two checks are independent, so with both extras present two preorder requests are
        // sent.
        if (!chooseList.isNullOrEmpty()) {
            viewModel?.preOrderUseDefaultCoupon(getProductList())
        }
        shopBuyBean?.let {
            viewModel?.preOrderUseDefaultCoupon(it)
        }
    }
    /*
    支付订单
     */
    fun toPayOrder(it: String, dialog: PayTypeDialog) {
        payType=it
        val addressId=addressInfo?.id
        // TextUtils.isEmpty is true for null too, so both a missing address and an empty id stop
        // here.
        if (TextUtils.isEmpty(addressId)) {
            toast(this,"请先选择地址")
            return
        }
        val couponId=couponId?:""
        // The empty fields are filled below according to how the checkout was started; addressId
        // is known to be non-empty at this point.
        val bean=PayReallBean(cartId = null, couponId = couponId, num = "", payment = it, productId = "", receiveId = addressId!!, skuId = "")
        // 如果选择非空，传入购车id
        if (!chooseList.isNullOrEmpty()) {
            bean.cartId= getProductList()
        } else {
            bean.num=shopBuyBean!!.num
            bean.productId=shopBuyBean!!.productId
            bean.skuId= shopBuyBean!!.skuId
        }
        // The reply comes back through the getPayOrder observer, which hands it to
        // toPayOrderResult.
        viewModel?.payOrder(bean)
        dialog.dismiss()
    }

    /*
    结算模块数据
     */
    private fun initNetData() {
        viewModel?.run {
            // A refused order (payOrder) or coupon list is shown and the screen stays; any other failure closes it.
            getPreErr().observe(this@SquareActivity, Observer {
                toast(this@SquareActivity,it)
            })
            getErrMsg().observe(this@SquareActivity, Observer {
                toast(this@SquareActivity,it)
                finish()
            })
            // 结算订单
            getPreOrder().observe(this@SquareActivity, Observer {
                toProductData(it)
            })
            // 支付下单结果
            getPayOrder().observe(this@SquareActivity, Observer {
               toPayOrderResult(it)
            })
            // 优惠券
            getChoiceCoupon().observe(this@SquareActivity, Observer {
                showCouponDialog(it)
            })
            //  地址信息
            getAddress().observe(this@SquareActivity, Observer {
                toPayAddress(it)
            })

        }
    }

    private fun toPayAddress(it: List<AddressShopPojo>?) {
        // A null or empty list leaves the address row and addressInfo unchanged.
        if (!it.isNullOrEmpty()) {
            // A picked address stays; the default fills only an empty one.
            if (addressInfo == null) addressInfo= it[0]
            addressAdapter?.setAddressInfo(addressInfo)
        }
    }
    /*
    展示优惠卷列表
     */
    private fun showCouponDialog(it: List<CouponPOJO>?) {
        // Marks the entry whose id equals couponId so the dialog opens with the current choice
        // shown; with couponId null or "" no entry with a real id matches.
        for (item in it!!) {
            if (item.id == couponId) {
                item.isSelect = true
            }
        }
        val couponDialog = CouponDialog(this@SquareActivity,  it)
        couponDialog.setOnCouponListener { position ->
            couponDialog.dismiss()
            // The dialog reports -1 for clearing the choice; the total goes back to realPayment
            // until the refreshed preorder reply overwrites it.
            if (position == -1) { //  清空选择
                tvCoupon.text=""
                tvCouponDetail.text="请选择优惠券"
                coupon=null
                couponId =""
                tvTotalMoney.text = "￥"+realPayment
                toPreOrder()
                return@setOnCouponListener
            }
                // The coupon and its id are set before toPreOrder so that the refreshed preorder
                // uses this coupon.
                coupon = it.get(position)
                couponId = coupon?.id!!
                tvCoupon.text = "-" + coupon?.couponAmount
                tvCoupon.setTextColor(Color.parseColor("#B3282D"))
                // The local total is clamped at zero: realPayment 30.0 with couponAmount 50.0
                // gives -20.0, so 0.0 is shown after format2.
                var money = realPayment - coupon?.couponAmount!!    // 计算优惠后金额
                if (realPayment - coupon?.couponAmount!! < 0) {
                    money = 0.0
                }
                tvTotalMoney.text = "￥" + format2(money.toString())
                tvCouponDetail.text = "已选"
                // toPreOrder reads the new coupon, and its reply rebuilds the list and replaces
                // tvTotalMoney with the server's payAmount.
                toPreOrder()
        }
        XPopup.Builder(this@SquareActivity).asCustom(couponDialog).show()
    }
    /*
    调起支付，支付宝支付，微信支付
     */
    private fun toPayOrderResult(it: PayPOJO?) {
        it?.run {
            val payData= it.payData
            // Builds the order string as key=value pairs in a fixed order with sign last, each
            // value URL-encoded as UTF-8 and joined with "&"; for example "app_id=a" and "sign=b"
            // give "app_id=a&sign=b&" before the trim below.
            if (payType=="aliAppPayPlugin") {
                val infoList= mutableListOf<String>()
                infoList.add("app_id="+URLEncoder.encode(payData.appId, "utf-8"))
                infoList.add("biz_content="+ URLEncoder.encode(payData.bizContent, "utf-8"))
                infoList.add("charset="+URLEncoder.encode(payData.charset, "utf-8"))
                infoList.add("method="+ URLEncoder.encode(payData.method, "utf-8"))
                infoList.add("notify_url="+ URLEncoder.encode(payData.notifyUrl, "utf-8"))
                infoList.add("sign_type="+ URLEncoder.encode(payData.signType, "utf-8"))
                infoList.add("timestamp="+ URLEncoder.encode(payData.timestamp, "utf-8"))
                infoList.add("version="+URLEncoder.encode(payData.version, "utf-8"))
                infoList.add("sign="+ URLEncoder.encode(payData.sign, "utf-8"))
                var infoStr=""
                for(item in infoList){
                    infoStr += item+"&"
                }
                // Drops the trailing "&" that the loop leaves; the list always has nine items
                // here, so the string is never empty.
                infoStr= infoStr.subSequence(0,infoStr.length-1).toString()
                // 启动支付宝
                val aliPay=AliPay()
                val payInfo =AlipayInfoImpli()
                payInfo.orderInfo=infoStr
                // On cancel the screen only closes; on failure or success PayResultActivity opens
                // with payState false or true before this screen finishes.
                EasyPay.pay(aliPay,this@SquareActivity,payInfo,object :IPayCallback{
                    override fun cancel() {
                        toast(this@SquareActivity,"支付取消")
                        finish()
                    }
                    override fun failed(errorCode: Int, msg: String) {
                        toast(this@SquareActivity,"支付失败")
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",false).navigation()
                        finish()
                    }
                    override fun success() {
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",true).navigation()
                        toast(this@SquareActivity,"支付成功")
                        finish()
                    }

                })
            }
            // A separate if rather than else, but payType can match only one of the two strings.
            if (payType == "weixinAppPayPlugin") {
                val wx = WXPay.getInstance()
                val wxPayInfo = WXPayInfoImpli()
                wxPayInfo.timestamp = payData.timeStamp
                wxPayInfo.sign = payData.sign
                wxPayInfo.prepayId = payData.prepayId
                wxPayInfo.partnerid = payData.partnerid
                wxPayInfo.appid = payData.appid
                wxPayInfo.nonceStr = payData.nonceStr
                // packageValue is a fixed constant, while every other field comes from the
                // server's payData.
                wxPayInfo.packageValue ="Sign=WXPay"
                EasyPay.pay(wx, this@SquareActivity, wxPayInfo, object : IPayCallback {
                    override fun success() {
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",true).navigation()
                        toast(this@SquareActivity, "支付成功")
                        finish()
                    }

                    override fun failed(errorCode: Int, msg: String) {
                        toast(this@SquareActivity, "支付失败")
                        ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState",false).navigation()
                        finish()
                    }
                    override fun cancel() {
                        toast(this@SquareActivity, "支付取消")
                        finish()
                    }
                })
            }
            }
    }

    /*
    组合数据显示页面
     */
    private fun toProductData(squarePOJO: SquarePOJO) {
        // Creates the list on the first reply and empties it on later ones, so each reply rebuilds
        // every row from scratch.
        initVlayout()
        // A null coupon from the server clears coupon but leaves couponId as it was; the next
        // toPreOrder then sets couponId to "".
        if (squarePOJO.coupon == null) {
            coupon = null
        } else {
            coupon = squarePOJO.coupon
            couponId = coupon!!.id
        }
        //添加默认收货地址
        delegateAdapter?.apply {
            // The row is rebuilt on each reply; its click opens the address screen for a result
            // with request code 1000, which onActivityResult handles.
            addressAdapter= VSquareAddressAdapter()
            addressAdapter?.setOnItemClickListener { adapter, view, position ->
                ARouter.getInstance().build("/mine/JinZhi/AddressActivity").navigation(this@SquareActivity,1000)
            }
            addAdapter(addressAdapter)
        }
        // The address adapter is recreated on every rebuild, so the default address is fetched
        // again to fill it. The reply shows the picked address, or else the first entry of the list.
        viewModel?.myDefaultReceiver()
        // 商品信息
        delegateAdapter?.addAdapter(VSquareInfoAdapter(squarePOJO.commoditys))
        delegateAdapter?.addAdapter(VSquarePaddingDivide(this))
        // 优惠券
        delegateAdapter?.apply {
            // Clicking the coupon row sends a fresh preorder, then queries coupons for the same
            // items; the reply reaches showCouponDialog through getChoiceCoupon.
            addAdapter(VSquareCouponAdapter(coupon).apply {
                setOnClickListener {
                    toPreOrder()
                    val couponParam= mutableListOf<CouponBean>()
                    // couponList wraps the same mutable couponParam list, which is filled
                    // afterwards, so the assignment below sets the list it already holds.
                    val couponList= CouponParamBean(couponParam)
                    if (!chooseList.isNullOrEmpty()) { //  判断是否购物车购买时优惠券查询
                        for(item in chooseList!!) {
                            val productId=item.productId //id
                            val skuId= item.productSkuId
                            val productNum=item.quantity.toString()
                            // Cart checkout sends one entry per cart item with its productId,
                            // productSkuId and quantity as a string.
                            couponParam.add(CouponBean(productId, skuId, productNum))
                        }
                    } else { // 非购物车购买时优惠券查询
                        couponParam.add(CouponBean(shopBuyBean!!.productId, shopBuyBean!!.skuId, shopBuyBean!!.num.toString()))
                    }
                    couponList.commodityParam = couponParam
                    viewModel?.choiceCoupon(couponList)
                }
            })
        }
        delegateAdapter?.addAdapter(VSquareDivide())
        // 运费
        delegateAdapter?.addAdapter(VSquareTitleAdapter("运费", "¥" +squarePOJO.freightTotalAmount))
        delegateAdapter?.addAdapter(VSquareDivide())
        // 自购省
        delegateAdapter?.addAdapter(VSquareTitleAdapter("自购省", "-¥" + squarePOJO.vipSpecDiscountAmount))
        delegateAdapter?.addAdapter(VSquareDivide())

        // Stored for the coupon dialog's local total; the text views show the server amounts
        // directly.
        realPayment=squarePOJO.payAmount
        tvTransFee.text="运费 ¥" + squarePOJO.freightTotalAmount
        tvTotalMoney.text = "¥" + squarePOJO.payAmount
        // Called once after every row is added, so the list redraws with the whole rebuilt set.
        delegateAdapter?.notifyDataSetChanged()
    }
     /**
      * Sends a preorder with the current coupon for whichever checkout mode is present, and sets
      * couponId from coupon each time so the two stay in step; direct purchase also writes the id
      * into shopBuyBean, which later calls send again.
      */
     fun toPreOrder() {
        if (!chooseList.isNullOrEmpty()) {
            if (coupon == null) {
                couponId=""
                viewModel?.preOrder(getProductList(), "")
            } else {
                couponId= coupon!!.id
                viewModel?.preOrder(getProductList(), coupon!!.id)
            }
        }
        shopBuyBean?.let {
            if (coupon == null) {
                couponId=""
                it.couponId = ""
                viewModel?.preOrder(it)
            } else {
                couponId=coupon!!.id
                it.couponId = coupon!!.id
                viewModel?.preOrder(it)
            }
        }
    }

    /**
     * Returns the CartItem ids in chooseList order, not product ids; requires chooseList to be
     * non-null.
     */
    private fun getProductList(): List<String> {
        val ids= mutableListOf<String>()
        for(item in chooseList!!){
            ids.add(item.id)
        }
        return ids
    }
    /**
     * Collects the productSkuId of each cart item in chooseList order; requires chooseList to be
     * non-null.
     */
    private fun getSkuIdList(): List<String> {
        val ids= mutableListOf<String>()
        for(item in chooseList!!){
            ids.add(item.productSkuId)  //skuId
        }
        return ids
    }

    /**
     * The first call sets up the VirtualLayoutManager with an ImageView factory and attaches a new
     * DelegateAdapter; later calls only clear its sub-adapters.
     */
    private fun initVlayout() {
        if (delegateAdapter == null) {
            val virtualLayoutManager = VirtualLayoutManager(this)
            rcyContent.layoutManager = virtualLayoutManager
            virtualLayoutManager.setLayoutViewFactory { ImageView(it) }
            delegateAdapter= DelegateAdapter(virtualLayoutManager)
            rcyContent.adapter = delegateAdapter
        } else {
            delegateAdapter?.clear()

        }
    }
    //  处理返回值
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Request code 1000 matches the address row's navigation; other codes, or a result
            // other than RESULT_OK, leave addressInfo as it is.
            requestCode == 1000 && resultCode == RESULT_OK -> {
                val jsonStr= data?.getStringExtra("AddressInfo")
                // The JSON in "AddressInfo" becomes addressInfo, which toPayAddress keeps over the
                // default and toPayOrder sends as receiveId.
                addressInfo= Gson().fromJson(jsonStr,AddressShopPojo::class.java)
                addressAdapter?.setAddressInfo(addressInfo)
            }
        }
    }

    override fun createViewModel(): SquareViewModel {
        // The ViewModel is scoped to this activity, so the same instance serves every observer
        // registered in initNetData.
        return ViewModelProviders.of(this).get(SquareViewModel::class.java)

    }
}
