package com.jalbevo.minebiz.web

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter looks this injector up by the activity's class name plus "$$ARouter$$Autowired"
class `CommonWebNoTitleActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as CommonWebNoTitleActivity
        substitute.showUrl = substitute.intent.getStringExtra("showUrl") ?: substitute.showUrl
        substitute.webTitle = substitute.intent.getStringExtra("title") ?: substitute.webTitle
        substitute.hasTitle = substitute.intent.getBooleanExtra("hasTitle", substitute.hasTitle)
    }
}
