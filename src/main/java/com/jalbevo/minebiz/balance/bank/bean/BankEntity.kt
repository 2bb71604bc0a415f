package com.jalbevo.minebiz.balance.bank.bean

/**
 * All fields are var, so select can be flipped in place.
 */
data class BankEntity(
    //银行名称，"xx银行"
    var name:String,
    //提示信息
    var tips:String,
    //图标资源
    var resId:Int,
    //是否选中
    var select:Boolean
)
