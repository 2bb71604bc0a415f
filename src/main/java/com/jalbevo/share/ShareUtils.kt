/*
 * Wraps a social SDK for app-wide setup, WeChat login and WeChat image sharing, and turns each SDK
 * state callback into a call to one of two Kotlin lambdas. initShare configures SocialSdk at
 * application level, and the helpers then go through its LoginManager and ShareManager. Each
 * helper is an Activity extension. The JvmName functions at the end expose them as plain top-level
 * functions.
 */
package com.jalbevo.share

import android.app.Activity
import android.app.Application
import com.zfy.social.core.SocialOptions
import com.zfy.social.core.SocialSdk
import com.zfy.social.core.listener.OnLoginStateListener
import com.zfy.social.core.listener.OnShareStateListener
import com.zfy.social.core.manager.LoginManager
import com.zfy.social.core.manager.ShareManager
import com.zfy.social.core.model.LoginResult
import com.zfy.social.core.model.ShareObj
import com.zfy.social.core.model.ShareResult

fun Application.initShare() {
    // Debug is on and tokens are set to expire after 24 hours. The arrow mipmap is given as the
    // fail image, and JSON goes through ShareGsonAdapter.
    SocialSdk.init(
            SocialOptions.Builder(this)
                    .debug(true)
                    .failImgRes(R.mipmap.icon_arrow_right)
                    .tokenExpiresHours(24)
                    .shareSuccessIfStay(true)
                    .jsonAdapter(ShareGsonAdapter()).build()
    )
}
// 201: WeChat login; states 2 success, 3 fail, 4 cancel
fun Activity.wxLogin(success: (String) -> Unit, err: (String) -> Unit) {
        LoginManager.login(this, 201, object : OnLoginStateListener {
            override fun onState(activity: Activity?, result: LoginResult?) {
                // A null result or any other state falls through the when, so neither lambda runs
                // and the caller gets no answer.
                when (result?.state) {
                    LoginResult.STATE_SUCCESS -> {
                        // Only the access_token string reaches the caller. A failure reaches err
                        // as text that begins with the login-failed message and includes the
                        // error.
                        success.invoke(result.accessToken.access_token)
                    }
                    LoginResult.STATE_FAIL -> {
                        err.invoke("登录失败 ${result.error.toString()}")
                    }
                    LoginResult.STATE_CANCEL -> {
                        err.invoke("登录取消")
                    }
                }
            }
        })
}

fun Activity.wxLoginCode(success: (String) -> Unit, err: (String) -> Unit) {
    LoginManager.login(this, 201, object : OnLoginStateListener {
        override fun onState(activity: Activity?, result: LoginResult?) {
            when (result?.state) {
                LoginResult.STATE_SUCCESS -> {
                    // Same flow as wxLogin, but success hands over the WeChat auth code instead of
                    // the access token.
                    success.invoke(result.wxAuthCode)
                }
                LoginResult.STATE_FAIL -> {
                    err.invoke("登录失败 ${result.error.toString()}")
                }
                LoginResult.STATE_CANCEL -> {
                    err.invoke("登录取消")
                }
            }
        }
    })
}

// 302: WeChat image share; states 2 success, 3 fail, 4 cancel
fun Activity.wxShareImg(path:String,success: (String) -> Unit, err: (String) -> Unit) {
    // Targets 302 with an image object built from path and a fixed title. Both failure and cancel
    // go to err, each with its own fixed message, and a null result calls nothing.
    ShareManager.share(
            this,
            302,
            ShareObj.buildImageObj(path, "章鱼哥分享"),
            object : OnShareStateListener {
                override fun onState(activity: Activity?, result: ShareResult?) {
                    when (result?.state) {
                        ShareResult.STATE_SUCCESS -> {
                            success.invoke("分享成功")
                        }
                        ShareResult.STATE_FAIL -> {
                            err.invoke("分享失败")
                        }
                        ShareResult.STATE_CANCEL -> {
                            err.invoke("分享取消")
                        }
                    }
                }
            }
    )
}

/**
 * Without JvmName, the extension's JVM signature initShare(Application) would clash with this
 * plain function.
 */
@JvmName("initShareOf") fun initShare(app: Application) = app.initShare()

/**
 * Same reason: both functions would compile to wxLoginCode(Activity, Function1, Function1).
 */
@JvmName("wxLoginCodeOf") fun wxLoginCode(activity: Activity, success: (String) -> Unit, err: (String) -> Unit) = activity.wxLoginCode(success, err)

/**
 * Both would compile to wxShareImg(Activity, String, Function1, Function1). The renamed version
 * lets callers that cannot use extensions pass the activity as an argument.
 */
@JvmName("wxShareImgOf") fun wxShareImg(mContext: Activity, image: String, onSuccess: (String) -> Unit, onFail: (String) -> Unit) =
    mContext.wxShareImg(image, onSuccess, onFail)
