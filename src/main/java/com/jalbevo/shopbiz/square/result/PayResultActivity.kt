/*
 * Shows a success or failure screen for a payment, driven by the payState flag that ARouter
 * injects from the intent.
 */
package com.jalbevo.shopbiz.square.result

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModel
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.shopbiz.R

class PayResultActivity : BaseActivity<ViewModel>() {

    @JvmField
    var payState: Boolean = false

    override fun getLayoutId() = R.layout.shop_activity_result

    override fun initView() {

        // Injection must run before the branch below, or payState would still be false and the
        // failure screen would always show.
        ARouter.getInstance().inject(this)
        setRightText("完成"){ finish() }
        if (payState){
            findViewById<ImageView>(R.id.ivResult).setBackgroundResource(R.mipmap.icon_success)
            findViewById<TextView>(R.id.tvResult).text = "支付成功"
        }else{
            findViewById<ImageView>(R.id.ivResult).setBackgroundResource(R.mipmap.icon_pay_fail)
            findViewById<TextView>(R.id.tvResult).text = "支付失败"
        }
    }

    /**
     * No view model is created for this screen.
     */
    override fun createViewModel(): ViewModel? {
        return null
    }
}
