/*
 * Copies the orderSn, id and state intent extras into an OrderDetailActivity when ARouter
 * injection runs; the target must be that activity or the cast throws.
 */
package com.jalbevo.minebiz.order.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 自动注入
 */
class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as OrderDetailActivity).also {
            it.orderSn =  it.intent.getStringExtra("orderSn")
            it.id =  it.intent.getStringExtra("id")
            // A missing state extra keeps the field's current value.
            it.state =  it.intent.getIntExtra("state", it.state)
        }
    }
}
