package com.jalbevo.minebiz.address

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter looks this injector up by the activity's class name plus "$$ARouter$$Autowired"
class `AddressEditActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as AddressEditActivity
        substitute.id = substitute.intent.getStringExtra("id") ?: substitute.id
    }
}
