package com.jalbevo.shopbiz.coin.order.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter looks this class up by name when injecting the activity's extras.
class `CoinOrderDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as CoinOrderDetailActivity
    // The extra "id" fills orderId. A missing "state" keeps the default 0, though the loaded detail
    // replaces it later.
    substitute.orderSn = target.intent.getStringExtra("orderSn")
    substitute.orderId = target.intent.getStringExtra("id")
    substitute.state = target.intent.getIntExtra("state", substitute.state)
  }
}
