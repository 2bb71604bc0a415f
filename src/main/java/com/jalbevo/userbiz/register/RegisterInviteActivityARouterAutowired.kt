/*
 * Injects route extras into RegisterInviteActivity by copying the phone and openId strings from
 * its launch intent.
 */
package com.jalbevo.userbiz.register

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `RegisterInviteActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Casting fails for any other target type. A missing extra sets the field to null,
        // replacing its initial value.
        val substitute = target as RegisterInviteActivity
        substitute.phone = substitute.intent.getStringExtra("phone")
        substitute.openId = substitute.intent.getStringExtra("openId")
    }
}
