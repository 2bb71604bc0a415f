package com.jalbevo.pay.callback;

/** Outcome of one payment; exactly one method is called, on the main thread. */
public interface IPayCallback {
    /** failed() code when the payment could not be started (no activity, WeChat missing, request refused). */
    int CODE_NOT_STARTED = -100;

    void success();

    /** code is the channel's own: Alipay's resultStatus (e.g. 4000) or WeChat's errCode (e.g. -1). */
    void failed(int code, String msg);

    void cancel();
}
