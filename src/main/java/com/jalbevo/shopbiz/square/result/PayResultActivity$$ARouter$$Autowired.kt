/*
 * Fills PayResultActivity's payState from the launching intent's "payState" boolean extra when
 * ARouter injects the activity.
 */
package com.jalbevo.shopbiz.square.result

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `PayResultActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The field's current value is passed as the default, so a missing extra leaves payState
        // unchanged (false unless set earlier).
        val substitute = target as PayResultActivity?
        substitute!!.payState = substitute.intent.getBooleanExtra("payState", substitute.payState)
    }
}
