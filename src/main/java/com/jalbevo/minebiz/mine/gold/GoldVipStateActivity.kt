/*
 * Shows the signed-in user's activation-code status and lets them activate another account by
 * phone number. On start it asks MineViewModel for the current state, then observes three LiveData
 * streams: errors and activation results become toasts, and state updates go to showActivateState.
 * That method picks a layout by level (2, 3 or 4) and stores the referrer and counts that later
 * click handlers read. Activating runs from phone entry to a ConfirmVipDialog, then
 * viewModel.activate, then a toast, and then a fresh myActivate request, so the counts on screen
 * refresh after each activation.
 */
package com.jalbevo.minebiz.mine.gold

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.business.bean.MyReferrer
import com.jalbevo.minebiz.business.dialog.ReferrerDialog
import com.jalbevo.minebiz.mine.MineViewModel
import com.jalbevo.minebiz.mine.dialog.ConfirmVipDialog
import com.jalbevo.minebiz.mine.gold.bean.GoldVipActivatePOJO
import com.jalbevo.ui.utils.CommonSpannableString

class GoldVipStateActivity : BaseActivity<MineViewModel>(), View.OnClickListener {
    override fun getLayoutId() = R.layout.mine_activity_gold_invite

    override fun initView() {
        // The request is made before the observers exist, but LiveData holds its latest value and
        // hands it to an observer once the activity is started, so an early result is still shown.
        viewModel?.myActivate()
        initNetData()
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvBuy).setOnClickListener(this)
        // goldNum and vipNum are read when the view is clicked, not when the listener is set, so
        // they are empty strings until the first state arrives.
        findViewById<TextView>(R.id.tvGold).setOnClickListener {
            ARouter.getInstance().build("/mine/JinZhi/GoldInviteListActivity")
                    .withString("type", "0").withString("num", goldNum).navigation()
        }
        findViewById<TextView>(R.id.tvVipDetail).setOnClickListener {
            ARouter.getInstance().build("/mine/JinZhi/GoldInviteListActivity")
                    .withString("type", "1").withString("num", vipNum).navigation()
        }
        // Activation type 0 goes with the gold-agent phone field and type 1 with the member phone
        // field below; apart from these, the two handlers are the same.
        findViewById<TextView>(R.id.tvToGoldVip).setOnClickListener {
            val editText = findViewById<EditText>(R.id.etGoldPhone)
            val phone = editText.text.toString()
            if (TextUtils.isEmpty(phone)) {
                this.toast("请输入邀请手机号")
                return@setOnClickListener
            }
            val confirmVipDialog = ConfirmVipDialog(this, phone)
            // The view model call happens only when the user confirms in the dialog; dismissing
            // the dialog any other way sends nothing.
            confirmVipDialog.setOnNextListener {
                viewModel?.activate(phone, 0)
                confirmVipDialog.dismiss()
            }
            XPopup.Builder(this).asCustom(confirmVipDialog).show()
        }
        findViewById<TextView>(R.id.tvToVip).setOnClickListener {
            val editText = findViewById<EditText>(R.id.etVipPhone)
            val phone = editText.text.toString()
            if (TextUtils.isEmpty(phone)) {
                this.toast("请输入邀请手机号")
                return@setOnClickListener
            }

            val confirmVipDialog = ConfirmVipDialog(this, phone)
            confirmVipDialog.setOnNextListener {
                viewModel?.activate(phone, 1)
                confirmVipDialog.dismiss()
            }
            XPopup.Builder(this).asCustom(confirmVipDialog).show()
        }
    }

    private fun initNetData() {
        viewModel?.run {
            errMsg.observe(this@GoldVipStateActivity, Observer {
                this@GoldVipStateActivity.toast(it)
            })
            myActivate.observe(this@GoldVipStateActivity, Observer {
                showActivateState(it)
            })
            // After each activation result the state is requested again, so the remaining code
            // counts and the invite numbers are updated.
            activate.observe(this@GoldVipStateActivity, Observer {
                this@GoldVipStateActivity.toast(it)
                myActivate()
            })
        }
    }

    /**
     * This is null until a state has loaded, and in that case showVipInfo does nothing.
     */
    var lastDiamondAgent: MyReferrer? = null
    private fun showActivateState(it: GoldVipActivatePOJO?) {
        if (it == null) return
        // A level outside 2, 3 and 4 leaves the layout unchanged, but the fields below are still
        // updated from the same result.
        when (it.level) {
            4 -> diamondVip(it)
            2 -> normalVip(it)
            3 -> goldVip(it)

        }
        lastDiamondAgent = it.lastDiamondAgent
        goldNum = it.activateGoldNum
        vipNum = it.activateVipNum
    }

    var goldNum = ""
    var vipNum = ""

    /**
     * 普通会员
     */
    private fun normalVip(it: GoldVipActivatePOJO) {
        setMainTitle("申请代理商")
        findViewById<TextView>(R.id.tvOrderTitle).text = "成为黄金代理商"
        findViewById<TextView>(R.id.tvOrderTips).text = "会员可一次性以9折价格向自己所属的钻石代理商\n购买100张会员卡，直接晋升为黄金代理商，具体\n请咨询您所属的钻石代理商。"
    }

    /**
     * 黄金代理商
     */
    private fun goldVip(it: GoldVipActivatePOJO) {
        setMainTitle("我的激活码")
        setRightText("联系钻石代理商") { showVipInfo() }
        // authorizeStatus selects the layout: when true only the member-code count is shown, and
        // when false the empty layout with the apply-for-agent text is shown and the title is
        // replaced.
        if (it.authorizeStatus) {
            findViewById<View>(R.id.layoutEmpty).visibility = View.GONE
            findViewById<View>(R.id.layoutGoldVip).visibility = View.GONE
            findViewById<View>(R.id.layoutVip).visibility = View.VISIBLE

            findViewById<TextView>(R.id.tvVip).text = CommonSpannableString(this, "会员激活码 ${it.vipNum}个可激活").first(it.vipNum.toString()).textColor(R.color.color_d63)
        } else {
            findViewById<View>(R.id.layoutEmpty).visibility = View.VISIBLE
            findViewById<View>(R.id.layoutGoldVip).visibility = View.GONE
            findViewById<View>(R.id.layoutVip).visibility = View.GONE

            setMainTitle("申请代理商")
            findViewById<TextView>(R.id.tvOrderTitle).text = "成为黄金代理商"
            findViewById<TextView>(R.id.tvOrderTips).text = "会员可一次性以9折价格向自己所属的钻石代理商\n购买100张会员卡，直接晋升为黄金代理商，具体\n请咨询您所属的钻石代理商。"
            // The right text is cleared, yet the click handler still opens the referrer dialog
            // when a referrer is known.
            setRightText("") { showVipInfo() }
        }
    }

    /**
     * 钻石代理商
     */
    private fun diamondVip(it: GoldVipActivatePOJO) {
        setMainTitle("会员激活码")
        // For level 4, the authorized case shows both the gold-agent and member counts and points
        // the right action at a customer-service web page instead of the referrer dialog.
        if (it.authorizeStatus) {
            setRightText("联系客服") {
                ARouter.getInstance().build("/mine/JinZhi/CommonWebNoTitleActivity")
                        .withString("showUrl", "https://tb.53kf.com/code/client/YOUR_53KF_CLIENT_ID/1")
                        .withString("title", "客服")
                        .withBoolean("hasTitle", true)
                        .navigation()
            }
            findViewById<View>(R.id.layoutEmpty).visibility = View.GONE
            findViewById<View>(R.id.layoutGoldVip).visibility = View.VISIBLE
            findViewById<View>(R.id.layoutVip).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvGoldVip).text = CommonSpannableString(this, "黄金代理商激活码 ${it.goldNum}个可激活").first(it.goldNum.toString()).textColor(R.color.color_d63)
            findViewById<TextView>(R.id.tvVip).text = CommonSpannableString(this, "会员激活码 ${it.vipNum}个可激活").first(it.vipNum.toString()).textColor(R.color.color_d63)
        } else {
            findViewById<View>(R.id.layoutEmpty).visibility = View.VISIBLE
            findViewById<View>(R.id.layoutGoldVip).visibility = View.GONE
            findViewById<View>(R.id.layoutVip).visibility = View.GONE

            setMainTitle("钻石代理商")
            findViewById<TextView>(R.id.tvOrderTitle).text = "成为钻石代理商"
            findViewById<TextView>(R.id.tvOrderTips).text = "该功能暂未开放，尽情期待"
            // tvBuy is hidden only here, and nothing in this class makes it visible again while
            // the activity lives.
            findViewById<TextView>(R.id.tvBuy).visibility = View.GONE
            setRightText("") { showVipInfo() }
        }

    }

    /**
     * This is reached from tvBuy and from the right-side action, and it uses the referrer saved by
     * the most recent state update.
     */
    private fun showVipInfo() {
        lastDiamondAgent?.also {
            val referrerDialog = ReferrerDialog(this, it)
            XPopup.Builder(this).asCustom(referrerDialog).show()
        }
    }

    /**
     * tvBuy is the only view that is routed through this shared listener; the other views use
     * their own lambdas.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvBuy -> {
                showVipInfo()
            }
        }
    }

    override fun createViewModel() =
            ViewModelProviders.of(this).get(MineViewModel::class.java)

}
