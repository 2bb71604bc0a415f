package com.jalbevo.pay;

import android.app.Activity;

import com.jalbevo.pay.base.IPayInfo;
import com.jalbevo.pay.base.IPayStrategy;
import com.jalbevo.pay.callback.IPayCallback;

/** Entry point of the app's payments: hands the order to the chosen channel. */
public final class EasyPay {
    private EasyPay() {
    }

    /** activity may be null when a fragment is detached; the payment then fails without starting. */
    public static <T extends IPayInfo> void pay(IPayStrategy<T> strategy, Activity activity, T payInfo,
                                                IPayCallback callback) {
        if (activity == null || activity.isFinishing()) {
            callback.failed(IPayCallback.CODE_NOT_STARTED, "支付页面已关闭");
            return;
        }
        strategy.pay(activity, payInfo, callback);
    }
}
