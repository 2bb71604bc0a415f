/*
 * Shows one announcement: a title, a line with the name and the creation date with the date
 * coloured, and the HTML body in a WebView. initView must inject the route extras first, because
 * id stays empty until ARouter fills it and messageDetail(id) uses it right away. The detail then
 * arrives through LiveData, and error text is shown as a toast.
 */
package com.jalbevo.shopbiz.message

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.formatDay
import com.jalbevo.core.utils.getNewData
import com.jalbevo.core.utils.toast
import com.jalbevo.shopbiz.R
import com.jalbevo.shopbiz.message.bean.MessageDetailPOJO
import com.jalbevo.ui.utils.CommonSpannableString
import kotlinx.android.synthetic.main.shop_activity_message_detail.*

/**
 * 消息详情
 * */
class MessageDetailActivity : BaseActivity<MessageViewModel>() {

    @JvmField
    @Autowired
    var id = ""

    override fun getLayoutId() = R.layout.shop_activity_message_detail

    override fun initView() {
        ARouter.getInstance().inject(this@MessageDetailActivity)
        setMainTitle("公告")
        viewModel?.apply {
            messageDetail(id)
        }

        viewModel?.run {
            errMsg.observe(this@MessageDetailActivity, Observer { toast(it) })
            detail.observe(this@MessageDetailActivity, Observer {
                toSetNetData(it)
            })
        }
    }

    private fun toSetNetData(it: MessageDetailPOJO?) {
        // Nothing is shown when the detail is null.
        it?.run {
            tvTipTitle.text = it.name
            val s = "${it.name} ${formatDay(it.createTime)}"
            val format = formatDay(it.createTime)
            // first(format) colours the first match of the date text in s, which is the date after
            // the name unless the name itself contains that text.
            tvTips.text = CommonSpannableString(this@MessageDetailActivity, s)
                    .first(format).textColor(R.color.color_bcb)

            wbContent.apply {

                settings.apply {
                    // A wide viewport with overview mode lays the page out to the WebView's width,
                    // and textZoom 100 keeps the text at normal scale.
                    useWideViewPort = true
                    displayZoomControls = false
                    loadWithOverviewMode=true
                    domStorageEnabled = true
                    textZoom = 100

                }
                settings.apply {
                    useWideViewPort = true
                }
                // The note is passed through getNewData and loaded as UTF-8 HTML with no base URL.
                loadDataWithBaseURL(null, getNewData(it.note), "text/html", "utf-8", null)
            }

        }
    }

    override fun createViewModel(): MessageViewModel =
            ViewModelProviders.of(this).get(MessageViewModel::class.java)
}
