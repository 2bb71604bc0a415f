/*
 * Base screen that keeps every created activity in a shared list, can wrap the subclass layout in
 * a common title bar, and runs a fixed startup order. onCreate adds the activity to the list,
 * builds the loading dialog, sets the content, styles the status bar, then calls createViewModel,
 * initData and initView in that order. The title-bar helpers work only when hasCommonBar returns
 * true, because only that path assigns the bar views. onDestroy removes the activity from the list
 * that finishAll walks.
 */
package com.jalbevo.core.base

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.gyf.immersionbar.ImmersionBar
import com.jalbevo.ui.LoadingProgressDialog
import com.jalbevo.ui.R

abstract class BaseActivity<T> : AppCompatActivity() {
    private var backListener: OnClickListener? = null
    private lateinit var flContent: FrameLayout
    private  var loadingProgressDialog: LoadingProgressDialog?=null
    // Its JVM getter is renamed so that getViewModel() below can stand beside it.
    @get:JvmName("viewModelValue")
    var viewModel: T?=null
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvRight: TextView

    companion object {
        /**
         * Every open activity, so that finishAll closes them all.
         */
        private val sActivities: MutableList<Activity> = mutableListOf()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removed again in onDestroy, so the list holds only activities that have not been
        // destroyed.
        sActivities.add(this)
        loadingProgressDialog = LoadingProgressDialog.createDialog(this)
        val view: View
        // When hasCommonBar is false, flContent, ivBack, tvTitle and tvRight stay uninitialized,
        // so setBackListener, setMainTitle, setRightText and setRightImg would throw
        // UninitializedPropertyAccessException.
        if (hasCommonBar()) {
            setContentView(R.layout.activity_base)
            flContent = findViewById(R.id.flContent)
            view = LayoutInflater.from(this).inflate(getLayoutId(), null)
            flContent.addView(view)
            ivBack = findViewById(R.id.ivBack)
            tvTitle = findViewById(R.id.tvTitle)
            tvRight = findViewById(R.id.tvRight)
            ivBack.setOnClickListener { finish() }
        } else {
            setContentView(getLayoutId())
        }
        ImmersionBar.with(this).statusBarColorInt(Color.WHITE).statusBarDarkFont(true)
            .fitsSystemWindows(true).init()
        // Runs after setContentView, so createViewModel, initData and initView all run with the
        // layout already in place; initData comes before initView.
        viewModel=createViewModel()
        initData()
        initView()
    }
    fun showLoadDialog() {
        // A dialog that is not showing is replaced with a fresh one before show, while one already
        // showing is kept.
        if (!loadingProgressDialog!!.isShowing) {
            loadingProgressDialog = null
            loadingProgressDialog = LoadingProgressDialog.createDialog(this)
        }
        if (!isFinishing) loadingProgressDialog!!.show()
    }

    fun hideLoadDialog() {
        if (!isFinishing)
            loadingProgressDialog!!.dismiss()
    }



    fun setBackListener(listener: OnClickListener) {
        backListener = listener
        ivBack.setOnClickListener(listener)
    }

    open fun setMainTitle(title: String?) {
        tvTitle.text = title
    }

    open fun setRightText(text: String, clickListener: OnClickListener) {
        tvRight.text = text
        tvRight.setOnClickListener(clickListener)
    }

    open fun setRightImg(resourceId: Int, clickListener: OnClickListener) {
        tvRight.setBackgroundResource(resourceId)
        tvRight.setOnClickListener(clickListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        sActivities.remove(this)
    }

    fun getViewModel(): T? = viewModel

   fun finishAll() {
        // Iterates over a copy so the shared list can change without disturbing the loop.
        for (activity in sActivities.toList()) {
            if (!activity.isFinishing) {
                activity.finish()
                // Passing 0, 0 closes each activity with no transition animation.
                activity.overridePendingTransition(0, 0)
            }
        }
    }

    /**
     * Subclasses return false to use their own layout without the shared title bar.
     */
    open fun hasCommonBar(): Boolean {
        return true
    }

    abstract fun getLayoutId(): Int
    abstract fun createViewModel(): T?
    abstract fun initView()
    open fun initData() {}

}
