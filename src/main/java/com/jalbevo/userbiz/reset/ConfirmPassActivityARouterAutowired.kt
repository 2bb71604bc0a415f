/*
 * Copies the phone, identifyCode and password extras from the launching intent into
 * ConfirmPassActivity's public fields when ARouter.inject is called on that activity.
 */
package com.jalbevo.userbiz.reset

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Fills the activity's fields from the intent extras; ARouter finds this class by its name.
 */
class `ConfirmPassActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null;

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Throws ClassCastException if inject receives anything other than a ConfirmPassActivity.
        val substitute = target as ConfirmPassActivity
        // getStringExtra returns null when the extra is absent, replacing the empty-string
        // default.
        substitute.phone = substitute.intent.getStringExtra("phone")
        substitute.identifyCode = substitute.intent.getStringExtra("identifyCode")
        substitute.password = substitute.intent.getStringExtra("password")
    }
}
