/*
 * Shows the user's bank cards in a pull-to-refresh list and lets them set a default card, delete
 * one, or start adding one. All work goes through MineViewModel: the activity sends it requests,
 * and the LiveData observers registered in initNetData react to the results. For example, they
 * reload the list after a default change or a delete, and they pick a route once profile info
 * arrives.
 */
package com.jalbevo.minebiz.balance.bank

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.image.pause
import com.jalbevo.core.image.resume
import com.jalbevo.core.utils.toast
import com.jalbevo.minebiz.R
import com.jalbevo.minebiz.balance.MineViewModel
import com.jalbevo.minebiz.balance.bank.adapter.BankAdapter
import com.jalbevo.minebiz.balance.bean.MyBankListPOJO
import com.jalbevo.minebiz.mine.entity.MineInfoPojo
import kotlinx.android.synthetic.main.mine_fragment_recyclerview.*

class BankListActivity : BaseActivity<MineViewModel>() {
    //分页
    var total = 0
    // Rebuilt on every list load by initReyData. The child-click handler reads card ids from this
    // adapter's data, so the tapped index always refers to the list last delivered.
    var rAdapter: BankAdapter? = null
    @Autowired
    @JvmField
    var position: Int = -1
    private var currentPage = 1

    override fun createViewModel(): MineViewModel {
        return ViewModelProviders.of(this).get(MineViewModel::class.java)
    }


    override fun getLayoutId(): Int {
        return R.layout.mine_fragment_recyclerview
    }

    // The list is requested before its observer is registered. LiveData hands its latest value to
    // an observer once it becomes active, so a result that arrives first is still shown.
    override fun initView() {
        setMainTitle("添加银行卡")
        setRightText("+", View.OnClickListener { toAddBank() })
        viewModel?.myBankCardList()
        initRefresh()
        initNetData()
        initRecyclerView()
    }

    private fun initRefresh() {
        srlLayout.setRefreshHeader(ClassicsHeader(this))
        srlLayout.setRefreshFooter(ClassicsFooter(this))
        // Pull-to-refresh reloads the whole list. The spinner is stopped by initReyData on success
        // or by the errMsg observer on failure. Load-more is off, so only this path refetches.
        srlLayout.setOnRefreshListener {
            currentPage = 1
            viewModel?.myBankCardList()
        }
        srlLayout.setEnableLoadMore(false)
        // Calls the activity's pause() while the list is moving and resume() once it settles to
        // SCROLL_STATE_IDLE.
        rcyContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    this@BankListActivity.resume()
                } else {
                    this@BankListActivity.pause()
                }
            }
        })
    }

    private fun initNetData() {
        viewModel?.apply {
            errMsg.observe(this@BankListActivity, Observer<String> { t ->
                toast(t)
                // Without this, the refresh header would keep spinning after a failed request.
                srlLayout.finishRefresh()
            })
            myBankCardList.observe(this@BankListActivity, Observer<List<MyBankListPOJO>> { initReyData(it)})
            // A successful default change or delete does not edit the shown list locally; it
            // refetches the whole card list.
            changeDefaultBankCard.observe(this@BankListActivity, Observer<String> {
                myBankCardList()
            })
            deleteBankCard.observe(this@BankListActivity, Observer<String> {
                myBankCardList()
            })
            //实名认证
            myInfo.observe(this@BankListActivity, Observer<MineInfoPojo> { pojo ->
                run {
                    toSetBank(pojo)
                }
            })
        }
    }

    /**
     * 设置银行卡
     */
    private fun toSetBank(pojo: MineInfoPojo?) {
        // Null info does nothing. A verifiedStatus of true opens the add-card route; false or null
        // opens the real-name route instead, so an unverified user goes there before any card
        // binding.
        pojo?.let { pojo ->
            when (pojo.verifiedStatus) {
                //去绑定银行卡
                true -> ARouter.getInstance().build("/mine/JinZhi/AddBankActivity").navigation()
                else -> ARouter.getInstance().build("/mine/JinZhi/RealNameActivity").navigation()
            }
        }
    }

    /**
     * 跳转添加银行卡
     */
    private fun toAddBank() {
        // Adding a card starts with a profile request rather than navigation. The myInfo observer
        // chooses the target route once the answer arrives.
        viewModel?.myinfo()
    }

    private fun initReyData(bankList: List<MyBankListPOJO>) {
        srlLayout.finishRefresh()
        rAdapter = BankAdapter(bankList)
        // A new empty view is inflated on each load. Its tvBuy button also leads into toAddBank,
        // so an empty list still offers a way to add a card.
        var view = LayoutInflater.from(this).inflate(R.layout.mine_layout_empty_bank,null)
        view.findViewById<TextView>(R.id.tvBuy).setOnClickListener {
            toAddBank()
        }
        rAdapter?.emptyView = view
        rAdapter?.let {
            // Tapping the row body (clContent) makes that card the default, and tapping btnDelete
            // removes it. Both send the card id at the tapped index; for example, position 1 sends
            // data[1].id.
            it.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
                override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    view?.let {
                        when (it.id) {
                            R.id.clContent -> {
                                viewModel?.changeDefaultBankCard(rAdapter!!.data[position].id)
                            }
                            R.id.btnDelete -> {
                                viewModel?.deleteBankCard(rAdapter!!.data[position].id)
                            }
                            else -> {}
                        }
                    }
                }
            })
        }
        rcyContent.adapter = rAdapter
    }

    private fun initRecyclerView() {
        rcyContent.setLayoutManager(LinearLayoutManager(this))
        rcyContent.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL))
    }
}
