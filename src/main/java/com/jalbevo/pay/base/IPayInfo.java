package com.jalbevo.pay.base;

/** What a payment strategy needs to start one payment. */
public interface IPayInfo {
}
