/*
 * Starts a WeChat app payment and reports its outcome. pay copies the order fields into a PayReq,
 * sends it and parks the caller's callback in the field of the one shared instance. onResp later
 * takes that callback and maps the response code onto success, cancel or failed. pay has to run
 * first; an onResp with nothing parked does nothing.
 */
package com.jalbevo.pay.wechat.wxpay;

import android.app.Activity;
import android.text.TextUtils;

import com.jalbevo.pay.base.IPayStrategy;
import com.jalbevo.pay.callback.IPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays through the WeChat open SDK. WeChat answers later, in onResp, on the main thread; one payment
 * is pending at a time, and a new one replaces the callback of the old.
 */
public class WXPay implements IPayStrategy<WXPayInfoImpli>, IWXAPIEventHandler {
    private static final WXPay INSTANCE = new WXPay();

    private IPayCallback callback;

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }

    @Override
    public void pay(Activity activity, WXPayInfoImpli payInfo, IPayCallback callback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), payInfo.getAppid());
        api.registerApp(payInfo.getAppid());
        // Without the app installed nothing is sent and no callback is stored.
        if (!api.isWXAppInstalled()) {
            callback.failed(IPayCallback.CODE_NOT_STARTED, "未安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = payInfo.getAppid();
        req.partnerId = payInfo.getPartnerid();
        req.prepayId = payInfo.getPrepayId();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNonceStr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();

        // Stored before sending. If sendReq reports the request was not sent, the field is cleared
        // again, so a later onResp cannot answer this caller a second time.
        this.callback = callback;
        api.setResponseHandler(this);
        if (!api.sendReq(req)) {
            this.callback = null;
            callback.failed(IPayCallback.CODE_NOT_STARTED, "微信支付请求未发出");
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Taking and clearing the field first means each stored callback gets at most one answer,
        // even if onResp runs again.
        IPayCallback target = callback;
        callback = null;
        if (target == null) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            target.success();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            target.cancel();
        } else {
            target.failed(resp.errCode, TextUtils.isEmpty(resp.errStr) ? "支付失败" : resp.errStr);
        }
    }
}
