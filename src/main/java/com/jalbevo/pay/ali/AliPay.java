package com.jalbevo.pay.ali;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.jalbevo.pay.base.IPayStrategy;
import com.jalbevo.pay.callback.IPayCallback;

import java.util.Map;

/** Pays through the Alipay SDK's PayTask. */
public class AliPay implements IPayStrategy<AlipayInfoImpli> {
    private static final String PAID = "9000";
    private static final String CANCELLED = "6001";

    @Override
    public void pay(Activity activity, AlipayInfoImpli payInfo, IPayCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // payV2 blocks until the user leaves the cashier, so it must not run on the main thread.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(payInfo.getOrderInfo(), true);
            main.post(() -> deliver(result, callback));
        }, "alipay").start();
    }

    private static void deliver(Map<String, String> result, IPayCallback callback) {
        String status = result == null ? null : result.get("resultStatus");
        if (PAID.equals(status)) {
            callback.success();
        } else if (CANCELLED.equals(status)) {
            callback.cancel();
        } else {
            // "8000"/"6004" (result unknown) count as failed here; the order's real state is the server's.
            String memo = result == null ? null : result.get("memo");
            callback.failed(toCode(status), TextUtils.isEmpty(memo) ? "支付失败" : memo);
        }
    }

    private static int toCode(String status) {
        try {
            return Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return IPayCallback.CODE_NOT_STARTED;
        }
    }
}
