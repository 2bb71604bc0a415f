/*
 * Fills SubBranchActivity's bankTitle from the launching intent's "bankTitle" string extra when
 * ARouter injection runs for that activity.
 */
package com.jalbevo.minebiz.balance.withdraw.subbranch

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SubBranchActivity$$ARouter$$Autowired` : ISyringe {
    //声明解析属性注解的接口 
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a SubBranchActivity, because any other object makes this cast throw.
        val substitute: SubBranchActivity = target as SubBranchActivity
        substitute.bankTitle = substitute.intent.getStringExtra("bankTitle");
    }
}
