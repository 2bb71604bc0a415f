// Stands in for the Alipay SDK's PayTask (billing, not rebuilt). It always answers unpaid:
// resultStatus "4000" (payment failed), unless a test has set PayTask.paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Only test code sets this; while true every payment answers "9000" (paid). */
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("memo", paid ? "" : "支付失败");
        result.put("result", "");
        return result;
    }
}
