/*
 * Runs a branch-search screen. The bank title arrives through ARouter injection, and submitting a
 * non-empty query swaps a SubBranchListFragment, built from the query and bank title, into
 * flContent and then hides the keyboard. The cancel label just finishes the activity.
 */
package com.jalbevo.minebiz.balance.withdraw.subbranch

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.mine.MineBalanceViewModel

/**
 * @description : 支行查询
 */
class SubBranchActivity : BaseActivity<MineBalanceViewModel>() {

    @JvmField
    var bankTitle: String = ""

    override fun getLayoutId(): Int = R.layout.mine_activity_withdraw_search_list

    override fun initView() {
        ARouter.getInstance().inject(this)
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tvRelCancel).setOnClickListener { finish() }
        findViewById<EditText>(R.id.etSearchList).setOnEditorActionListener { v, actionId, _ ->
            if(actionId==EditorInfo.IME_ACTION_SEARCH||actionId==EditorInfo.IME_ACTION_UNSPECIFIED){
                // An empty query is consumed with true, so nothing is replaced and the keyboard
                // stays open.
                if(TextUtils.isEmpty(v.text.toString())){
                    true
                }else{
                    // replace drops any earlier result fragment, so only the latest search's list
                    // is shown.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.flContent, SubBranchListFragment.create(v.text.toString(), bankTitle))
                        .commit()
                    hideKeyBoard(this@SubBranchActivity)
                    true
                }

            }else{
                false
            }
        }
    }

    override fun createViewModel(): MineBalanceViewModel = ViewModelProviders.of(this)[MineBalanceViewModel::class.java]

    override fun hasCommonBar(): Boolean = false

    //隐藏软键盘
    fun hideKeyBoard(activity: Activity) {
        val imm = activity
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // peekDecorView returns null before the window has a decor view, and in that case no hide
        // is attempted.
        val decorView = activity.window.peekDecorView()
        decorView?.let {
            imm.hideSoftInputFromWindow(decorView.windowToken, 0)
        }
    }
}
