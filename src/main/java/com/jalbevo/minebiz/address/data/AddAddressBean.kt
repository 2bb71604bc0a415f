/*
 * Mutable holder for an address being created or edited, sent by addReceiver and editReceiver
 * after toVersionParams. Every field defaults to empty or false, except v and st.
 */
package com.jalbevo.minebiz.address.data

data class AddAddressBean(
    var id: String = "",
    var isDefault: Boolean = false,
    var receiverAddress: String = "",
    var receiverAreaCode: String = "",
    var receiverCity: String = "",
    var receiverCityCode: String = "",
    var receiverName: String = "",
    var receiverPhone: String = "",
    var receiverProvince: String = "",
    var receiverProvinceCode: String = "",
    var v: String = "1.0",
    var st: String = "2",
    var receiverArea: String = ""
)
