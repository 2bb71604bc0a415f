/*
 * Wires a SmartRefreshLayout to a page loader, calling the listener with page 1 on refresh and
 * with the next page on load-more until totalPage is exceeded.
 */
package com.jalbevo.ui.utils

import android.content.Context
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

/**
 * This value is shared by every layout, so callers must update it from each response.
 */
var totalPage = 0  //接口返回总页数
fun SmartRefreshLayout.init(context: Context, listener: (Int) -> Unit) {
    // Each layout keeps its own page.
    var currentPage = 1 //初始化页数
    this.setRefreshHeader(ClassicsHeader(context))//设置 Header
    this.setRefreshFooter(ClassicsFooter(context))//设置 Footer

    this.setOnRefreshListener {
        currentPage = 1
        listener.invoke(currentPage)
    }
    this.setOnLoadMoreListener {
        // Example: with totalPage 3, the third load-more raises the page to 4 and ends loading
        // instead of calling the listener.
        currentPage++
        if (currentPage > totalPage) {
            finishLoadMore(500)
            finishLoadMoreWithNoMoreData()
        } else {
            listener.invoke(currentPage)
        }
    }
    this.setEnableLoadMoreWhenContentNotFull(true)

}
