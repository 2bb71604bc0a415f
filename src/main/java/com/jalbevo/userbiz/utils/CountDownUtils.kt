/*
 * Starts a 60-second resend countdown on the given TextView as soon as an instance is built.
 * Clicks are disabled while it runs, and an underlined, clickable resend label is restored when it
 * ends.
 */
package com.jalbevo.userbiz.utils

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.jalbevo.ui.utils.CommonSpannableString
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountDownUtils(textview: TextView, mContext: Context) {
    private val count = 60.toLong()

    init {
        // interval emits 0, 1, 2 and so on each second, starting at once. take(61) keeps 0 to 60,
        // and map turns them into 60 down to 0, so the label counts from 60 to 0 before onComplete
        // runs.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(Function<Long, Long> { aLong -> count - aLong })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Long) {
                        textview.text = "再次发送 $t s"
                        textview.setTextColor(Color.parseColor("#4d3c3c43"))
                        textview.isClickable =  false
                    }

                    override fun onComplete() {
                        textview.text = CommonSpannableString(mContext, "再次发送验证码").underline()
                        textview.setTextColor(Color.parseColor("#BCA47C"))
                        textview.isClickable =  true
                    }

                    override fun onError(e: Throwable) {

                    }

                })
    }
}
