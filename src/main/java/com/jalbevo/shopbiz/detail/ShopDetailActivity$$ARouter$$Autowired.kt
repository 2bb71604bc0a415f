/*
 * Runs when ARouter injects into a ShopDetailActivity: it looks up ARouter's serialization
 * service, then copies the intent's "id" string extra into the activity's productId.
 */
package com.jalbevo.shopbiz.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ShopDetailActivity$$ARouter$$Autowired` : ISyringe {
    private lateinit var serializationService: SerializationService

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: ShopDetailActivity = target as ShopDetailActivity

        // The launching intent must carry a string extra named "id", and the target must be a
        // ShopDetailActivity.
        substitute.productId = substitute.intent.getStringExtra("id")!!
    }
}
