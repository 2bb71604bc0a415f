/*
 * Shows the detail screen of a product bought with points, optionally plus cash. initView injects
 * the routed id, asks CoinViewModel to load the detail, and observes the ViewModel's errMsg and
 * detail streams; each detail emitted is rendered by toDetail and kept in coinDetailPOJO. The
 * click handlers read that stored object later. toSelect records the chosen SKU list and quantity
 * in skuStock and count, and toBuy turns them into a CoinSquareBean for the checkout route,
 * opening a spec dialog first when a multi-spec product has no selection yet.
 */
package com.jalbevo.shopbiz.coin.detail

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.image.GlideImageLoader
import com.jalbevo.core.utils.getNewData
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.coin.CoinViewModel
import com.jalbevo.shopbiz.coin.square.CoinSquareBean
import com.jalbevo.shopbiz.spec.CoinSelectSpecDialog
import com.jalbevo.shopbiz.spec.CoinSpecDialog
import com.jalbevo.ui.utils.CommonSpannableString
import com.jalbevo.ui.utils.drawLeft
import com.youth.banner.Banner

/**
 * 积分商品详情页
 */
@Route(path = "/shop/JinZhi/CoinDetailActivity")
class CoinDetailActivity :BaseActivity<CoinViewModel>(),View.OnClickListener{

    /**
     * ARouter fills this from the "id" extra during inject; it stays an empty string if the extra
     * is absent.
     */
    @JvmField
    @Autowired(name = "id")
    var productId:String?=""

    override fun getLayoutId() = R.layout.shop_activity_coin_detail

    override fun initView() {
        // This must run before detail() is called, or productId would still hold its default
        // instead of the routed value.
        ARouter.getInstance().inject(this)
        // orEmpty sends an empty id rather than null when injection left productId null.
        getViewModel()?.detail(productId.orEmpty())
        initListener();initNetData()
    }

    private fun initNetData() {
        getViewModel()?.apply {
            errMsg.observe(this@CoinDetailActivity, Observer<String> {
                toast(this@CoinDetailActivity,it)
            })
            detail.observe(this@CoinDetailActivity, Observer<CoinDetailPOJO> {
                toDetail(it)
            })
        }
    }

    /**
     * This is null until the first detail arrives. toBuy, showSortDialog and toSelect all read it.
     */
    var coinDetailPOJO:CoinDetailPOJO?=null
    private fun toDetail(it: CoinDetailPOJO?) {
        coinDetailPOJO = it
      if (it!=null){
          //Banner图片
          val bDetail = findViewById<Banner>(R.id.bDetail)
          // "a.jpg,b.jpg" yields two banner images. An empty albumPics falls back to the single
          // pic. A value without a comma is used as one image.
          val images = arrayListOf<String>()
          if (it.albumPics.contains(",")){
              it.albumPics.split(",").forEach{
                  images.add(it)
              }
          }
          else if (TextUtils.isEmpty(it.albumPics)){
              images.add(it.pic)
          }
          else{
              images.add(it.albumPics)
          }
          // The loader and images must be set before start(). Autoplay is off, so the user swipes
          // manually.
          bDetail.setImageLoader(GlideImageLoader())
          bDetail.setImages(images)
          bDetail.isAutoPlay(false)
          bDetail.start()
          //原价
          val original = "￥"+it.originalPrice.toString()
          // With originalPrice 99 the text is "￥99", and the whole string, from its first
          // occurrence, is struck through.
          val spannable = CommonSpannableString(this@CoinDetailActivity,original)
          val tvOldPrice = findViewById<TextView>(R.id.tvOldPrice)
          tvOldPrice.text = spannable
              .first(original)
              .strikethrough()
          //属性？
          if (it.attrType==0){
              // attrType 0 marks a single-item product (see toBuy), so the spec row and its
              // divider are hidden. Any other value shows them.
              findViewById<View>(R.id.layoutSpec).visibility = View.GONE
              findViewById<ImageView>(R.id.ivDividerSpec).visibility = View.GONE
          }
          else{
              findViewById<View>(R.id.layoutSpec).visibility = View.VISIBLE
              findViewById<ImageView>(R.id.ivDividerSpec).visibility = View.VISIBLE
          }
          //支付方式？
          if (it.payMethod==1){
              //纯积分
              val integral = it.integralPrice.toString()+"积分"
              val tvPrice = findViewById<TextView>(R.id.tvPrice)
              tvPrice.text = CommonSpannableString(this@CoinDetailActivity,integral)
                  .first("积分")
                  .scaleSize(0.6f)
              val tvShopTitle = findViewById<TextView>(R.id.tvShopTitle)
              // The two leading spaces separate the coin icon drawn at the left from the product
              // name.
              tvShopTitle.text = ("  "+it.name).drawLeft(this@CoinDetailActivity,R.mipmap.shop_icon_coin_free)
          }
          else{
              //积分+金额
              val extra = "￥"+it.extraPrice.toString()
              // With integralPrice 500 and extraPrice 20 this gives "500积分 + ￥20", and only the
              // "￥20" part is recoloured.
              val integral = it.integralPrice.toString()+"积分 + "+extra
              val tvPrice = findViewById<TextView>(R.id.tvPrice)
              tvPrice.text = CommonSpannableString(this@CoinDetailActivity,integral)
                  .first(extra)
                  .textColor(R.color.color_d63)
              val tvShopTitle = findViewById<TextView>(R.id.tvShopTitle)
              tvShopTitle.text = it.name.toString()
          }
          //商品详情
          val wbContent = findViewById<WebView>(R.id.wbContent)
          wbContent.settings.apply{
              useWideViewPort = true //将图片调整到适合webview的大小
              displayZoomControls = false  //隐藏缩放控件，默认为true
              loadWithOverviewMode = true  //缩放至屏幕的大小
              domStorageEnabled = true //开启DOM storage API 功能
              textZoom = 100 //默认100%
              useWideViewPort = true //将图片调整到适合webview的大小
          }
          // The HTML passes through getNewData first and loads with no base URL, so any relative
          // links in it have nothing to resolve against.
          wbContent.loadDataWithBaseURL(null,it.detailMobileHtml.getNewData(), "text/html", "utf-8", null)
          //库存？
          virtualStock = it.virtualStock
          // The stock value is copied for toBuy. At zero or below, the button is greyed and
          // relabelled as sold out.
          if (it.virtualStock<=0){
              findViewById<Button>(R.id.btnAddCart).isClickable = false
              findViewById<Button>(R.id.btnAddCart).text = "已售罄"
              findViewById<Button>(R.id.btnAddCart).setBackgroundResource(R.drawable.ui_shape_react_gray)
          }
      }
    }

    /**
     * Only toSelect's dialog assigns this. A non-empty list means the user already picked a spec.
     */
    var skuStock:ArrayList<SkuStock>?=null
    private fun initListener() {
        findViewById<LinearLayout>(R.id.llSelect).setOnClickListener(this)
        findViewById<TextView>(R.id.tvService).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCommit).setOnClickListener(this)
        findViewById<Button>(R.id.btnAddCart).setOnClickListener(this)
        findViewById<TextView>(R.id.tvShare).setOnClickListener(this)
    }

    //库存(请求完赋值)
    @JvmField
    @Autowired
    var virtualStock = 0
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.llSelect -> toSelect()
            R.id.btnAddCart -> toBuy()
            R.id.tvService -> toService()
            R.id.tvShare -> toShare()
        }
    }

    //购买
    private fun toBuy() {
        // The stock check runs before coinDetailPOJO is touched, so a sold-out item never routes
        // to checkout.
        if (virtualStock==0 || virtualStock<0){
            toast(this@CoinDetailActivity,"已售罄")
            return
        }
        // Inside apply, unqualified names resolve to coinDetailPOJO members first and to the
        // activity's only when the POJO has none.
        coinDetailPOJO?.apply {
            if (attrType==0){  //单品
                // A single item always goes with quantity "1" and an empty sku id, carrying
                // skuCode, both prices and stockType instead.
                ARouter.getInstance()
                    .build("/shop/JinZhi/CoinSquareActivity")
                    .withSerializable("ShopItemBuy",
                        CoinSquareBean(
                            productId.toString(),
                            attrType.toString(),
                            "1",
                            "",
                            skuCode,//商品货号
                            integralPrice,
                            extraPrice,
                            stockType.toString()))
                    .navigation()

            }
            else{  //多款式
                // With no prior selection the purchase dialog opens. Otherwise the first selected
                // SKU's id is sent with the stored count, and the price fields are left empty.
                if (skuStock.isNullOrEmpty()){
                    showSortDialog()  //必须选择商品属性
                }
                else{
                    ARouter.getInstance()
                        .build("/shop/JinZhi/CoinSquareActivity")
                        .withSerializable("ShopItemBuy",
                            CoinSquareBean(
                                productId.toString(),
                                attrType.toString(),
                                count,
                                skuStock!![0].id, //商品skuid（默认选中第一个）
                                ""
                                ,""
                                ,""
                                ,""))
                        .navigation()
                }
            }
        }
    }

    //规格弹窗（购买）
    private fun showSortDialog() {
        // An empty or missing spec JSON means no dialog opens and nothing happens.
        val data = coinDetailPOJO?.productSpecJson
        if (TextUtils.isEmpty(data)){
            return
        }
        // The dialog receives the raw spec JSON and the product's SKU list so it can match
        // selected values to a SKU.
        val dialog = CoinSpecDialog(
            this@CoinDetailActivity,
            data!!,
            coinDetailPOJO?.skuStockList!!)

        // Only btnBuy is handled. An empty selection shows a toast and keeps the dialog open.
        // Otherwise the first selected SKU and the chosen quantity are routed to checkout before
        // the dialog is dismissed.
        dialog.setSpecClickListener { list, baseDialog, count, btn ->
            when(btn.id){
                R.id.btnBuy ->{
                    if (list.isEmpty()){
                        toast(this@CoinDetailActivity,"请先选择商品属性")
                        return@setSpecClickListener
                    }
                    //购买
                    ARouter.getInstance()
                        .build("/shop/JinZhi/CoinSquareActivity")
                        .withSerializable("ShopItemBuy",
                            CoinSquareBean(
                                productId.toString(),
                                coinDetailPOJO!!.attrType.toString(),
                                count,
                                list[0].id,//商品skuid
                                ""
                                ,""
                                ,""
                                ,""))
                        .navigation()
                    baseDialog.dismiss()
                }
            }
        }

        // XPopup hosts the custom dialog.
        XPopup.Builder(this@CoinDetailActivity)
            .asCustom(dialog)
            .show()
    }

    //选择规格
    var count = ""
    /**
     * Unlike showSortDialog, this only records the choice for a later toBuy and updates
     * tvSelected. It does not navigate.
     */
    private fun toSelect() {
        val data = coinDetailPOJO?.productSpecJson
        if (TextUtils.isEmpty(data)){
            return
        }
        val dialog = CoinSelectSpecDialog(
            this@CoinDetailActivity,
            data!!,
            coinDetailPOJO?.skuStockList!!)
        dialog.setSpecClickListener { list, baseDialog, c, btn ->
            if (list.isEmpty()){
                toast(this@CoinDetailActivity,"请先选择商品属性")
                return@setSpecClickListener
            }
            // Storing the list and quantity here is what lets toBuy skip the spec dialog
            // afterwards.
            skuStock = list
            count = c
            //赋值属性+件
            val sku = "${list[0].specValues} $c 件"
            findViewById<TextView>(R.id.tvSelected).text = sku
            baseDialog.dismiss()
        }
        XPopup.Builder(this@CoinDetailActivity)
            .asCustom(dialog)
            .show()
    }

    //点击分享
    private fun toShare() {
        // Sharing opens the invite screen with no extras.
        ARouter.getInstance()
            .build("/mine/JinZhi/WeChatInviteActivity")
            .navigation()
    }

    //联系客服
    private fun toService() {
        // Customer service opens a web page screen with a fixed URL, a title, and hasTitle set to
        // true.
        ARouter.getInstance()
            .build("/mine/JinZhi/CommonWebNoTitleActivity")
            .withString("showUrl","https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1")
            .withString("title","客服")
            .withBoolean("hasTitle",true)
            .navigation()
    }



    /**
     * ViewModelProviders.of(this) scopes the ViewModel to this activity, so it survives
     * configuration changes.
     */
    override fun createViewModel():CoinViewModel{
        return  ViewModelProviders.of(this).get(CoinViewModel::class.java)
    }
}
