/*
 * Shows one product's detail page and lets the user pick a spec, choose a coupon, add to cart or
 * buy. initView injects the routed id, requests the detail from the view model and subscribes to
 * its LiveData results. When the detail arrives, setDetail fills the banner, prices, title and
 * HTML body, and then the member info is requested; its level decides which price and membership
 * hints are visible. The chosen SKU list, quantity and coupon sit in fields that the click
 * handlers share: toSelect and the coupon dialog write them, while toBuy, addCart and toCoupon
 * read them. Until a SKU is chosen, buy and add-to-cart open a spec dialog that acts on its own
 * selection instead.
 */
package com.jalbevo.shopbiz.detail

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.image.GlideImageLoader
import com.jalbevo.core.utils.getNewData
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.detail.bean.CouponBean
import com.jalbevo.shopbiz.detail.bean.CouponPOJO
import com.jalbevo.shopbiz.detail.bean.CouponParamBean
import com.jalbevo.shopbiz.detail.bean.MineSelfInfoPojo
import com.jalbevo.shopbiz.detail.bean.ShopBuyBean
import com.jalbevo.shopbiz.detail.bean.ShopDetailPOJO
import com.jalbevo.shopbiz.detail.bean.SkuStock
import com.jalbevo.shopbiz.spec.SelectSpecDialog
import com.jalbevo.shopbiz.spec.SpecDialog
import com.jalbevo.shopbiz.square.dialog.CouponDialog
import com.jalbevo.ui.utils.CommonSpannableString
import com.jalbevo.ui.utils.drawLeft
import com.youth.banner.Banner

class ShopDetailActivity : BaseActivity<ShopDetailViewModel>(), View.OnClickListener {
    /**
     * 商品 id，由路由参数 "id" 注入
     */
    @JvmField
    var productId: String = ""
    /**
     * Last detail received from the view model. It stays null until the first detail arrives, and
     * showSelf and both spec dialogs read it.
     */
    var shopDetail: ShopDetailPOJO? = null
    /**
     * SKUs chosen in the select dialog. toBuy and addCart use only the first entry, while toCoupon
     * sends every entry.
     */
    var skuStock: ArrayList<SkuStock>? = null
    /**
     * Quantity from the select dialog, kept as text and passed unchanged to add, ShopBuyBean and
     * CouponBean. It stays empty until a selection is made.
     */
    var count: String = ""

    var coupon: CouponPOJO? = null

    /**
     * Mirrors coupon?.id. It is reset to empty when the coupon is cleared, and this value is what
     * ShopBuyBean receives.
     */
    var couponId: String = ""

    override fun getLayoutId(): Int {
        return R.layout.shop_activity_detail
    }

    override fun initView() {
        // Injection must come before the detail request, so that productId holds the routed "id"
        // and not the empty default.
        ARouter.getInstance().inject(this)
        // The request starts before initNetData attaches observers. A LiveData observer still
        // receives the latest value once it starts observing.
        viewModel?.detail(productId)

        initListener()

        initNetData()

        setRightImg(R.mipmap.mine_icon_cert) {
            ARouter.getInstance().build("/home/JinZhi/HomeActivity")
                .withInt("position", 2).navigation()
        }
    }

    /**
     * 初始化网络返回数据
     */
    private fun initNetData() {
        viewModel?.run {
            errMsg.observe(this@ShopDetailActivity) {
                toast(it)
            }

            // mySinfo is requested only after setDetail has stored shopDetail, because showSelf
            // reads shopDetail's prices.
            detail.observe(this@ShopDetailActivity) {
                setDetail(it)
                mySinfo()
            }

            add.observe(this@ShopDetailActivity) {
                toast(it)
            }

            // The coupon list requested in toCoupon comes back here and opens the picker.
            choiceCoupon.observe(this@ShopDetailActivity) { list ->
                showCouponDialog(list)
            }

            mySinfo.observe(this@ShopDetailActivity) {
                showSelf(it)
            }
        }
    }

    /**
     * A level above 1 counts as member: the savings pitch and open button are hidden, the member
     * text, badge and second price line are shown, and the price becomes vipPrice. Any other
     * level, for example 1, reverses this and shows the plain price. A null info leaves the views
     * as setDetail set them.
     */
    private fun showSelf(it: MineSelfInfoPojo?) {
        if (it != null) {
            if(it.level > 1){
                findViewById<TextView>(R.id.tvLess).visibility = View.GONE
                findViewById<TextView>(R.id.tvOpen).visibility = View.GONE
                findViewById<TextView>(R.id.tvVip).visibility = View.VISIBLE

                findViewById<ImageView>(R.id.ivVip).visibility = View.VISIBLE

                findViewById<TextView>(R.id.tvJZPrice).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPrice).text = CommonSpannableString(this, "￥${shopDetail!!.vipPrice}").first("￥").scaleSize(0.6f)
            }else{
                findViewById<TextView>(R.id.tvLess).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvOpen).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVip).visibility = View.GONE

                findViewById<ImageView>(R.id.ivVip).visibility = View.GONE

                findViewById<TextView>(R.id.tvJZPrice).visibility = View.GONE
                findViewById<TextView>(R.id.tvPrice).text = CommonSpannableString(this, "￥${shopDetail!!.price}").first("￥").scaleSize(0.6f)
            }

        }
    }

    /**
     * 优惠券选择弹框
     */
    private fun showCouponDialog(list: List<CouponPOJO>?) {
        // Marks the entry whose id equals the stored couponId, so that the previous choice shows
        // as selected.
        list!!.forEach {
            if (it.id == couponId) {
                it.isSelect = true
            }
        }
        val dialog = CouponDialog(this, list)
        // The callback passes an index into list, or -1. For -1, the label and both coupon fields
        // are reset; an index of 2, for example, stores list[2] and shows its couponName.
        dialog.setOnCouponListener {
            dialog.dismiss()
            if (it == -1) {
                findViewById<TextView>(R.id.tvCoupon).text = "选择优惠券"
                this.coupon = null
                this.couponId = ""
            } else {
                this.coupon = list[it]
                this.couponId = coupon?.id!!
                findViewById<TextView>(R.id.tvCoupon).text = coupon?.couponName
            }
        }

        XPopup.Builder(this)
            .asCustom(dialog)
            .show()
    }

    internal fun setDetail(shopDetail: ShopDetailPOJO?) {
        this.shopDetail = shopDetail
        shopDetail?.run {
            /**
             * 商品轮播
             */
            val bDetail = findViewById<Banner>(R.id.bDetail)
            val list = ArrayList<String>()
            // albumPics holds either a comma-separated list, one picture or nothing. For example,
            // "a.jpg,b.jpg" gives two banner images, and an empty value falls back to the main
            // pic.
            if(albumPics.contains(",")){
                albumPics.split(",").forEach {
                    list.add(it)
                }
            }else{
                if(TextUtils.isEmpty(albumPics))list.add(pic) else list.add(albumPics)
            }
            bDetail.setImageLoader(GlideImageLoader())
            bDetail.setImages(list)
            bDetail.isAutoPlay(false)
            bDetail.start()

            /**
             * 顶层金额
             */
            val vipPriceText = "￥${vipPrice}"
            findViewById<TextView>(R.id.tvTips).text = subTitle
            findViewById<TextView>(R.id.tvPrice).text =
                CommonSpannableString(this@ShopDetailActivity, vipPriceText).first("￥").scaleSize(0.6f)

            val oldPrice = "￥${originalPrice}"
            findViewById<TextView>(R.id.tvOldPrice).text =
                CommonSpannableString(this@ShopDetailActivity, oldPrice).strikethrough()
                    .first("￥").scaleSize(0.6f)

            findViewById<TextView>(R.id.tvShopTitle).text =
                drawLeft("  ${name}", this@ShopDetailActivity, R.mipmap.mine_icon_self)

            /**
             * 会员和非会员差价处理
             */
            val unOpen =
                "会员价¥${vipPrice}，开通会员可省¥${offerPrice}\n还可得30元/月现金券"
            // Both the non-member text (tvLess) and the member texts (tvVip, tvJZPrice) are filled
            // whatever the level. showSelf only toggles which of them are visible.
            findViewById<TextView>(R.id.tvLess).text =
                CommonSpannableString(this@ShopDetailActivity, unOpen).first("还可得30元/月现金券")
                    .textColor(R.color.color_AE9)

            val open = "会员价¥${vipPrice}，会员已省¥${offerPrice}"
            findViewById<TextView>(R.id.tvJZPrice).text = "鲸致价格 ￥${price}"
            findViewById<TextView>(R.id.tvVip).text = open

            /**
             * 商品详情富文本
             */
            val wbContent = findViewById<WebView>(R.id.wbContent)
            val settings = wbContent.settings
            settings.useWideViewPort = true
            settings.displayZoomControls = false
            settings.loadWithOverviewMode = true
            settings.domStorageEnabled = true
            settings.textZoom = 100
            wbContent.settings.useWideViewPort = true
            // The product HTML passes through getNewData and is loaded from the string with no
            // base URL.
            wbContent.loadDataWithBaseURL(null, detailMobileHtml.getNewData(), "text/html", "utf-8", null)

            /**
             * 商品专区，属于专享直接隐藏tips
             */
            if(productZone == 1){
                findViewById<TextView>(R.id.tvSpecial).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTips).visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.tvSpecial).visibility = View.GONE
                findViewById<TextView>(R.id.tvTips).visibility = View.VISIBLE
            }

        }


    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        findViewById<LinearLayout>(R.id.llSelect).setOnClickListener(this)
        findViewById<Button>(R.id.btnBuy).setOnClickListener(this)
        findViewById<TextView>(R.id.tvOpen).setOnClickListener(this)
        findViewById<TextView>(R.id.tvService).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCommit).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.llCoupon).setOnClickListener(this)
        findViewById<Button>(R.id.btnAddCart).setOnClickListener(this)
        findViewById<TextView>(R.id.tvShare).setOnClickListener(this)
    }

    /**
     * Dispatches by view id; a null view matches no branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.llSelect -> toSelect()

            R.id.llCoupon -> toCoupon()

            R.id.btnAddCart -> addCart()

            R.id.btnBuy -> toBuy()

            R.id.tvService -> toService()

            R.id.tvShare -> toShare()

            /**
             * 开通鲸致会员
             */
            R.id.tvOpen -> {
                ARouter.getInstance().build("/mine/JinZhi/OpenVipDetailActivity")
                    .navigation()
            }

        }
    }

    private fun toShare() {
        ARouter.getInstance().build("/mine/JinZhi/WeChatInviteActivity").navigation()
    }

    private fun toService() {
        ARouter.getInstance().build("/mine/JinZhi/CommonWebNoTitleActivity")
            .withString(
                "showUrl",
                "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1"
            )
            .withString("title", "客服")
            .withBoolean("hasTitle", true)
            .navigation()
    }

    private fun toBuy() {

        // Without a stored selection, the spec dialog handles the purchase itself.
        if (skuStock.isNullOrEmpty()) {
            showSortDialog()
        } else {
            // Only the first selected SKU is bought, together with the stored count and couponId.
            // These are serialized under "ShopItemBuy" for the routed activity.
            val itemBuySubmitParamBean = ShopBuyBean(couponId, count, productId, skuStock!!.get(0).id)
            ARouter.getInstance().build("/shop/JinZhi/SquareActivity")
                .withSerializable("ShopItemBuy", itemBuySubmitParamBean)
                .navigation()
        }
    }

    private fun toCoupon() {
        // A coupon query needs SKUs, so with none selected the select dialog opens instead.
        // Coupons are queried only on a later tap of the coupon row.
        if (skuStock.isNullOrEmpty()) {
            toSelect()
        } else {
            val param = ArrayList<CouponBean>()
            val paramBean = CouponParamBean(param)

            // Adds one CouponBean per selected SKU, each with the same productId and count; two
            // SKUs give two entries.
            skuStock!!.forEach {
                param.add(CouponBean(productId, it.id, count))
            }
            paramBean.commodityParam = param

            // The result comes back through the choiceCoupon observer, which opens
            // showCouponDialog.
            viewModel?.choiceCoupon(paramBean)
        }
    }

    private fun addCart() {

        if (skuStock.isNullOrEmpty()) {
            showSortDialog()
        } else {
            // The result message arrives through the add observer as a toast.
            viewModel?.add(productId, skuStock!!.get(0).id, count)
        }
    }

    /**
     * 未选规格时的规格弹框（加入购物车 / 购买）
     */
    private fun showSortDialog() {
        val sort = shopDetail?.productSpecJson
        // With no spec JSON the method returns without a dialog, so buy and add-to-cart then do
        // nothing.
        if (TextUtils.isEmpty(sort)) {
            return
        }
        val dialog = SpecDialog(this, sort!!, shopDetail?.skuStockList!!)
        // The callback receives the chosen SKUs, the dialog itself, the quantity and the tapped
        // button. This selection is used directly and is not stored in skuStock or count, unlike
        // in toSelect.
        dialog.setSpecClickListener { list, it, num, v ->
            when (v.id) {
                R.id.btnAddCart -> {
                    if (list.isEmpty()) {
                        toast("请先选择商品属性")
                    } else {
                        val id = list.get(0).id
                        viewModel?.add(productId, id, num)
                        it.dismiss()
                    }
                }
                R.id.btnBuy -> {
                    if (list.isEmpty()) {
                        toast("请先选择商品属性")
                    } else {
                        val id = list.get(0).id

                        // The couponId chosen earlier in the coupon dialog is still applied here.
                        val itemBuySubmitParamBean = ShopBuyBean(couponId, num, productId, id)
                        ARouter.getInstance().build("/shop/JinZhi/SquareActivity")
                            .withSerializable("ShopItemBuy", itemBuySubmitParamBean)
                            .navigation()
                        it.dismiss()
                    }
                }
            }
        }
        XPopup.Builder(this)
            .asCustom(dialog)
            .show()
    }

    /**
     * 规格选择弹框
     */
    private fun toSelect() {
        val sort = shopDetail?.productSpecJson
        if (TextUtils.isEmpty(sort)) {

            return
        }
        // SelectSpecDialog only reports a selection; it does not add to cart or buy.
        val dialog = SelectSpecDialog(this, sort!!, shopDetail?.skuStockList!!)
        dialog.setSpecClickListener { list, it, num, v ->
            if (list.isEmpty()) {
                toast("请先选择商品属性")
            } else {
                // Storing the list and quantity lets toBuy, addCart and toCoupon skip the spec
                // dialog later.
                skuStock = list
                count = num
                // For example, specValues "L" with num "2" shows "L 2 件".
                findViewById<TextView>(R.id.tvSelected).text = list[0].specValues + " " + num + " 件"
                it.dismiss()
            }
        }
        XPopup.Builder(this)
            .asCustom(dialog)
            .show()
    }

    /**
     * The view model is scoped to this activity, so the same ShopDetailViewModel is returned
     * across configuration changes.
     */
    override fun createViewModel(): ShopDetailViewModel {
        return ViewModelProviders.of(this).get(ShopDetailViewModel::class.java)
    }
}
