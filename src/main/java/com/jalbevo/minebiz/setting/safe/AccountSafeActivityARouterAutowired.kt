/*
 * inject casts its target to AccountSafeActivity, so any other target throws ClassCastException.
 */
package com.jalbevo.minebiz.setting.safe

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Copies the intent extras into AccountSafeActivity's autowired fields.
class `AccountSafeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AccountSafeActivity
    // Both booleans fall back to the field's current value when the extra is absent. phone is
    // always overwritten.
    substitute.payPWSetStatus = substitute.intent.getBooleanExtra("payPWSetStatus",
        substitute.payPWSetStatus)
    substitute.loginPWSetStatus = substitute.intent.getBooleanExtra("loginPWSetStatus",
        substitute.loginPWSetStatus)
    substitute.phone = substitute.intent.getStringExtra("phone")
  }
}
