/*
 * Fills OrderActivity.position from the launching intent's "position" int extra. When the extra is
 * absent, the field keeps its current value as the default. OrderActivity triggers this through
 * ARouter's inject.
 */
package com.jalbevo.minebiz.order

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter looks this class up by name when injecting OrderActivity.
 */
class `OrderActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if inject receives anything other than an OrderActivity.
        val substitute = target as OrderActivity
        substitute.position = substitute.intent.getIntExtra(
            "position",
            substitute.position
        )

    }

}
