/*
 * Shows banks fetched through MineViewModel.getBankList, with one row optionally preselected, and
 * returns the tapped bank to the caller. The row to preselect comes in as the routed position
 * argument. A tap puts the chosen item and its index into the result Intent with RESULT_OK and
 * closes the screen.
 */
package com.jalbevo.minebiz.balance.bank

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.MineViewModel
import com.jalbevo.minebiz.balance.bank.adapter.SelectBankAdapter
import com.jalbevo.minebiz.balance.bean.SelectBankPOJO
import kotlinx.android.synthetic.main.mine_fragment_recyclerview.*

class SelectBankActivity : BaseActivity<MineViewModel>() {
    @Autowired
    @JvmField
    var position: Int = -1
    var data: List<SelectBankPOJO>? = null

    override fun createViewModel(): MineViewModel {
        return ViewModelProviders.of(this).get(MineViewModel::class.java)
    }


    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    override fun initView() {
        // Fills position from the route. It must run before the list arrives, because initReyData
        // reads position to preselect a row.
        ARouter.getInstance().inject(this)
        setMainTitle("选择银行")
        initRecyclerView()
        initRefresh()
        viewModel?.getBankList()
        initNetData()
    }

    private fun initNetData() {
        viewModel?.apply {
            // Errors only show a toast. With refresh disabled, there is no spinner to stop.
            errMsg.observe(this@SelectBankActivity, Observer<String> { t -> toast(t) })
            getBankList.observe(this@SelectBankActivity, Observer<List<SelectBankPOJO>> {
                initReyData(it)
            })
        }
    }


    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(this))
        srlLayout.setRefreshFooter(ClassicsFooter(this))
        // Both gestures are off, so the list is loaded once, from initView.
        srlLayout.setEnableRefresh(false)
        srlLayout.setEnableLoadMore(false)
    }

    private fun initReyData(selectBankList: List<SelectBankPOJO>) {
        data = selectBankList
        data?.let {
            // -1 marks nothing; any other value preselects that row. The caller must pass an
            // index below the list size.
            if (position >= 0) {
                // Sets the flag on the item object in the list that SelectBankAdapter receives
                // next.
                it[position].isSelect = true
            }
            val adapter = SelectBankAdapter(it)
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    // The listener's position parameter shadows the field, so the result carries
                    // the tapped row. Tapping the third bank returns Position 2, with that bank as
                    // BankInfo.
                    val intent = Intent()
                    intent.putExtra("BankInfo", it[position])
                    intent.putExtra("Position",position)
                    setResult(Activity.RESULT_OK, intent);
                    finish()
                }
            })
            rcyContent.adapter = adapter
        }

    }

    private fun initRecyclerView() {
        rcyContent.setLayoutManager(LinearLayoutManager(this))
        rcyContent.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
    }
}
