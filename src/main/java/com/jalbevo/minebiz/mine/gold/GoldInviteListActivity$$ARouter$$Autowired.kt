package com.jalbevo.minebiz.mine.gold

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter looks this injector up by the activity's class name plus "$$ARouter$$Autowired"
class `GoldInviteListActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as GoldInviteListActivity
        substitute.type = substitute.intent.getStringExtra("type") ?: substitute.type
        substitute.num = substitute.intent.getStringExtra("num") ?: substitute.num
    }
}
