/*
 * Lets the user bind an inviter in two steps, by phone number or by invite code. The button sends
 * the typed code to LoginViewModel.checkInvite. The checkInvite result opens a
 * RegisterReferrerDialog. Confirming that dialog calls addInvite with the stored code, and the
 * addInvite result closes the screen. The inviteCode field carries the code between the two steps.
 */
package com.jalbevo.minebiz.setting.invite

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.lxj.xpopup.XPopup
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.userbiz.utils.hideKeyBoard
import com.jalbevo.userbiz.login.LoginViewModel
import com.jalbevo.userbiz.register.RegisterReferrerDialog
import com.jalbevo.userbiz.register.RegisterReferrerPOJO

class BindInviterActivity : BaseActivity<LoginViewModel>() {
    /**
     * Set only when the button is pressed, so the bind step uses whatever text was last checked.
     */
    var inviteCode :String?=null
    override fun getLayoutId(): Int {
        return R.layout.mine_activity_inviter_code
    }

    override fun initView() {
        setMainTitle("绑定邀请人")
        findViewById<Button>(R.id.btnNext).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    inviteCode = findViewById<EditText>(R.id.etInviter).text.toString()
                    // TextUtils.isEmpty rejects only an empty string, so input made only of spaces
                    // still goes to checkInvite.
                    if (TextUtils.isEmpty(inviteCode)) {
                        toast("请输入邀请人手机号或邀请码")
                        return
                    }
                    hideKeyBoard(this@BindInviterActivity)
                    // The non-null assertion holds because isEmpty just returned false for this
                    // value.
                    viewModel?.checkInvite(inviteCode!!)
                }
            })
        viewModel?.run {
            checkInvite.observe(this@BindInviterActivity,object :
                Observer<RegisterReferrerPOJO> {
                    override fun onChanged(it: RegisterReferrerPOJO) {
                        toInvite(it)
                    }
                })

            addInvite.observe(this@BindInviterActivity,object :
                Observer<String> {
                    // The payload is ignored, so any emission counts as success and closes the
                    // activity.
                    override fun onChanged(it: String?) {
                        toast("添加成功")
                        finish()
                    }
                })

            errMsg.observe(this@BindInviterActivity,object : Observer<String>{
                override fun onChanged(it: String) {
                    toast(it)
                }
            })
        }
    }

    private fun toInvite(it: RegisterReferrerPOJO) {
        var invite = RegisterReferrerDialog(this, it)
        invite.setOnNextListener {
            toBind()
            // addInvite has been requested before the dialog is dismissed, so closing it does not
            // cancel the bind.
            invite.dismiss()
        }
        XPopup.Builder(this).asCustom(invite).show()
    }

    private fun toBind() {
        viewModel?.addInvite(if (TextUtils.isEmpty(inviteCode)) "" else inviteCode!!)
    }

    override fun createViewModel(): LoginViewModel {
        return ViewModelProviders.of(this).get(LoginViewModel::class.java)
    }

}
