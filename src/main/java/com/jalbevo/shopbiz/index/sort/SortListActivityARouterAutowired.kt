package com.jalbevo.shopbiz.index.sort

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * DESC    自动注入类
 */
class `SortListActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null


    /**
     * Copies the route's string extras into the activity's fields by matching key; an absent extra
     * keeps the field's default. priceSort and ifor are not set here and keep their defaults.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SortListActivity
        substitute.cid = substitute.intent.getStringExtra("cid") ?: substitute.cid
        substitute.kw = substitute.intent.getStringExtra("kw") ?: substitute.kw
        substitute.title = substitute.intent.getStringExtra("title") ?: substitute.title
        substitute.composite = substitute.intent.getStringExtra("composite") ?: substitute.composite
        substitute.newStatus = substitute.intent.getStringExtra("newStatus") ?: substitute.newStatus
        substitute.bid = substitute.intent.getStringExtra("bid") ?: substitute.bid
        substitute.mt = substitute.intent.getStringExtra("mt") ?: substitute.mt
    }
}
