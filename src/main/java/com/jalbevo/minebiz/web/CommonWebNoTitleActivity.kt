package com.jalbevo.minebiz.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.minebiz.R

/**
 * Shows showUrl in a WebView (customer service, banner links). With hasTitle the common bar shows
 * title (or the page's own title when none is passed); without it the page fills the screen.
 */
class CommonWebNoTitleActivity : BaseActivity<ViewModel>() {

    companion object {
        private const val REQUEST_FILE = 1001
    }

    @Autowired
    @JvmField
    var showUrl: String = ""

    // Named apart from Activity.getTitle()/setTitle().
    @Autowired(name = "title")
    @JvmField
    var webTitle: String = ""

    @Autowired
    @JvmField
    var hasTitle: Boolean = false

    private lateinit var wbContent: WebView
    private lateinit var pbProgress: ProgressBar

    // Pending file chooser answers: the single-Uri one for old WebViews, the array one otherwise.
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessages: ValueCallback<Array<Uri>>? = null

    override fun getLayoutId(): Int = R.layout.mine_activity_web

    // Runs inside super.onCreate, before initView injects the extras, so it reads the intent.
    override fun hasCommonBar(): Boolean = intent.getBooleanExtra("hasTitle", false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        ARouter.getInstance().inject(this)
        if (hasTitle) {
            setMainTitle(webTitle)
            setBackListener(View.OnClickListener { onBackPressed() })
        }
        wbContent = findViewById(R.id.wbContent)
        pbProgress = findViewById(R.id.pbProgress)

        val settings = wbContent.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true

        wbContent.webViewClient = object : WebViewClient() {
            // http(s) pages stay in this WebView; other schemes (tel:, app links) go to the system.
            // The String form is the one called below API 24; newer WebViews route to it too.
            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false
                }
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                }
                return true
            }
        }

        val chromeClient = PictureChromeClient()
        chromeClient.setOpenFileChooserCallBack(object : PictureChromeClient.OpenFileChooserCallBack {
            override fun openFileChooserCallBack(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
                uploadMessage = uploadMsg
                openChooser(acceptType)
            }

            override fun showFileChooserCallBack(
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: WebChromeClient.FileChooserParams?
            ) {
                // The WebView expects one answer per request, so an unanswered one is closed first.
                uploadMessages?.onReceiveValue(null)
                uploadMessages = filePathCallback
                openChooser(fileChooserParams?.acceptTypes?.firstOrNull { it.contains("/") })
            }

            override fun showProgress(newProgress: Int) {
                pbProgress.progress = newProgress
                pbProgress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun showTitle(title: String?) {
                if (hasTitle && TextUtils.isEmpty(webTitle) && title != null) {
                    setMainTitle(title)
                }
            }
        })
        wbContent.webChromeClient = chromeClient

        wbContent.loadUrl(showUrl)
    }

    private fun openChooser(acceptType: String?) {
        val type = if (TextUtils.isEmpty(acceptType)) "*/*" else acceptType!!
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(type)
        try {
            startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE)
        } catch (e: ActivityNotFoundException) {
            answerChooser(null)
        }
    }

    private fun answerChooser(uri: Uri?) {
        uploadMessages?.onReceiveValue(uri?.let { arrayOf(it) })
        uploadMessage?.onReceiveValue(uri)
        uploadMessages = null
        uploadMessage = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FILE) {
            // A cancelled pick still has to be answered, with null.
            answerChooser(if (resultCode == Activity.RESULT_OK) data?.data else null)
        }
    }

    override fun onBackPressed() {
        if (wbContent.canGoBack()) {
            wbContent.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        (wbContent.parent as? ViewGroup)?.removeView(wbContent)
        wbContent.destroy()
        super.onDestroy()
    }

    override fun createViewModel(): ViewModel? {
        return null
    }
}
