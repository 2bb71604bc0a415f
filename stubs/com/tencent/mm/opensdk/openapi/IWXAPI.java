// Part of the stand-in for the WeChat open SDK (billing, not rebuilt); see WXAPIFactory.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /**
     * Stand-in only: where the answer to sendReq goes. The real SDK has no such method; WeChat answers
     * through the app's wxapi.WXPayEntryActivity instead.
     */
    void setResponseHandler(IWXAPIEventHandler handler);
}
