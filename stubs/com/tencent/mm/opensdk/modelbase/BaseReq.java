// Part of the stand-in for the WeChat open SDK (billing, not rebuilt); see WXAPIFactory.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
