// Stands in for the WeChat open SDK's WXAPIFactory and IWXAPI (billing, not rebuilt). Its IWXAPI
// always answers a payment unpaid: errCode -1 (failed), unless a test has set WXAPIFactory.paid.
// The answer goes straight to the handler given to setResponseHandler, posted on the main looper.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public class WXAPIFactory {
    /** Only test code sets this; while true every payment answers errCode 0 (paid). */
    public static boolean paid;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            private IWXAPIEventHandler handler;

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                IWXAPIEventHandler target = handler;
                if (target == null) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = paid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM;
                resp.errStr = paid ? null : "支付失败";
                resp.transaction = req.transaction;
                new Handler(Looper.getMainLooper()).post(() -> target.onResp(resp));
                return true;
            }

            @Override
            public void setResponseHandler(IWXAPIEventHandler h) {
                handler = h;
            }
        };
    }
}
