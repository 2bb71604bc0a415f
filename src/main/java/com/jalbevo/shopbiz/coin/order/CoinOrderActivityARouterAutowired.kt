/*
 * Reads the "position" int extra from CoinOrderActivity's intent into its position field, falling
 * back to the field's current value when the extra is absent, whenever the activity asks ARouter
 * to inject itself.
 */
package com.jalbevo.shopbiz.coin.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this class by name when injecting extras into CoinOrderActivity
class `CoinOrderActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as CoinOrderActivity
        substitute.position = substitute.intent.getIntExtra("position", substitute.position)
    }
}
