/*
 * Launch screen that asks for phone state, location and storage permissions, sets up analytics,
 * then routes to login or home. The permission result arrives asynchronously through
 * RxPermissions, so logIn runs only after the user answers, whichever way they answer.
 */
package com.jalbevo.jinzhi.splash

import android.Manifest
import android.text.TextUtils

import androidx.lifecycle.ViewModel

import com.alibaba.android.arouter.launcher.ARouter
import com.gbm.gpmisdk.start.Start
import com.gyf.immersionbar.ImmersionBar
import com.tbruyelle.rxpermissions2.RxPermissions
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.jalbevo.core.base.BaseActivity
import com.jalbevo.core.utils.EasySP
import com.jalbevo.jinzhi.R
import com.jalbevo.route.RouteUtils

class SplashActivity : BaseActivity<ViewModel>() {
    override fun hasCommonBar(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun createViewModel(): ViewModel? {
        return null
    }

    override fun initView() {
        ImmersionBar.with(this)
            .fullScreen(true)
            .init()
        val permissionsRequest = RxPermissions(this)
        // request emits one Boolean, which is true only when all four permissions are granted.
        permissionsRequest.request(
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION
        ).subscribe { granted: Boolean ->
            if (granted) {
                // The Start SDK is started only when every permission is granted. Analytics setup
                // and logIn run in both branches.
                Start().start(this)
                UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null)
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
                logIn()
            } else {
                UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null)
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
                logIn()
            }
        }
    }

    fun logIn() {
        val easySPUtils = EasySP.init(this)
        // A missing TOKEN falls back to the empty default, and an empty token sends the user to
        // login.
        val token = easySPUtils["TOKEN", ""].toString()
        if (TextUtils.isEmpty(token)) {
            //登录
            ARouter.getInstance().build(RouteUtils.LoginActivity).navigation()
            // Both branches finish after navigating, so pressing back from login or home does not
            // return to the splash.
            finish()
        } else {
            //跳转到首页
            ARouter.getInstance().build(RouteUtils.HomeActivity).navigation()
            finish()
        }
    }
}
