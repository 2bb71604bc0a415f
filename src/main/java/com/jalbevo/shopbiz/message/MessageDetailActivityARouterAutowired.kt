/*
 * Copies the string extra "id" from the activity's intent into MessageDetailActivity.id when
 * ARouter.inject is called.
 */
package com.jalbevo.shopbiz.message

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the activity's class name plus "$$ARouter$$Autowired"
public class `MessageDetailActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a MessageDetailActivity, because any other object makes this cast
        // throw ClassCastException.
        val substitute = target as MessageDetailActivity
        substitute.id = substitute.intent.getStringExtra("id")
    }
}
