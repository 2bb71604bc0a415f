/*
 * Keeps the whole points mall in memory: register binds each coin route to a handler that reads
 * and changes the shared points, ledger, goods and order lists, and reset refills them from the
 * coin seed, working each seeded ledger line's before and after balances backwards from the user's
 * current points. Checkout goes through Redemption.of, which checks the goods, quantity, SKU,
 * stock and points before payOrder takes the stock and points and adds the order. The
 * thirty-minute close of unpaid orders takes effect only when orderList or an order lookup calls
 * closeExpired.
 */
package mallserver

import java.time.LocalDate
import java.time.ZoneId

/**
 * The coin endpoints of the stand-in server: the member-points mall. Each user has a points
 * account (starting from User.integral) with a ledger, a daily sign-in, points goods (points only,
 * or points plus cash; single or with SKUs) and redemption orders. Redeeming takes the points and
 * the stock at once; a cash part (goods' extra price and freight) is paid through the app's payment
 * channel, and the order stays unpaid (status 0) until it is paid. An unpaid order closes by itself
 * after 30 minutes, giving the points and the stock back.
 * Order status: 0 待付款, 1 待发货, 2 待收货 (shipped), 3 待评价 (received), 4 已完成, 5 已关闭.
 * Line refund status: 0 none, 1 退款中, 2 退款成功, 3 退款拒绝.
 */
object CoinEndpoints {
    private const val PAY_MINUTES = 30
    private val zone = ZoneId.of("Asia/Shanghai")
    private val plugins = mapOf("aliAppPayPlugin" to 1, "weixinAppPayPlugin" to 2)
    private val statusNames = listOf("待付款", "待发货", "待收货", "待评价", "已完成", "已关闭")
    private val refundNames = listOf("", "退款中", "退款成功", "退款拒绝")

    val points = mutableMapOf<String, Int>()                 // userId -> points
    val ledger = mutableListOf<CoinLog>()
    val signedOn = mutableMapOf<String, LocalDate>()          // userId -> last sign-in day
    val goods = mutableListOf<CoinGoods>()
    val orders = mutableListOf<CoinOrder>()
    var missions = mapOf<String, String>()

    fun register() {
        MallServer.post("coin/myIntegral") { call ->
            MallData.profile(call.me).apply {
                put("integral", balance(call.me.userId).toString())
                put("isSign", signedOn[call.me.userId] == today())
            }
        }
        MallServer.post("coin/getMissionIntegral") { missions }
        MallServer.post("coin/sign") { call ->
            val userId = call.me.userId
            if (signedOn[userId] == today()) throw Refused("今日已签到，明天再来吧")
            signedOn[userId] = today()
            val gain = missions.getValue("sign").toInt()
            change(userId, gain, 1, "每日签到")
            "签到成功，积分+$gain"
        }
        MallServer.post("coin/integralLog") { call ->
            call.page(ledger.filter { it.userId == call.me.userId }.sortedByDescending { it.createTime }
                .map { it.copy(username = call.me.phone) })
        }
        MallServer.post("coin/list") { call -> call.page(goods.map { card(it) }) }
        MallServer.post("coin/detail") { call -> detail(goodsOf(call.need("id", "请选择商品"))) }
        MallServer.post("coin/preOrder") { call ->
            val buy = Redemption.of(call)
            linkedMapOf(
                "productId" to buy.goods.id, "skuId" to (buy.sku?.id ?: ""), "skuCode" to buy.skuCode,
                "name" to buy.goods.name, "pic" to buy.pic, "specValues" to (buy.sku?.specValues ?: ""),
                "num" to buy.num.toString(), "payMethod" to buy.goods.payMethod,
                "originalPrice" to MallData.money(buy.originalPrice),
                "singleIntegralAmount" to buy.unitPoints.toString(), "singleProductAmount" to MallData.money(buy.unitCash),
                "integralPrice" to buy.totalPoints.toString(), "totalIntegralAmount" to buy.totalPoints.toString(),
                "extraPrice" to MallData.money(buy.totalCash), "totalProductAmount" to MallData.money(buy.totalCash),
                "totalFreightAmount" to MallData.money(buy.goods.freight), "payAmount" to MallData.money(buy.payAmount),
                "canUseIntegral" to (balance(call.me.userId) - buy.totalPoints).toString()
            )
        }
        MallServer.post("coin/payOrder") { call ->
            val plugin = plugin(call)
            val address = MallData.addresses.find {
                it.id == call.str("receiveId") && it.userId == call.me.userId && !it.delStatus
            } ?: throw Refused("请选择收货地址")
            val buy = Redemption.of(call)
            val order = buy.order(call.me.userId, address)
            buy.take()
            change(call.me.userId, -buy.totalPoints, 6, "兑换商品 ${buy.goods.name}")
            orders += order
            if (order.payAmount == 0.0) order.status = 1 else order.payPlugin = plugin
            payAnswer(order, plugin)
        }
        MallServer.post("coin/repayOrder") { call ->
            val order = orderOf(call, "orderId")
            if (order.status != 0) throw Refused("订单不是待付款状态")
            val plugin = plugin(call)
            order.payPlugin = plugin
            payAnswer(order, plugin)
        }
        MallServer.post("coin/orderList") { call ->
            closeExpired()
            val status = call.str("status")
            call.page(orders.filter { it.userId == call.me.userId && !it.deleted }
                .filter { status.isEmpty() || it.status.toString() == status }
                .sortedByDescending { it.createTime }.map { row(it) })
        }
        MallServer.post("coin/orderDetail") { call -> detail(orderOf(call, "id")) }
        MallServer.post("coin/cancel") { call ->
            val order = orderOf(call, "id")
            if (order.status != 0) throw Refused("只有待付款的订单可以取消")
            close(order, "订单取消 积分退回")
            "订单已取消，积分已退回"
        }
        MallServer.post("coin/confirmOrder") { call ->
            val order = orderOf(call, "id")
            if (order.status != 2) throw Refused("只有已发货的订单可以确认收货")
            order.status = 3
            "已确认收货"
        }
        MallServer.post("coin/delete") { call ->
            val order = orderOf(call, "id")
            if (order.status != 4 && order.status != 5) throw Refused("只能删除已完成或已关闭的订单")
            order.deleted = true
            "订单已删除"
        }
        MallServer.post("coin/refund") { call ->
            val order = orderOf(call, "id")
            // The order screen offers a refund on paid, shipped and completed orders.
            if (order.status !in listOf(1, 2, 4)) throw Refused("该订单不能申请退款")
            if (order.refundStatus != 0) throw Refused("该商品已申请过退款")
            order.refundStatus = 1
            "退款申请已提交"
        }
        MallServer.post("coin/deliveryList") { call ->
            trace(call.me.userId, call.need("deliveryOrderSn", "物流单号不能为空"))
                ?: throw Refused("未查到该物流单号的信息")
        }
    }

    /** Back to the seed. */
    fun reset() {
        val seed = MallData.seed("coin")
        val now = System.currentTimeMillis()
        missions = MallServer.gson.fromJson(seed.get("missions"), Map::class.java).mapKeys { "${it.key}" }
            .mapValues { "${it.value}" }
        goods.clear(); goods += MallData.list<CoinGoods>(seed, "goods")
        goods.forEach { g -> g.skus.forEach { it.productId = g.id } }
        points.clear(); MallData.users.forEach { points[it.userId] = it.integral }
        signedOn.clear()
        // The seeded lines hold the changes only; the balances before and after run back from each user's points.
        ledger.clear(); ledger += MallData.list<CoinLog>(seed, "ledger")
        ledger.forEach { it.id = MallData.nextId(); it.createTime = now - it.minutesAgo * 60_000 }
        ledger.groupBy { it.userId }.forEach { (userId, lines) ->
            var after = balance(userId)
            for (line in lines.sortedByDescending { it.createTime }) {
                line.afterIntegral = after
                line.beforeIntegral = after - signed(line)
                after = line.beforeIntegral
            }
        }
        orders.clear()
        for (o in MallData.list<CoinOrder>(seed, "orders")) {
            val g = goodsOf(o.productId)
            val address = MallData.addresses.first { it.userId == o.userId && it.isDefault }
            val order = Redemption(g, g.skus.find { it.id == o.skuId }, o.num).order(o.userId, address)
            order.apply {
                id = o.id; status = o.status; payType = o.payType; tradeSn = o.tradeSn
                payPlugin = plugins.entries.find { it.value == o.payType }?.key ?: ""
                createTime = now - o.minutesAgo * 60_000
                orderSn = orderSn(id, createTime)
                deliveryCompany = o.deliveryCompany; deliverySn = o.deliverySn
                trace = o.trace.onEach { it.uploadDate = now - it.minutesAgo * 60_000 }
                deliveryTime = trace.lastOrNull()?.uploadDate ?: 0
            }
            orders += order
        }
    }

    /** The logistics trace of a delivery number on one of the user's coin orders (null: none such). */
    fun trace(userId: String, deliverySn: String): List<Map<String, Any?>>? {
        val order = orders.find { it.userId == userId && it.deliverySn == deliverySn && deliverySn.isNotEmpty() }
            ?: return null
        return listOf(mapOf("id" to order.deliverySn, "scanList" to order.trace.mapIndexed { i, s ->
            linkedMapOf(
                "id" to "${order.id}-$i", "memo" to s.memo, "uploadSiteName" to s.site, "uploadSiteId" to "",
                "scanDate" to s.uploadDate, "uploadDate" to s.uploadDate, "scanType" to if (i == 0) "最新" else "途经",
                "packageNo" to order.deliverySn, "sendSite" to s.site, "employeeId" to "", "employeeName" to "",
                "employeeMobile" to null, "uploadSiteMobile" to null, "imageUrl" to "", "pdaSn" to "",
                "pickerId" to "", "pickerName" to "", "preOrNext" to "", "weight" to ""
            )
        }))
    }

    private fun today(): LocalDate = LocalDate.now(zone)

    /** An order number: the day it was placed and its id. */
    private fun orderSn(id: String, time: Long): String =
        "CO" + java.text.SimpleDateFormat("yyyyMMdd").format(java.util.Date(time)) + id.padStart(6, '0')

    private fun balance(userId: String): Int = points[userId] ?: 0

    private fun signed(line: CoinLog): Int = if (line.changeType == 1) line.changeIntegral else -line.changeIntegral

    /** Adds (or with a negative amount takes) points, with a ledger line. */
    private fun change(userId: String, amount: Int, businessType: Int, remark: String) {
        val before = balance(userId)
        points[userId] = before + amount
        ledger += CoinLog(
            id = MallData.nextId(), userId = userId, businessType = businessType,
            changeType = if (amount >= 0) 1 else 2, changeIntegral = Math.abs(amount), remark = remark,
            beforeIntegral = before, afterIntegral = before + amount, createTime = System.currentTimeMillis()
        )
    }

    private fun plugin(call: Call): String {
        val plugin = call.need("payment", "请选择支付方式")
        if (plugin !in plugins) throw Refused("不支持的支付方式")
        return plugin
    }

    private fun goodsOf(id: String): CoinGoods = goods.find { it.id == id } ?: throw Refused("商品不存在或已下架")

    /** The user's order named by the id under idKey (and orderSn when sent). */
    private fun orderOf(call: Call, idKey: String): CoinOrder {
        closeExpired()
        val id = call.need(idKey, "订单不存在")
        val sn = call.str("orderSn")
        return orders.find { it.id == id && it.userId == call.me.userId && !it.deleted && (sn.isEmpty() || it.orderSn == sn) }
            ?: throw Refused("订单不存在")
    }

    /** Closes unpaid orders whose time to pay has run out. */
    private fun closeExpired() {
        val limit = System.currentTimeMillis() - PAY_MINUTES * 60_000L
        orders.filter { it.status == 0 && it.createTime < limit }.forEach { close(it, "订单超时关闭 积分退回") }
    }

    /** Closes an unpaid order: the points and the stock go back. */
    private fun close(order: CoinOrder, remark: String) {
        order.status = 5
        change(order.userId, order.useIntegral, 7, remark)
        val g = goods.find { it.id == order.productId } ?: return
        val sku = g.skus.find { it.id == order.skuId }
        if (sku != null) sku.stock += order.num else g.stock += order.num
        g.sale -= order.num
        sku?.let { it.sale -= order.num }
    }

    /** What payOrder and repayOrder answer: the order and the request for the payment channel. */
    private fun payAnswer(order: CoinOrder, plugin: String): Map<String, Any?> {
        val amount = MallData.money(order.payAmount)
        val time = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date())
        val nonce = java.util.UUID.randomUUID().toString().replace("-", "")
        val biz = MallServer.gson.toJson(mapOf(
            "out_trade_no" to order.orderSn, "total_amount" to amount, "subject" to order.productName,
            "product_code" to "QUICK_MSECURITY_PAY"))
        val data = linkedMapOf(
            "app_id" to "", "biz_content" to biz, "charset" to "utf-8", "method" to "alipay.trade.app.pay",
            "notify_url" to "${MallServer.BASE}pay/notify", "sign_type" to "RSA2", "timestamp" to time,
            "version" to "1.0", "appid" to "", "partnerid" to "", "prepay_id" to "wx$nonce", "nonce_str" to nonce,
            "timeStamp" to (System.currentTimeMillis() / 1000).toString(), "device_info" to "", "mch_id" to "",
            "req_url" to "", "result_code" to "SUCCESS", "return_code" to "SUCCESS", "return_msg" to "OK",
            "trade_type" to "APP", "sign" to ""
        )
        if (plugin == "weixinAppPayPlugin") data["biz_content"] = ""
        order.payReqJson = MallServer.gson.toJson(data)
        return mapOf("orderId" to order.id, "payData" to data)
    }

    /** A goods card of the list (CoinShop). */
    private fun card(g: CoinGoods): Map<String, Any?> = linkedMapOf(
        "id" to g.id, "name" to g.name, "productSn" to g.productSn, "pic" to g.pic(), "payMethod" to g.payMethod,
        "attrType" to g.attrType, "integralPrice" to g.lowestPoints().toString(), "extraPrice" to g.extraPrice,
        "originalPrice" to MallData.money(g.originalPrice), "skuCode" to g.skuCode, "stockType" to g.stockType,
        "stock" to g.available(), "virtualStock" to g.available(), "sale" to g.sale.toString()
    )

    /** A goods' detail (CoinDetailPOJO) with its SKUs (SkuStock). */
    private fun detail(g: CoinGoods): Map<String, Any?> = linkedMapOf(
        "id" to g.id.toInt(), "name" to g.name, "productSn" to g.productSn, "pic" to g.pic(),
        "albumPics" to "${g.pic()},${g.pic().replace(".jpg", "b.jpg")}", "payMethod" to g.payMethod,
        "attrType" to g.attrType, "integralPrice" to g.lowestPoints().toString(),
        "extraPrice" to MallData.money(g.extraPrice), "originalPrice" to g.originalPrice, "skuCode" to g.skuCode,
        "stockType" to g.stockType, "stock" to g.available(), "virtualStock" to g.available(), "sale" to g.sale,
        "detailMobileHtml" to g.detailMobileHtml, "productAttrJson" to "[]",
        "productSpecJson" to if (g.specs.isEmpty()) "" else MallServer.gson.toJson(g.specs),
        "skuStockList" to g.skus.map { s ->
            linkedMapOf(
                "id" to s.id, "productId" to g.id.toInt(), "skuCode" to s.skuCode, "productCode" to g.productSn,
                "specIds" to s.specIds, "specValues" to s.specValues, "specsValueJson" to s.specValues,
                "pic" to g.pic(), "payMethod" to g.payMethod, "integralPrice" to (s.integralPrice ?: g.integralPrice).toString(),
                "extraPrice" to MallData.money(s.extraPrice ?: g.extraPrice),
                "originalPrice" to MallData.money(g.originalPrice), "stock" to s.stock, "virtualStock" to s.stock,
                "lockStock" to 0, "stockType" to g.stockType, "sale" to s.sale, "delStatus" to false,
                "createTime" to null, "modifyTime" to null
            )
        }
    )

    /** An order row of the list (CoinOrderItem). */
    private fun row(o: CoinOrder): MutableMap<String, Any?> = linkedMapOf(
        "id" to o.id, "orderSn" to o.orderSn, "status" to o.status, "statusName" to statusNames[o.status],
        "productId" to o.productId.toInt(), "productName" to o.productName, "productPic" to o.productPic,
        "productAttr" to o.productAttr, "productQuantity" to o.num.toString(), "productZone" to 0,
        "attrType" to o.attrType.toString(), "payMethod" to o.payMethod, "payType" to o.payType,
        "payPlugin" to o.payPlugin, "payReqJson" to o.payReqJson, "useIntegral" to o.useIntegral.toDouble(),
        "integralPrice" to o.useIntegral.toString(), "extraPrice" to MallData.money(o.extraTotal),
        "originalPrice" to MallData.money(o.originalPrice), "price" to MallData.money(o.extraTotal),
        "productPrice" to MallData.money(o.extraTotal), "freightAmount" to o.freight,
        "payAmount" to MallData.money(o.payAmount), "refundStatus" to o.refundStatus,
        "refundStatusName" to refundNames[o.refundStatus], "deliveryCompany" to o.deliveryCompany,
        "deliverySn" to o.deliverySn
    )

    /** An order's detail (CoinOrderDetailPOJO). */
    private fun detail(o: CoinOrder): Map<String, Any?> = row(o).apply {
        val left = (o.createTime + PAY_MINUTES * 60_000L - System.currentTimeMillis()) / 60_000
        put("freightAmount", MallData.money(o.freight))
        put("productZone", "0")
        put("receiverName", o.receiverName); put("receiverPhone", o.receiverPhone)
        put("receiverProvince", o.receiverProvince); put("receiverCity", o.receiverCity)
        put("receiverRegion", o.receiverRegion); put("receiverDetailAddress", o.receiverDetailAddress)
        put("tradeSn", o.tradeSn); put("createTime", o.createTime); put("deliveryTime", o.deliveryTime)
        put("deliveryMessage", o.trace.firstOrNull()?.memo ?: "")
        put("deliveryUploadDate", o.trace.firstOrNull()?.let { java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(it.uploadDate) } ?: "")
        put("waitTime", if (o.status == 0) "${left.coerceAtLeast(0) + 1}分钟后" else "")
    }

    /** One redemption being checked out: the goods, the SKU when it has several, and how many. */
    class Redemption(val goods: CoinGoods, val sku: CoinSku?, val num: Int) {
        val unitPoints = sku?.integralPrice ?: goods.integralPrice
        val unitCash = if (goods.payMethod == 1) 0.0 else sku?.extraPrice ?: goods.extraPrice
        val totalPoints = unitPoints * num
        val totalCash = unitCash * num
        val payAmount = totalCash + goods.freight
        val originalPrice = goods.originalPrice
        val skuCode = sku?.skuCode ?: goods.skuCode
        val pic = goods.pic()

        /** Takes the stock for it. */
        fun take() {
            if (sku != null) sku.stock -= num else goods.stock -= num
            goods.sale += num
            sku?.let { it.sale += num }
        }

        /** An unpaid order for it. */
        fun order(userId: String, a: Address): CoinOrder {
            val id = MallData.nextId()
            return CoinOrder(
                id = id, orderSn = orderSn(id, System.currentTimeMillis()),
                userId = userId, productId = goods.id, skuId = sku?.id ?: "", productName = goods.name,
                productPic = pic, productAttr = sku?.specValues ?: "", num = num, payMethod = goods.payMethod,
                attrType = goods.attrType, originalPrice = originalPrice, freight = goods.freight,
                useIntegral = totalPoints, extraTotal = totalCash, payAmount = payAmount,
                receiverName = a.receiverName, receiverPhone = a.receiverPhone, receiverProvince = a.receiverProvince,
                receiverCity = a.receiverCity, receiverRegion = a.receiverArea, receiverDetailAddress = a.receiverAddress,
                createTime = System.currentTimeMillis()
            )
        }

        companion object {
            /** The redemption a preOrder or payOrder body asks for, refused when it can't be had. */
            fun of(call: Call): Redemption {
                val goods = goodsOf(call.need("productId", "请选择商品"))
                val num = call.str("num").toIntOrNull() ?: throw Refused("请选择数量")
                if (num < 1) throw Refused("请选择数量")
                val sku = if (goods.skus.isEmpty()) null else {
                    val skuId = call.need("skuId", "请选择商品规格")
                    goods.skus.find { it.id == skuId } ?: throw Refused("商品规格不存在")
                }
                val stock = sku?.stock ?: goods.stock
                if (stock <= 0) throw Refused("商品已售罄")
                if (stock < num) throw Refused("库存不足，仅剩${stock}件")
                val buy = Redemption(goods, sku, num)
                val have = balance(call.me.userId)
                if (have < buy.totalPoints) throw Refused("积分不足，需要${buy.totalPoints}积分，当前${have}积分")
                return buy
            }
        }
    }
}

/** A points good: payMethod 1 points only, 2 points plus cash; attrType 0 single, 1 with SKUs. */
data class CoinGoods(
    var id: String = "", var name: String = "", var productSn: String = "", var payMethod: Int = 1,
    var attrType: Int = 0, var integralPrice: Int = 0, var extraPrice: Double = 0.0, var originalPrice: Double = 0.0,
    var freight: Double = 0.0, var skuCode: String = "", var stockType: Int = 0, var stock: Int = 0, var sale: Int = 0,
    var detailMobileHtml: String = "", var specs: List<Map<String, Any?>> = listOf(), var skus: List<CoinSku> = listOf()
) {
    fun pic(): String = "https://img.jalbevo.example/coin/$id.jpg"

    fun available(): Int = if (skus.isEmpty()) stock else skus.sumOf { it.stock }

    fun lowestPoints(): Int = skus.mapNotNull { it.integralPrice }.plus(integralPrice).minOrNull() ?: integralPrice
}

/** One SKU of a good; a price left out is the good's. */
data class CoinSku(
    var id: String = "", var productId: String = "", var skuCode: String = "", var specIds: String = "",
    var specValues: String = "", var integralPrice: Int? = null, var extraPrice: Double? = null, var stock: Int = 0,
    var sale: Int = 0
)

/** A line of the points ledger (CoinFee): changeType 1 added, 2 taken. */
data class CoinLog(
    var id: String = "", var userId: String = "", var username: String = "", var businessType: Int = 0,
    var changeType: Int = 1, var changeIntegral: Int = 0, var beforeIntegral: Int = 0, var afterIntegral: Int = 0,
    var remark: String = "", var delStatus: Boolean = false, var createTime: Long = 0, var modifyTime: Long = 0,
    var minutesAgo: Long = 0
)

/** A redemption order; in the seed, minutesAgo stands for createTime. */
data class CoinOrder(
    var id: String = "", var orderSn: String = "", var userId: String = "", var productId: String = "",
    var skuId: String = "", var productName: String = "", var productPic: String = "", var productAttr: String = "",
    var num: Int = 1, var payMethod: Int = 1, var attrType: Int = 0, var originalPrice: Double = 0.0,
    var freight: Double = 0.0, var useIntegral: Int = 0, var extraTotal: Double = 0.0, var payAmount: Double = 0.0,
    var status: Int = 0, var payType: Int = 0, var payPlugin: String = "", var payReqJson: String = "",
    var tradeSn: String = "", var refundStatus: Int = 0, var receiverName: String = "", var receiverPhone: String = "",
    var receiverProvince: String = "", var receiverCity: String = "", var receiverRegion: String = "",
    var receiverDetailAddress: String = "", var deliveryCompany: String = "", var deliverySn: String = "",
    var deliveryTime: Long = 0, var trace: List<CoinScan> = listOf(), var createTime: Long = 0,
    var deleted: Boolean = false, var minutesAgo: Long = 0
)

/** A step of a logistics trace; in the seed, minutesAgo stands for uploadDate. */
data class CoinScan(var memo: String = "", var site: String = "", var uploadDate: Long = 0, var minutesAgo: Long = 0)
