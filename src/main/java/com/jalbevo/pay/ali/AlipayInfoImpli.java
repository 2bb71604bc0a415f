package com.jalbevo.pay.ali;

import com.jalbevo.pay.base.IPayInfo;

/** Alipay app-pay order: the signed order string built from the server's payData. */
public class AlipayInfoImpli implements IPayInfo {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
