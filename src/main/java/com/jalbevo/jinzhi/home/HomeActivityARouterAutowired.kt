/*
 * ARouter injector for HomeActivity. inject casts its target to HomeActivity and sets position
 * from the "position" int extra, keeping the field's current value when the extra is absent.
 */
package com.jalbevo.jinzhi.home

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `HomeActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(
                SerializationService::class.java
        )
        val substitute = `object` as HomeActivity
        substitute.position = substitute.getIntent().getIntExtra("position",
                substitute.position);
    }
}
