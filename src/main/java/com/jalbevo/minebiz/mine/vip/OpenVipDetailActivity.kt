/*
 * Shows the VIP card screen and runs the VIP purchase through Alipay or WeChat Pay. On start it
 * asks MineViewModel for the user's info and saved amount, then observes the view model's results
 * to switch between the bought and not-bought layouts. The buy button opens PayTypeDialog, and the
 * chosen plugin name is stored in plug before viewModel.vip is asked for an order. When that order
 * arrives, toPay branches on plug to build the matching SDK request and hand it to EasyPay, whose
 * callbacks open the pay result screen or show a toast.
 */
package com.jalbevo.minebiz.mine.vip

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.MineViewModel
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import com.jalbevo.minebiz.mine.vip.bean.VipPayPOJO
import com.jalbevo.minebiz.mine.vip.dialog.PayTypeDialog
import com.jalbevo.pay.EasyPay
import com.jalbevo.pay.ali.AliPay
import com.jalbevo.pay.ali.AlipayInfoImpli
import com.jalbevo.pay.callback.IPayCallback
import com.jalbevo.pay.wechat.wxpay.WXPay
import com.jalbevo.pay.wechat.wxpay.WXPayInfoImpli
import com.jalbevo.ui.utils.CommonSpannableString
import java.net.URLEncoder

class OpenVipDetailActivity : BaseActivity<MineViewModel>() {


    override fun getLayoutId(): Int {
        return R.layout.mine_activity_vip_head
    }

    override fun initView() {
        setMainTitle("VIP卡")
        viewModel?.myinfo()
        viewModel?.saveMoney()
        findViewById<TextView>(R.id.tvVipDetail).text = CommonSpannableString(this, "会员详情").underline()
        findViewById<TextView>(R.id.tvVipDetail).setOnClickListener {
            ARouter.getInstance().build("/mine/JinZhi/VipInfoDetailActivity").navigation()
        }
        findViewById<Button>(R.id.btnBuy).setOnClickListener {
            val payTypeDialog = PayTypeDialog(this)
            // The dialog passes back the selected plugin name and itself, so toPayOrder can record
            // the choice and close the dialog.
            payTypeDialog.setOnPaySelectListener { pay, dialog ->
                toPayOrder(pay, dialog)
            }
            XPopup.Builder(this).asCustom(payTypeDialog).show()
        }
        initNetData()
    }

    private fun initNetData() {
        viewModel?.apply {
            errMsg.observe(this@OpenVipDetailActivity) {
                toast(this@OpenVipDetailActivity, it)
            }
            // Each order payload is read against the current plug value, so it is handled for the
            // most recently chosen payment method.
            vip.observe(this@OpenVipDetailActivity) {
                toPay(it)
            }
            myInfo.observe(this@OpenVipDetailActivity) {
                toNetData(it)

            }
            myMoney.observe(this@OpenVipDetailActivity) {
                toSaveMoney(it)

            }
        }
    }

    private fun toSaveMoney(it: String?) {
        // A null or empty amount leaves the label unchanged; for example "12.5" is inserted
        // between the fixed prefix and suffix.
        if (!TextUtils.isEmpty(it)) {
            findViewById<TextView>(R.id.tvLess).text = "已为您节省" + it + "元"
        }

    }

    private fun toNetData(it: MineInfoPojo?) {
        if (it == null) {
            return
        }
        // Levels above 1 count as already VIP: level 2 shows the opened icon, hides the buy button
        // and shows the savings, while level 0 or 1 shows the buy button instead.
        if (it.level > 1) {
            findViewById<ImageView>(R.id.ivVipHead).setBackgroundResource(R.mipmap.mine_icon_has_open)
            findViewById<Button>(R.id.btnBuy).visibility = View.GONE
            findViewById<TextView>(R.id.tvLess).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivVipHead).setBackgroundResource(R.mipmap.mine_icon_vip_header)
            findViewById<Button>(R.id.btnBuy).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvLess).visibility = View.GONE

        }
    }

    override fun createViewModel(): MineViewModel? {
        return ViewModelProviders.of(this).get(MineViewModel::class.java)
    }


    internal fun toPayOrder(plug: String, dialog: PayTypeDialog) {
        // plug must be set before the order request, because toPay reads it when the order result
        // is delivered.
        this.plug = plug
        viewModel?.vip(plug)
        dialog.dismiss()
    }

    /**
     * With the empty default neither branch in toPay matches, so an order that arrives before any
     * selection is ignored.
     */
    var plug: String = ""

    private fun toPay(it: VipPayPOJO?) {
        if (it == null) {
            return
        }

        // Builds the Alipay order string from key=value pairs, each value URL-encoded as UTF-8, in
        // this fixed order with sign last.
        if (plug == "aliAppPayPlugin") {
            val list = ArrayList<String>()

            list.add("app_id=" + URLEncoder.encode(it.appId, "utf-8"))
            list.add("biz_content=" + URLEncoder.encode(it.bizContent, "utf-8"))
            list.add("charset=" + URLEncoder.encode(it.charset, "utf-8"))
            list.add("method=" + URLEncoder.encode(it.method, "utf-8"))
            list.add("notify_url=" + URLEncoder.encode(it.notifyUrl, "utf-8"))
            list.add("sign_type=" + URLEncoder.encode(it.signType, "utf-8"))
            list.add("timestamp=" + URLEncoder.encode(it.timestamp, "utf-8"))
            list.add("version=" + URLEncoder.encode(it.version, "utf-8"))
            list.add("sign=" + URLEncoder.encode(it.sign, "utf-8"))
            var alipaystring = ""
            for (item in list) {
                alipaystring += item + "&"
            }
            // Drops the trailing "&": "a=1&b=2&" becomes "a=1&b=2". The list is never empty, so
            // the string always has at least one character to cut.
            alipaystring = alipaystring.subSequence(0, alipaystring.length - 1).toString()

            val pay = AliPay()
            val impli = AlipayInfoImpli()
            impli.orderInfo = alipaystring
            EasyPay.pay(pay, this, impli, object : IPayCallback {
                override fun success() {
                    ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState", true)
                            .navigation()
                    toast(this@OpenVipDetailActivity, "支付成功")
                }

                // Failure and success both open the result screen, with payState false or true;
                // cancel only shows a toast.
                override fun failed(code: Int, msg: String) {
                    toast(this@OpenVipDetailActivity, "支付失败")
                    ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState", false)
                            .navigation()
                }

                override fun cancel() {
                    toast(this@OpenVipDetailActivity, "支付取消")
                }

            })
        }
        // The plugin names differ, so at most one of the two branches runs for a payload.
        if (plug == "weixinAppPayPlugin") {
            val instance = WXPay.getInstance()
            val impli = WXPayInfoImpli()
            impli.timestamp = it.timeStamp
            impli.sign = it.sign
            impli.prepayId = it.prepayId
            impli.partnerid = it.partnerid
            impli.appid = it.appid
            impli.nonceStr = it.nonceStr
            // The package value is the fixed string WeChat app pay expects, not a value taken from
            // the payload.
            impli.packageValue = "Sign=WXPay"
            EasyPay.pay(instance, this, impli, object : IPayCallback {
                override fun success() {
                    ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState", true)
                            .navigation()
                    toast(this@OpenVipDetailActivity, "支付成功")
                }

                override fun failed(code: Int, msg: String) {
                    toast(this@OpenVipDetailActivity, "支付失败")
                    ARouter.getInstance().build("/shop/JinZhi/PayResultActivity").withBoolean("payState", false)
                            .navigation()
                }

                override fun cancel() {
                    toast(this@OpenVipDetailActivity, "支付取消")
                }
            })
        }


    }

}
