package com.jalbevo.shopbiz.coin.detail

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter looks this injector up by the activity's class name plus "$$ARouter$$Autowired"
class `CoinDetailActivity$$ARouter$$Autowired` : ISyringe {

    override fun inject(target: Any?) {
        val substitute = target as CoinDetailActivity
        substitute.productId = substitute.intent.getStringExtra("id") ?: substitute.productId
        substitute.virtualStock = substitute.intent.getIntExtra("virtualStock", substitute.virtualStock)
    }
}
