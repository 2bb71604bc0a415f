/*
 * Shows the user's balance summary. initView registers click listeners, styles the status bar and
 * subscribes to the view model's errMsg and my LiveData before calling my() to request data. Each
 * MyFeePOJO that arrives on my fills the balance, cumulative, monthly, today, available, pending
 * and total text views, and each errMsg value is shown as a toast. Clicks are dispatched by view
 * id to ARouter navigation for the detail list or withdrawal, or to finishing the activity.
 */
package com.jalbevo.minebiz.balance

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.bean.MyFeePOJO
import com.jalbevo.minebiz.mine.MineBalanceViewModel
import com.jalbevo.ui.utils.CommonSpannableString

class MineBalanceActivity : BaseActivity<MineBalanceViewModel>(),View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_balance
    }

    override fun initView() {
        initListener()
        initState()
        //requestData
        initNetData()
        // Called only after initNetData has attached the observers for the response and the error
        // message.
        viewModel?.my()
    }

    private fun initNetData() {
        viewModel?.apply {
            errMsg.observe(this@MineBalanceActivity, Observer {
                toast(this@MineBalanceActivity,it)
            })
            my.observe(this@MineBalanceActivity, Observer {
                setNetData(it)
            })

        }
    }

    /**
     * A null payload skips the whole apply block and leaves every view as it was.
     */
    private fun setNetData(data: MyFeePOJO?) {
        data?.apply {
            var strPrice = canUseAmount.toString() + "元"
            val tvBalancePrice = findViewById<TextView>(R.id.tvBalancePrice)
            // For example, a canUseAmount of 12.5 gives "12.5元", and that string goes to
            // CommonSpannableString with the unit as the last() argument and 0.6f as the scaleSize
            // factor.
            tvBalancePrice.text = CommonSpannableString(this@MineBalanceActivity,strPrice).last("元").scaleSize(0.6f)

            val tvBalanceAll = findViewById<TextView>(R.id.tvBalanceAll)
            tvBalanceAll.text = "累计收益 ${totalAmount}元"

            val tvBalancePriceNum = findViewById<TextView>(R.id.tvBalancePriceNum)
            tvBalancePriceNum.text = monthAchievement.toString()

            val tvBalanceTodayPrice = findViewById<TextView>(R.id.tvBalanceTodayPrice)
            // A todayAchievement of 30 is shown as "+30"; the plus sign is always added in front.
            tvBalanceTodayPrice.text = "+" + "${todayAchievement}"

            val tvLeftValue = findViewById<TextView>(R.id.tvLeftValue)
            // The same canUseAmount shown in tvBalancePrice appears here without the unit, just as
            // totalAmount appears both with a prefix in tvBalanceAll and bare in tvAllValue.
            tvLeftValue.text = "${canUseAmount}"


            val tvWaitValue = findViewById<TextView>(R.id.tvWaitValue)
            tvWaitValue.text = "${waitAchievement}"

            val tvAllValue = findViewById<TextView>(R.id.tvAllValue)
            tvAllValue.text = "${totalAmount}"


        }

    }

    override fun hasCommonBar(): Boolean {
        return false
    }

    private fun initState() {
        // Dark #191919 status bar with light icons (statusBarDarkFont false);
        // fitsSystemWindows(true) keeps the layout from drawing beneath the status bar.
        ImmersionBar.with(this)
            .statusBarColorInt(Color.parseColor("#191919"))
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .init();
    }

    private fun initListener() {
        val tvDetail = findViewById<TextView>(R.id.tvDetail)
        tvDetail.setOnClickListener(this)

        val btnWithdraw = findViewById<Button>(R.id.btnWithdraw)
        btnWithdraw.setOnClickListener(this)

        val ivClose =   findViewById<ImageView>(R.id.ivClose)
        ivClose.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when(v?.id){
            R.id.tvDetail ->{
                toDetailList()
            }
            R.id.ivClose ->{
                finish()
            }
            R.id.btnWithdraw ->{
                toWithdraw()
            }
        }
    }

    private fun toWithdraw() {
        // The route string must match a path registered with ARouter for the withdrawal screen to
        // open.
        ARouter.getInstance().build("/mine/JinZhi/MineWithdrawActivity").navigation()

    }

    private fun toDetailList() {

        ARouter.getInstance().build("/mine/JinZhi/FeeDetailListActivity").navigation()
    }

    override fun createViewModel(): MineBalanceViewModel? {
            // ViewModelProviders.of(this) scopes the view model to this activity, so the same
            // instance and its LiveData survive configuration changes.
            return ViewModelProviders.of(this).get(MineBalanceViewModel::class.java)
    }

}
