/*
 * Fills SetPayPasswordActivity's fields from its launch Intent when ARouter injects it.
 */
package com.jalbevo.userbiz.set

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
class `SetPayPasswordActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Called through ARouter inject on the activity. The cast means a target of any other type
     * throws ClassCastException. A missing "phone" extra keeps the field's current value, which
     * defaults to "".
     */
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        val substitute = target as SetPayPasswordActivity
        substitute.phone = substitute.intent.getStringExtra("phone") ?: substitute.phone
    }
}
