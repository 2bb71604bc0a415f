/*
 * Shows the message list in a RecyclerView inside a SmartRefreshLayout whose pull-to-refresh and
 * load-more are turned off. initView asks the view model for the list and only then observes its
 * LiveData. LiveData hands its latest value to an observer once it is attached, so the early
 * request is not lost. Each result goes to initReyData, and any error text is shown as a toast.
 */
package com.jalbevo.shopbiz.message

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.message.adapter.MessageCenterAdapter
import com.jalbevo.shopbiz.message.bean.MessageItem
import com.jalbevo.shopbiz.message.bean.MessageItemPOJO
import kotlinx.android.synthetic.main.shop_refresh_recyclerview.*

/**
 * 消息中心
 * */
class MessageCenterActivity : BaseActivity<MessageViewModel>() {

    var rAdapter: MessageCenterAdapter? = null
    private var currentPage: Int = 1
    var data: List<MessageItem>? = null
    var total: Int = 0


    override fun getLayoutId() = R.layout.shop_refresh_recyclerview

    override fun initView() {
        setMainTitle("消息中心")

        initRecyclerView()
        viewModel?.apply {
            messageList()
        }
        initRefresh()
        initNetData()
    }

    private fun initRefresh() {
        srlLayout.setEnableRefresh(false)
        srlLayout.setEnableLoadMore(false)
    }

    private fun initNetData() {
        viewModel?.run {
            errMsg.observe(this@MessageCenterActivity, Observer { toast(it) })
            messageList.observe(this@MessageCenterActivity, Observer {
                initReyData(it)
            })
        }
    }

    private fun initRecyclerView() {
        rcyContent.layoutManager = LinearLayoutManager(this)
    }

    // The first result builds the adapter; later results are appended while loading more, replace
    // the list while refreshing, and are otherwise dropped.
    private fun initReyData(it: MessageItemPOJO) {
        srlLayout.finishRefresh(500)
        total = it.total
        if (rAdapter == null) {
            rAdapter = MessageCenterAdapter(it.content)
            // Every item opens the same message list route, and the position is not used.
            rAdapter?.setOnItemClickListener { adapter, view, position ->
                ARouter.getInstance().build("/shop/JinZhi/MessageListActivity").navigation()
            }
            rcyContent.adapter = rAdapter
        } else {
            if (srlLayout.state == RefreshState.Loading) {
                rAdapter?.addData(it.content)
            } else if (srlLayout.state == RefreshState.Refreshing) {
                rAdapter?.replaceData(it.content)
            }
        }
        // Both finish calls wait 500 ms before ending the refresh or load-more animation.
        srlLayout.finishLoadMore(500)
    }

    override fun createViewModel(): MessageViewModel =
            ViewModelProviders.of(this).get(MessageViewModel::class.java)
}
