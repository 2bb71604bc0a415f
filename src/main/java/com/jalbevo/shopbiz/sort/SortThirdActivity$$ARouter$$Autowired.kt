package com.jalbevo.shopbiz.sort

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter looks this injector up by the activity's class name plus "$$ARouter$$Autowired"
class `SortThirdActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as SortThirdActivity
        substitute.id = substitute.intent.getStringExtra("id") ?: substitute.id
        substitute.name = substitute.intent.getStringExtra("name") ?: substitute.name
    }
}
