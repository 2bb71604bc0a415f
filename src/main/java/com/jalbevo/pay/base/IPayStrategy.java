package com.jalbevo.pay.base;

import android.app.Activity;

import com.jalbevo.pay.callback.IPayCallback;

/** One payment channel. The answer reaches the callback once, on the main thread. */
public interface IPayStrategy<T extends IPayInfo> {
    void pay(Activity activity, T payInfo, IPayCallback callback);
}
