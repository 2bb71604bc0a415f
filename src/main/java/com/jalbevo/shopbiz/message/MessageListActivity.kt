/*
 * Shows a paged message list in a pull-to-refresh RecyclerView backed by MessageViewModel. Page
 * requests go out through the view model. Its messageList LiveData feeds initReyData, and its
 * errMsg LiveData shows a toast and ends the refresh state. The refresh listeners and those
 * observers share currentPage and total. The first response builds the adapter, and later ones
 * append or replace rows depending on whether the layout is loading more or refreshing.
 */
package com.jalbevo.shopbiz.message

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.message.adapter.MessageAdapter
import com.jalbevo.shopbiz.message.bean.MessageItem
import com.jalbevo.shopbiz.message.bean.MessageItemPOJO
import kotlinx.android.synthetic.main.shop_refresh_recyclerview.*

class MessageListActivity: BaseActivity<MessageViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.shop_refresh_recyclerview
    }

    override fun initView() {
        setMainTitle("消息")
        initRecyclerView()
        // The response arrives asynchronously on the main thread, so the observers registered
        // later in initNetData still receive it.
        getViewModel()?.messageList(currentPage)
        initRefresh()
        initNetData()
    }

    private fun initRefresh(){
        srlLayout.setRefreshHeader(ClassicsHeader(this))
        srlLayout.setRefreshFooter(ClassicsFooter(this))
        srlLayout.setOnRefreshListener {
            currentPage = 1
            getViewModel()?.messageList(currentPage)
        }
        srlLayout.setOnLoadMoreListener {
            currentPage+=1
            // total holds the last reported page count: with total 3, moving from page 3 to 4
            // stops here without a request. Before any response, total is 0, so load-more stops at
            // once.
            if(currentPage>total){
                srlLayout.finishLoadMore(500)
                srlLayout.finishLoadMoreWithNoMoreData()
            }else{
                getViewModel()?.messageList(currentPage)
            }

        }
        // Lets the footer trigger load-more even when the first page does not fill the screen.
        srlLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private fun initNetData(){
        getViewModel()?.apply {
            errMsg.observe(this@MessageListActivity, Observer {
                toast(it)
                // A failed load-more gives its page back, so the next load-more asks for it again.
                if(srlLayout.state== RefreshState.Loading) currentPage-=1
                srlLayout.finishRefresh()
                srlLayout.finishLoadMore()
            })
            messageList.observe(this@MessageListActivity, Observer {
                initReyData(it)
            })
        }
    }

    private fun initRecyclerView(){
        rcyContent.layoutManager = LinearLayoutManager(this)
    }

    var data: List<MessageItem>? = null

    var rAdapter: MessageAdapter? = null

    private fun initReyData(data: MessageItemPOJO){
        srlLayout.finishRefresh(500)
        data?.apply {
            // Keeps the server's page count for the load-more bound check.
            this@MessageListActivity.total = totalPages
            // The first response builds the adapter. Clicking an item opens the detail screen with
            // that item's id as the "id" extra.
            if(rAdapter==null){
                rAdapter = MessageAdapter(content)
                rAdapter?.apply {
                    setOnItemClickListener { adapter, view, position ->
                        ARouter.getInstance().build("/shop/JinZhi/MessageDetailActivity").withString("id",rAdapter!!.data[position].id).navigation()
                    }
                }
                rcyContent.adapter = rAdapter
            }else{
                // Loading appends the next page, refreshing replaces the list
                if(srlLayout.state== RefreshState.Loading){
                    rAdapter?.addData(content)
                }else if(srlLayout.state== RefreshState.Refreshing){
                    rAdapter?.replaceData(content)
                }
            }
            srlLayout.finishLoadMore(500)
        }
    }

    // 1-based page to request next. A refresh resets it to 1.
    private var currentPage: Int = 1

    var total: Int = 0

    override fun createViewModel(): MessageViewModel {
        return ViewModelProviders.of(this).get(MessageViewModel::class.java)
    }
}
