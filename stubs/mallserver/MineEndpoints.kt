package mallserver

import com.google.gson.JsonObject

import java.security.MessageDigest
import java.text.SimpleDateFormat

/**
 * The mine endpoints of the stand-in server (MineApi: orders, after-sale, addresses, coupons).
 *
 * Order status, as the app's order screens read it: 0 unpaid, 1 paid (to ship), 2 shipped,
 * 3 received (to review), 4 completed, 5 closed (cancelled or not paid in time).
 * An order's lines are refunded by their own number: the order number + "-" + the line's index from 1.
 */
object MineEndpoints {
    /** An unpaid order closes this long after it was placed. */
    private const val PAY_WINDOW = 24 * 3600 * 1000L
    private val STATUS_NAMES = listOf("待付款", "待发货", "待收货", "待评价", "已完成", "已关闭")
    private val REFUND_NAMES = listOf("", "退款中", "退款成功", "退款拒绝")

    /** Logistics traces by delivery number, newest scan first (seed/mine.json). */
    private val traces = mutableMapOf<String, List<JsonObject>>()

    fun register() {
        MallServer.post("mine/myinfo") { call -> MallData.profile(call.me) }
        registerOrders()
        registerAddresses()
        // Coupons by status (1 usable, 2 used, 3 expired), newest first, one page.
        MallServer.post("mine/myCoupon") { call ->
            val status = call.int("status", -1)
            call.page(MallData.coupons.filter { it.userId == call.me.userId && it.status == status }
                .sortedByDescending { it.createTime }.map { coupon(it) })
        }
    }

    private fun registerOrders() {
        // Counts for the badges of the mine tab's order tools.
        MallServer.post("mine/myOrderCount") { call ->
            val mine = orders(call)
            mapOf(
                "myWaitPayCount" to mine.count { it.status == 0 }.toString(),
                "myPayedCount" to mine.count { it.status == 1 }.toString(),
                "myShippingCount" to mine.count { it.status == 2 }.toString(),
                "myWaitContentCount" to mine.count { it.status == 3 }.toString()
            )
        }
        // What VIP prices saved on the paid orders: original price + freight - coupon - paid.
        MallServer.post("mine/saveMoney") { call ->
            MallData.money(orders(call).filter { it.status in 1..4 }
                .sumOf { (it.totalAmount + it.freightAmount - it.couponAmount - it.payAmount).coerceAtLeast(0.0) })
        }
        // Orders by status ("" all), newest first, one page.
        MallServer.post("mine/list") { call ->
            val status = call.str("status")
            call.page(orders(call).filter { status.isEmpty() || it.status.toString() == status }
                .sortedByDescending { it.createTime }.map { listItem(it) })
        }
        MallServer.post("mine/detail") { call -> detail(order(call, call.str("orderSn"), call.str("id"))) }
        MallServer.post("mine/cancel") { call ->
            val order = order(call, call.need("orderSn", "订单号不能为空"), "")
            if (order.status != 0) throw Refused("只有待付款的订单可以取消")
            setStatus(order, 5)
            // The coupon the order used can be used again.
            MallData.coupons.find { it.id == order.couponId && it.userId == order.userId && it.status == 2 }
                ?.apply { status = 1; usedTime = null }
            "订单已取消"
        }
        MallServer.post("mine/repayOrder") { call ->
            val order = order(call, call.need("orderSn", "订单号不能为空"), call.str("orderId"))
            if (order.status != 0) throw Refused("订单不是待付款状态")
            mapOf("orderId" to (order.id.toLongOrNull() ?: order.id), "status" to order.status,
                "payData" to payData(order, call.str("payment")))
        }
        MallServer.post("mine/confirmOrder") { call ->
            val order = order(call, "", call.need("id", "订单id不能为空"))
            if (order.status != 2) throw Refused("只有已发货的订单可以确认收货")
            setStatus(order, 3)
            "已确认收货"
        }
        MallServer.post("mine/delete") { call ->
            val order = order(call, call.need("orderSn", "订单号不能为空"), "")
            if (order.status < 3) throw Refused("只有已收货、已完成或已关闭的订单可以删除")
            order.deleted = true
            "订单已删除"
        }
        // A refund asked for one line, by the line's own number.
        MallServer.post("mine/refund") { call ->
            val lineSn = call.need("orderSn", "订单号不能为空")
            val order = order(call, lineSn.substringBeforeLast("-"), "")
            val line = order.orderItemVOS.getOrNull((lineSn.substringAfterLast("-", "").toIntOrNull() ?: 0) - 1)
                ?: throw Refused("订单中没有这件商品")
            // As the order's cards offer it: paid, shipped or completed.
            if (order.status !in listOf(1, 2, 4)) throw Refused("该订单当前不能申请退款")
            if (line.refundStatus != 0) throw Refused("该商品已申请过退款")
            line.refundStatus = 1
            line.refundStatusName = REFUND_NAMES[1]
            "退款申请已提交"
        }
        // The trace of one of the user's deliveries.
        MallServer.post("mine/deliveryList") { call ->
            val sn = call.need("deliveryOrderSn", "物流单号不能为空")
            // A delivery number may also be a points-mall order's (its order page opens this screen).
            CoinEndpoints.trace(call.me.userId, sn)?.let { return@post it }
            if (orders(call).none { it.deliverySn == sn }) throw Refused("没有找到该物流单号")
            listOf(mapOf("id" to sn, "scanList" to traces[sn].orEmpty().mapIndexed { i, scan -> scan(sn, i, scan) }))
        }
    }

    private fun registerAddresses() {
        // The user's addresses, the default first.
        MallServer.post("mine/myReceiverList") { call ->
            MallData.addresses.filter { it.userId == call.me.userId }.sortedByDescending { it.isDefault }
        }
        MallServer.post("mine/getReceiver") { call -> address(call) }
        MallServer.post("mine/addReceiver") { call ->
            val now = System.currentTimeMillis()
            val address = Address(id = MallData.nextId(), userId = call.me.userId, createTime = now, userName = call.me.phone)
            fill(address, call)
            // A user's first address is the default one.
            if (MallData.addresses.none { it.userId == call.me.userId }) address.isDefault = true
            MallData.addresses += address
            onlyDefault(address)
            address
        }
        MallServer.post("mine/editReceiver") { call ->
            val address = address(call)
            fill(address, call)
            onlyDefault(address)
            "地址已保存"
        }
        MallServer.post("mine/deleteReceiver") { call ->
            MallData.addresses.remove(address(call))
            "地址已删除"
        }
    }

    /** Back to the seed. */
    fun reset() {
        traces.clear()
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm")
        for ((sn, list) in MallData.seed("mine").getAsJsonObject("traces").entrySet()) {
            traces[sn] = list.asJsonArray.map { scan ->
                scan.asJsonObject.apply { addProperty("date", time.parse(get("time").asString).time) }
            }
        }
        // A seeded order without a time was placed just now (an unpaid one then still waits for payment).
        MallData.orders.filter { it.createTime == 0L }.forEach { it.createTime = System.currentTimeMillis() - 600_000 }
    }

    /** The signed-in user's orders that are not deleted; unpaid ones past the pay window are closed first. */
    private fun orders(call: Call): List<Order> {
        val now = System.currentTimeMillis()
        MallData.orders.filter { it.status == 0 && now > it.createTime + PAY_WINDOW }.forEach { setStatus(it, 5) }
        return MallData.orders.filter { it.userId == call.me.userId && !it.deleted }
    }

    /** One of the user's orders, by number or else by id. */
    private fun order(call: Call, orderSn: String, id: String): Order =
        orders(call).find { if (orderSn.isNotEmpty()) it.orderSn == orderSn else it.id == id }
            ?: throw Refused("订单不存在")

    private fun setStatus(order: Order, status: Int) {
        order.status = status
        order.statusName = STATUS_NAMES[status]
    }

    private fun statusName(o: Order) = STATUS_NAMES.getOrElse(o.status) { o.statusName }

    private fun refundName(line: OrderLine) = REFUND_NAMES.getOrElse(line.refundStatus) { line.refundStatusName }

    /** In the shape of OrderItem (the order list). */
    private fun listItem(o: Order): Map<String, Any?> = linkedMapOf(
        "id" to o.id, "orderSn" to o.orderSn, "payAmount" to MallData.money(o.payAmount), "payPlugin" to o.payPlugin,
        "payReqJson" to o.payReqJson, "payType" to (o.payType.toIntOrNull() ?: 0), "status" to o.status,
        "statusName" to statusName(o), "deliveryCompany" to o.deliveryCompany, "deliverySn" to o.deliverySn,
        "orderItemVOS" to o.orderItemVOS.map {
            linkedMapOf(
                "payAmount" to MallData.money(it.payAmount), "productAttr" to it.productAttr, "productId" to it.productId,
                "productName" to it.productName, "productPic" to it.productPic,
                "productQuantity" to it.productQuantity.toString(), "refundStatus" to it.refundStatus,
                "productZone" to it.productZone, "refundStatusName" to refundName(it)
            )
        }
    )

    /** In the shape of OrderDetailPOJO; the latest scan of the trace is the delivery message. */
    private fun detail(o: Order): Map<String, Any?> {
        val latest = traces[o.deliverySn]?.firstOrNull()
        val left = (o.createTime + PAY_WINDOW - System.currentTimeMillis()).coerceAtLeast(0) / 60_000
        return linkedMapOf(
            "id" to (o.id.toLongOrNull() ?: o.id), "orderSn" to o.orderSn, "status" to o.status,
            "statusName" to statusName(o), "createTime" to o.createTime,
            "waitTime" to "${left / 60}小时${left % 60}分后",
            "totalAmount" to o.totalAmount,
            "couponAmount" to (if (o.couponAmount % 1 == 0.0) o.couponAmount.toInt() else o.couponAmount), "freightAmount" to o.freightAmount,
            "payAmount" to o.payAmount, "payType" to (o.payType.toIntOrNull() ?: 0), "payPlugin" to o.payPlugin,
            "payReqJson" to o.payReqJson, "tradeSn" to o.tradeSn,
            "receiverName" to o.receiverName, "receiverPhone" to o.receiverPhone, "receiverProvince" to o.receiverProvince,
            "receiverCity" to o.receiverCity, "receiverRegion" to o.receiverRegion,
            "receiverDetailAddress" to o.receiverDetailAddress,
            "deliveryCompany" to o.deliveryCompany, "deliverySn" to o.deliverySn,
            "deliveryTime" to (latest?.get("date")?.asLong ?: o.deliveryTime),
            "deliveryMessage" to (latest?.get("memo")?.asString ?: o.deliveryMessage),
            "orderItemVOS" to o.orderItemVOS.mapIndexed { i, it ->
                linkedMapOf(
                    "orderSn" to "${o.orderSn}-${i + 1}", "parentOrderSn" to o.orderSn, "payAmount" to it.payAmount,
                    "productPrice" to Math.round(it.payAmount * 100 / it.productQuantity.coerceAtLeast(1)) / 100.0,
                    "productAttr" to it.productAttr, "productId" to (it.productId.toLongOrNull() ?: 0),
                    "productName" to it.productName, "productPic" to it.productPic,
                    "productQuantity" to it.productQuantity, "refundStatus" to it.refundStatus,
                    "refundStatusName" to refundName(it), "productZone" to it.productZone,
                    "status" to o.status
                )
            }
        )
    }

    /**
     * What the payment SDK is started with for this order (VipPayPOJO's keys): the app-pay order
     * string fields for Alipay, the prepay fields for WeChat. Signed with an md5 stand-in key.
     */
    private fun payData(o: Order, payment: String): Map<String, String> {
        val now = System.currentTimeMillis()
        val data = when (payment) {
            "aliAppPayPlugin" -> linkedMapOf(
                "app_id" to "2021000000000000",
                "biz_content" to MallServer.gson.toJson(mapOf("out_trade_no" to o.orderSn,
                    "total_amount" to MallData.money(o.payAmount), "subject" to o.orderItemVOS.first().productName,
                    "product_code" to "QUICK_MSECURITY_PAY")),
                "charset" to "utf-8", "method" to "alipay.trade.app.pay",
                "notify_url" to "${MallServer.BASE}pay/notify/ali", "sign_type" to "RSA2",
                "timestamp" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now), "version" to "1.0"
            )
            "weixinAppPayPlugin" -> linkedMapOf(
                "appid" to "wx0000000000000000", "partnerid" to "1600000000",
                "prepay_id" to "wx" + md5(o.orderSn + now).take(30), "nonce_str" to md5("$now").take(16),
                "timeStamp" to (now / 1000).toString(), "trade_type" to "APP",
                "return_code" to "SUCCESS", "result_code" to "SUCCESS", "return_msg" to "OK"
            )
            else -> throw Refused("请选择支付方式")
        }
        data["sign"] = md5(data.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=mallstandin")
        return data
    }

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** One scan of a trace, in the shape of Scan. */
    private fun scan(sn: String, index: Int, s: JsonObject): Map<String, Any?> {
        val date = s.get("date").asLong
        return linkedMapOf(
            "id" to "$sn-$index", "scanType" to s.get("type").asString, "memo" to s.get("memo").asString,
            "scanDate" to date, "uploadDate" to date, "uploadSiteId" to "", "uploadSiteName" to s.get("site").asString,
            "uploadSiteMobile" to "", "sendSite" to s.get("site").asString, "employeeId" to "", "employeeName" to "",
            "employeeMobile" to "", "imageUrl" to "", "packageNo" to sn, "pdaSn" to "", "pickerId" to "",
            "pickerName" to "", "preOrNext" to "", "weight" to ""
        )
    }

    /** In the shape of CouponItem. */
    private fun coupon(c: UserCoupon): Map<String, Any?> = linkedMapOf(
        "id" to (c.id.toLongOrNull() ?: c.id), "userId" to (c.userId.toLongOrNull() ?: c.userId),
        "username" to c.username, "couponName" to c.couponName, "couponTitle" to c.couponTitle,
        "couponAmount" to c.couponAmount, "limitMinAmount" to c.limitMinAmount, "status" to c.status, "type" to c.type,
        "source" to c.source, "remark" to c.remark, "canUseTime" to c.canUseTime, "expireTime" to c.expireTime,
        "createTime" to c.createTime, "modifyTime" to c.modifyTime, "usedTime" to c.usedTime, "delStatus" to false,
        "optUserId" to "", "optUsername" to ""
    )

    /** One of the user's addresses, by the "id" of the request. */
    private fun address(call: Call): Address {
        val id = call.need("id", "地址id不能为空")
        return MallData.addresses.find { it.id == id && it.userId == call.me.userId } ?: throw Refused("地址不存在")
    }

    /** The fields of AddAddressBean into address; every one of them is required. */
    private fun fill(a: Address, call: Call) {
        a.receiverName = call.need("receiverName", "请输入收货人")
        val phone = call.need("receiverPhone", "请输入手机号")
        if (!phone.matches(Regex("1\\d{10}"))) throw Refused("手机号格式不正确")
        a.receiverPhone = phone
        a.receiverProvince = call.need("receiverProvince", "请选择所在地区")
        a.receiverProvinceCode = call.need("receiverProvinceCode", "请选择所在地区")
        a.receiverCity = call.need("receiverCity", "请选择所在地区")
        a.receiverCityCode = call.need("receiverCityCode", "请选择所在地区")
        a.receiverArea = call.need("receiverArea", "请选择所在地区")
        a.receiverAreaCode = call.need("receiverAreaCode", "请选择所在地区")
        a.receiverAddress = call.need("receiverAddress", "请输入详细地址")
        a.receiverDetail = a.receiverProvince + a.receiverCity + a.receiverArea + a.receiverAddress
        a.isDefault = call.str("isDefault") == "true"
        a.modifyTime = System.currentTimeMillis()
    }

    /** A user has one default address: when a is it, no other is. */
    private fun onlyDefault(a: Address) {
        if (a.isDefault) MallData.addresses.filter { it.userId == a.userId && it !== a }.forEach { it.isDefault = false }
    }
}
