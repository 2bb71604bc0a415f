/*
 * ARouter calls inject when the activity runs ARouter.getInstance().inject(this). It then copies
 * the two string extras into the activity's public fields.
 */
package com.jalbevo.minebiz.order.detail.trans

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/** Copies the route extras into [TransListActivity]; ARouter finds this class by its name. */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
class `TransListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException for any other target type.
        val substitute = target as TransListActivity
        // Keys must match the extra names the caller used when it built the route.
        substitute.deliveryCompany = substitute.intent.getStringExtra("deliveryCompany")
        substitute.deliverySn = substitute.intent.getStringExtra("deliverySn")
    }
}
