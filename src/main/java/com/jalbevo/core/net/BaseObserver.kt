/*
 * Turns an RxJava stream of BaseResponse into callbacks. Code 0 calls onSuccess with the data only
 * when data is non-null, then always calls onResSuccess. Code 403 opens the login route, and any
 * other code or a stream error reaches onErr with a message.
 */
package com.jalbevo.core.net

import android.util.Log

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

// 处理返回的正常数据实体
abstract class BaseObserver<T: Any?> : Observer<BaseResponse<T>> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: BaseResponse<T>) {
        // A 403 response calls none of the subclass callbacks, so a subclass waiting on onSuccess
        // or onErr hears nothing for it.
        when(t.code) {
            0 -> {
                if (t.data == null) {
                    onResSuccess(t)
                } else {
                    onSuccess(t.data!!)
                    onResSuccess(t)
                }
            }
            403 -> {
                ARouter.getInstance().build(
                    "/user/JinZhi/LoginActivity"
                ).navigation()
            }
            else -> {
                onErr(t.message)
            }
        }
    }

    override fun onError(e: Throwable) {
        Log.e("err", e.message)

        onErr(RetrofitException.retrofitException(e).message!!)
    }

    override fun onComplete() {

    }

    abstract fun onSuccess(result: T) // 转化data成功

    open fun onResSuccess(t: BaseResponse<T>) {} // BaseResponse型数据处理，如获取code等信息

    abstract fun onErr(err: String) // 异常数据处理

}
