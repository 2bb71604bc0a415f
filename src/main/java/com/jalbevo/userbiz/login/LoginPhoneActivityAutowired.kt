/*
 * Copies the "phone" and "openId" intent extras into a LoginPhoneActivity when its initView calls
 * ARouter.inject. Missing extras set the fields to null, and any other target type makes the cast
 * throw.
 */
package com.jalbevo.userbiz.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this injector up by the activity's class name plus "$$ARouter$$Autowired"
class `LoginPhoneActivity$$ARouter$$Autowired` :ISyringe{
  private  var serializationService:SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var substitute = target as LoginPhoneActivity
        substitute.phone = substitute.intent.getStringExtra("phone")
        substitute.openId = substitute.intent.getStringExtra("openId")
    }

}
