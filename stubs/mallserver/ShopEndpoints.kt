/*
 * Serves the shop routes from memory: reset() loads the catalogue, notices, versions, freight and
 * carts from the shop seed, and each handler reads and changes those lists and maps. Coupons,
 * addresses and orders are held in MallData. Routes registered with open do not read call.me; all
 * routes registered with post except shop/payOrder and shop/choiceCoupon read it directly, and
 * those two read it through their helpers. No payment is carried out. payOrder records an order
 * with status 0, takes the stock, drops the cart lines it used, marks the coupon used, and returns
 * channel parameters built locally.
 */
package mallserver

import com.google.gson.JsonObject

import java.math.BigDecimal
import java.math.RoundingMode
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * The shop endpoints of the stand-in server: the catalogue (categories, brands, goods with SKUs, the
 * home feed, notices, the app version) seeded from seed/shop.json, each user's cart, coupons that
 * apply to goods, order previews and orders (MallData.orders, created unpaid by shop/payOrder).
 * Browsing answers without a token; the cart, coupons and orders need a signed-in user.
 */
object ShopEndpoints {
    private const val IMG = "https://img.mall.example"
    private const val WECHAT = "weixinAppPayPlugin"
    private const val ALIPAY = "aliAppPayPlugin"

    private var seed = JsonObject()
    val categories = mutableListOf<Category>()
    val brands = mutableListOf<Brand>()
    val products = mutableListOf<Product>()
    val notices = mutableListOf<Notice>()
    val versions = mutableListOf<AppVersion>()
    /** userId -> the user's cart lines. */
    val carts = mutableMapOf<String, MutableList<CartLine>>()
    private var freight = Freight()

    fun register() {
        // The user's default address, as a list of none or one.
        MallServer.post("shop/myDefaultReceiver") { call ->
            MallData.addresses.filter { it.userId == call.me.userId && it.isDefault }.take(1)
        }
        MallServer.post("shop/mySelfinfo") { call -> MallData.profile(call.me) }

        // Catalogue and home feed.
        MallServer.open("shop/init") { _ ->
            linkedMapOf(
                "bid" to brands.sortedBy { it.sort }.map { brand(it) },
                "composite" to seed.get("composite"), "home" to seed.get("home"), "ifor" to seed.get("ifor"),
                "mt" to seed.get("mt"), "priceSort" to seed.get("priceSort")
            )
        }
        MallServer.open("shop/list") { call -> call.page(search(call).map { shopItem(it) }) }
        MallServer.open("shop/sortList") { call -> sortList(call) }
        MallServer.open("shop/detail") { call -> detail(product(call.need("id", "缺少商品id"))) }
        MallServer.open("shop/versionUpdate") { call -> versionUpdate(call) }

        // Notices: without paging the message centre gets the latest notice of each kind.
        MallServer.open("shop/messageList") { call ->
            val newest = notices.sortedByDescending { it.createTime }
            if (call.str("currPage").isEmpty()) {
                call.page(newest.distinctBy { it.type }.sortedByDescending { it.type }.map { noticeItem(it) })
            } else {
                call.page(newest.map { noticeItem(it) })
            }
        }
        MallServer.open("shop/messageDetail") { call ->
            val id = call.need("id", "缺少公告id")
            val notice = notices.find { it.id.toString() == id } ?: throw Refused("公告不存在")
            notice.clickCount++
            noticeDetail(notice)
        }

        // Cart.
        MallServer.post("shop/add") { call -> addToCart(call) }
        MallServer.post("shop/cartList") { call ->
            call.page(cart(call.me).sortedByDescending { it.createTime }.map { cartItem(it, call.me) })
        }
        MallServer.post("shop/cartClear") { call ->
            cart(call.me).clear()
            null
        }
        MallServer.post("shop/cartDelete") { call ->
            val ids = call.body.getAsJsonArray("ids")?.map { it.asString }.orEmpty()
            if (ids.isEmpty()) throw Refused("请选择要删除的商品")
            if (!cart(call.me).removeAll { it.id in ids }) throw Refused("购物车商品不存在")
            null
        }
        MallServer.post("shop/cartQuantity") { call ->
            val line = cartLine(call.me, call.need("cartItemId", "缺少购物车商品id"))
            val quantity = call.str("quantity").toIntOrNull() ?: throw Refused("购买数量不正确")
            if (quantity < 1) throw Refused("数量不能小于1")
            checkStock(product(line.productId), sku(product(line.productId), line.skuId), quantity)
            line.quantity = quantity
            line.modifyTime = System.currentTimeMillis()
            null
        }

        // Checkout.
        MallServer.post("shop/choiceCoupon") { call ->
            val lines = call.body.getAsJsonArray("commodityParam")?.map { it.asJsonObject }.orEmpty()
                .map { buyLine(str(it, "productId"), str(it, "skuId"), str(it, "num")) }
            if (lines.isEmpty()) throw Refused("请选择商品")
            usableCoupons(call.me, goodsAmount(call.me, lines))
        }
        MallServer.post("shop/preOrderUseDefaultCoupon") { call ->
            val lines = orderLines(call)
            val usable = usableCoupons(call.me, goodsAmount(call.me, lines))
            val coupon = usable.find { it.id == call.str("couponId") } ?: usable.firstOrNull()
            preview(call.me, lines, coupon)
        }
        MallServer.post("shop/preOrder") { call ->
            val lines = orderLines(call)
            preview(call.me, lines, chosenCoupon(call, lines))
        }
        MallServer.post("shop/payOrder") { call -> payOrder(call) }
    }

    /** Back to the seed. */
    fun reset() {
        val s = MallData.seed("shop")
        seed = s
        categories.clear(); categories += MallData.list<Category>(s, "categories")
        brands.clear(); brands += MallData.list<Brand>(s, "brands")
        products.clear(); products += MallData.list<Product>(s, "products")
        notices.clear(); notices += MallData.list<Notice>(s, "notices")
        versions.clear(); versions += MallData.list<AppVersion>(s, "versions")
        freight = MallServer.gson.fromJson(s.get("freight"), Freight::class.java)
        carts.clear(); MallData.list<CartLine>(s, "carts").groupByTo(carts) { it.userId }
    }

    // ---- catalogue ----

    private fun product(id: String): Product = products.find { it.id == id } ?: throw Refused("商品不存在或已下架")

    private fun sku(p: Product, id: String): Sku = p.skus.find { it.id == id } ?: throw Refused("商品规格不存在")

    /** The category and its ancestors, nearest first. */
    private fun path(cid: String): List<Category> =
        generateSequence(categories.find { it.id == cid }) { c -> categories.find { it.id == c.parentId } }.toList()

    /** The goods that shop/list's filters select, in the asked order. */
    private fun search(call: Call): List<Product> {
        var goods = products.asSequence()
        call.str("bid").ifNotEmpty { bid -> goods = goods.filter { it.bid == bid } }
        call.str("cid").ifNotEmpty { cid -> goods = goods.filter { p -> path(p.cid).any { it.id == cid } } }
        call.str("mt").ifNotEmpty { mt -> goods = goods.filter { it.mt.toString() == mt } }
        call.str("ifor").ifNotEmpty { ifor -> goods = goods.filter { it.ifor.toString() == ifor } }
        if (call.str("newStatus") == "1") goods = goods.filter { it.newStatus }
        if (call.str("recommendStatus") == "1") goods = goods.filter { it.recommendStatus }
        call.str("kw").trim().ifNotEmpty { kw ->
            val words = kw.split(Regex("\\s+"))
            goods = goods.filter { p ->
                val text = listOf(p.name, p.subTitle, p.keywords, brands.find { it.id == p.bid }?.name.orEmpty())
                    .plus(path(p.cid).map { it.name }).joinToString(" ")
                words.all { text.contains(it, ignoreCase = true) }
            }
        }
        var list = goods.toList()
        list = when (call.str("composite")) {
            "", "0" -> list
            "1" -> list.sortedByDescending { it.sale }
            "2" -> list.sortedByDescending { it.createTime }
            else -> throw Refused("排序方式不正确")
        }
        list = when (call.str("priceSort")) {
            "" -> list
            "1" -> list.sortedBy { it.price }
            "2" -> list.sortedByDescending { it.price }
            else -> throw Refused("价格排序不正确")
        }
        return list
    }

    private fun sortList(call: Call): List<Map<String, Any?>> {
        val level = call.need("level", "缺少分类级别").toIntOrNull()?.takeIf { it in 0..2 }
            ?: throw Refused("分类级别不正确")
        val parent = if (level == 0) "0" else call.need("parentId", "缺少上级分类")
        if (level > 0 && path(parent).size != level) throw Refused("分类不存在")
        return categories.filter { it.parentId == parent }.sortedBy { it.sort }.map { c ->
            linkedMapOf(
                "id" to c.id, "name" to c.name, "icon" to c.icon, "description" to c.description,
                "keywords" to c.name, "parentId" to c.parentId.toInt(), "navStatus" to 1, "showStatus" to 1,
                "productUnit" to "件", "sort" to c.sort, "childStatus" to categories.any { it.parentId == c.id },
                "optUserId" to null, "optUsername" to null, "productAttributeIdList" to null
            )
        }
    }

    /** The server's version for the app's system (st) when newer than the app's (v); the url only then. */
    private fun versionUpdate(call: Call): Map<String, Any?>? {
        val current = call.need("v", "缺少版本号")
        val latest = versions.filter { it.system == call.int("st", 2) }.maxByOrNull { it.versionCode } ?: return null
        return linkedMapOf(
            "id" to latest.id, "version" to latest.version, "versionCode" to latest.versionCode,
            "system" to latest.system, "forceUpdate" to latest.forceUpdate, "memo" to latest.memo,
            "url" to if (newer(latest.version, current)) latest.url else "", "brand" to null,
            "delStatus" to false, "createTime" to latest.createTime, "modifyTime" to latest.modifyTime
        )
    }

    /** Dotted versions compared part by part as numbers: 2.10.0 is newer than 2.9.3. */
    private fun newer(version: String, than: String): Boolean {
        val a = version.split(".").map { it.toIntOrNull() ?: 0 }
        val b = than.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val d = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (d != 0) return d > 0
        }
        return false
    }

    private fun brand(b: Brand) = linkedMapOf(
        "id" to b.id, "name" to b.name, "logo" to b.logo, "bigPic" to b.bigPic, "brandStory" to b.brandStory,
        "sort" to b.sort, "selectState" to false
    )

    private fun shopItem(p: Product) = linkedMapOf(
        "id" to p.id, "name" to p.name, "subTitle" to p.subTitle, "pic" to p.pic, "price" to money(p.price),
        "vipPrice" to p.vipPrice, "originalPrice" to p.originalPrice, "offerPrice" to money(p.price - p.vipPrice),
        "sale" to p.sale.toString(), "productZone" to p.productZone
    )

    private fun detail(p: Product): Map<String, Any?> {
        val specJson = p.specs.mapIndexed { g, spec ->
            mapOf("id" to "${p.id}-${g + 1}", "name" to spec.name,
                "values" to spec.values.mapIndexed { i, v -> mapOf("id" to i + 1, "value" to v) })
        }
        return linkedMapOf(
            "id" to p.id, "name" to p.name, "subTitle" to p.subTitle, "pic" to p.pic,
            "albumPics" to "$IMG/goods/${p.id}-1.jpg,$IMG/goods/${p.id}-2.jpg,$IMG/goods/${p.id}-3.jpg",
            "price" to money(p.price), "vipPrice" to money(p.vipPrice), "originalPrice" to money(p.originalPrice),
            "offerPrice" to money(p.price - p.vipPrice), "sale" to p.sale.toString(), "productZone" to p.productZone,
            "productAttrJson" to MallServer.gson.toJson(p.specs.map { it.name }),
            "productSpecJson" to MallServer.gson.toJson(specJson),
            "detailMobileHtml" to "<p>${p.name}：${p.subTitle}</p><p><img src=\"$IMG/goods/${p.id}-detail.jpg\"/></p>",
            "skuStockList" to p.skus.map { s ->
                linkedMapOf(
                    "id" to s.id, "productId" to p.id.toInt(), "skuCode" to "SKU${s.id}", "pic" to p.pic,
                    "price" to money(p.price), "promotionPrice" to money(p.vipPrice), "stock" to s.stock,
                    "lowStock" to 1, "sale" to s.sale.toString(), "specValues" to specValues(p, s),
                    "specIds" to s.spec.joinToString(","), "pv" to "0", "specsValueJson" to MallServer.gson.toJson(s.spec)
                )
            }
        )
    }

    /** "颜色:驼色|尺码:M", as the spec dialogs match a choice against it. */
    private fun specValues(p: Product, s: Sku) = p.specs.zip(s.spec).joinToString("|") { (g, v) -> "${g.name}:$v" }

    private fun attr(p: Product, s: Sku) = p.specs.zip(s.spec).joinToString(";") { (g, v) -> "${g.name}:$v" }

    private fun noticeItem(n: Notice) = linkedMapOf(
        "id" to n.id.toString(), "name" to n.name, "note" to n.note, "type" to n.type,
        "typeName" to if (n.type == 2) "系统通知" else "活动公告", "pic" to null, "url" to "", "sort" to n.id,
        "createTime" to n.createTime
    )

    private fun noticeDetail(n: Notice) = linkedMapOf(
        "id" to n.id, "name" to n.name, "note" to n.note, "type" to n.type, "status" to 1, "sort" to n.id,
        "clickCount" to n.clickCount, "orderCount" to 0, "pic" to null, "url" to "", "delStatus" to false,
        "startTime" to n.createTime, "endTime" to null, "createTime" to n.createTime, "modifyTime" to n.createTime
    )

    // ---- cart ----

    private fun cart(u: User): MutableList<CartLine> = carts.getOrPut(u.userId) { mutableListOf() }

    private fun cartLine(u: User, id: String) = cart(u).find { it.id == id } ?: throw Refused("购物车商品不存在")

    private fun checkStock(p: Product, s: Sku, quantity: Int) {
        if (s.stock <= 0) throw Refused("${p.name}（${s.spec.joinToString(" ")}）已售罄")
        if (quantity > s.stock) throw Refused("${p.name} 库存不足，仅剩${s.stock}件")
    }

    private fun addToCart(call: Call): Map<String, Any?> {
        val p = product(call.need("productId", "请选择商品"))
        val s = sku(p, call.need("productSkuId", "请选择商品规格"))
        val quantity = call.str("quantity").toIntOrNull()?.takeIf { it > 0 } ?: throw Refused("购买数量不正确")
        val now = System.currentTimeMillis()
        val line = cart(call.me).find { it.skuId == s.id }
        checkStock(p, s, quantity + (line?.quantity ?: 0))
        if (line != null) {
            line.quantity += quantity
            line.modifyTime = now
            return cartItem(line, call.me)
        }
        val added = CartLine(MallData.nextId(), call.me.userId, p.id, s.id, quantity, now, now)
        cart(call.me) += added
        return cartItem(added, call.me)
    }

    /** A cart line in the shape of CartItem (and AddResultPOJO); the price is the regular one. */
    private fun cartItem(line: CartLine, u: User): Map<String, Any?> {
        val p = product(line.productId)
        val s = sku(p, line.skuId)
        return linkedMapOf(
            "id" to line.id, "userId" to u.userId, "username" to u.phone, "productId" to p.id,
            "productSkuId" to s.id, "productSkuCode" to "SKU${s.id}", "productName" to p.name,
            "productSubTitle" to p.subTitle, "productPic" to p.pic, "productAttr" to attr(p, s),
            "productBrand" to brands.find { it.id == p.bid }?.name.orEmpty(), "productCategoryId" to p.cid.toInt(),
            "productSn" to "P${p.id}", "productZone" to p.productZone, "price" to money(p.price),
            "quantity" to line.quantity, "delStatus" to false, "createTime" to line.createTime,
            "modifyTime" to line.modifyTime, "sp1" to null, "sp2" to null, "sp3" to null
        )
    }

    // ---- checkout ----

    /** One line of an order: goods, SKU, count, and the cart line it came from (if any). */
    class Line(val product: Product, val sku: Sku, val num: Int, val cartId: String? = null)

    private fun str(o: JsonObject, key: String) = o.get(key)?.takeUnless { it.isJsonNull }?.asString.orEmpty()

    private fun buyLine(productId: String, skuId: String, num: String): Line {
        val p = product(productId.ifEmpty { throw Refused("请选择商品") })
        val s = sku(p, skuId.ifEmpty { throw Refused("请选择商品规格") })
        val count = num.toIntOrNull()?.takeIf { it > 0 } ?: throw Refused("购买数量不正确")
        return Line(p, s, count)
    }

    /** The lines of a preview or order: the user's cart lines named by cartId, or one buy-now line. */
    private fun orderLines(call: Call): List<Line> {
        val cartIds = call.body.get("cartId")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()
        val lines = if (cartIds.isNotEmpty()) {
            cartIds.map { id ->
                val line = cartLine(call.me, id)
                val p = product(line.productId)
                Line(p, sku(p, line.skuId), line.quantity, line.id)
            }
        } else {
            listOf(buyLine(call.str("productId"), call.str("skuId"), call.str("num")))
        }
        lines.groupBy { it.sku }.forEach { (s, same) -> checkStock(same[0].product, s, same.sumOf { it.num }) }
        return lines
    }

    private fun vip(u: User) = u.level > 1

    /** What one piece costs the user: the VIP price for VIPs (level > 1), else the regular price. */
    private fun unitPrice(u: User, p: Product) = if (vip(u)) p.vipPrice else p.price

    private fun goodsAmount(u: User, lines: List<Line>) = round(lines.sumOf { unitPrice(u, it.product) * it.num })

    /** The user's coupons that can be used now on goods worth amount, the largest first. */
    private fun usableCoupons(u: User, amount: Double): List<UserCoupon> {
        val now = System.currentTimeMillis()
        return MallData.coupons.filter {
            it.userId == u.userId && it.status == 1 && now <= it.canUseTime && it.limitMinAmount <= amount
        }.sortedWith(compareByDescending<UserCoupon> { it.couponAmount }.thenBy { it.canUseTime })
    }

    /** The coupon named by couponId ("" = none); one that doesn't apply to these goods is refused. */
    private fun chosenCoupon(call: Call, lines: List<Line>): UserCoupon? {
        val id = call.str("couponId").ifEmpty { return null }
        return usableCoupons(call.me, goodsAmount(call.me, lines)).find { it.id == id }
            ?: throw Refused("该优惠券不可用于当前商品")
    }

    /** The totals of an order, in the shape of SquarePOJO. */
    private fun preview(u: User, lines: List<Line>, coupon: UserCoupon?): Preview {
        val total = round(lines.sumOf { it.product.price * it.num })
        val goods = goodsAmount(u, lines)
        val couponAmount = round(minOf(coupon?.couponAmount ?: 0.0, goods))
        val freightAmount = if (goods >= freight.freeFrom) 0.0 else freight.amount
        val weights = lines.map { unitPrice(u, it.product) * it.num }
        val couponShares = share(couponAmount, weights)
        val freightShares = share(freightAmount, weights)
        val commoditys = lines.mapIndexed { i, l ->
            val discount = round(l.product.price - unitPrice(u, l.product))
            PreviewLine(
                productId = l.product.id.toInt(), skuId = l.sku.id.toInt(), num = l.num, pic = l.product.pic,
                specValues = attr(l.product, l.sku), productZone = l.product.productZone,
                signleAmount = l.product.price, signleDiscountAmount = discount,
                singleCouponDividAmount = round(couponShares[i] / l.num), singleFreightAmount = round(freightShares[i] / l.num),
                totalAmount = money(l.product.price * l.num), totalDiscountAmount = round(discount * l.num),
                totalCouponDividAmount = couponShares[i], totalFreightAmount = freightShares[i],
                payAmount = round(weights[i] - couponShares[i] + freightShares[i])
            )
        }
        return Preview(
            commoditys = commoditys, totalAmount = total, specTotalAmount = goods, vipSpecDiscountAmount = round(total - goods),
            coupon = coupon, coupoAmount = couponAmount, freightTotalAmount = freightAmount,
            ordTotalAmount = round(goods + freightAmount), payAmount = round(goods - couponAmount + freightAmount)
        )
    }

    /** amount split over the lines in proportion to weights, the last line taking what rounding leaves. */
    private fun share(amount: Double, weights: List<Double>): List<Double> {
        val sum = weights.sum()
        val parts = weights.dropLast(1).map { if (sum == 0.0) 0.0 else round(amount * it / sum) }
        return parts + round(amount - parts.sum())
    }

    /** Creates the order (unpaid) from the preview of the goods, and answers the chosen channel's pay data. */
    private fun payOrder(call: Call): Map<String, Any?> {
        val u = call.me
        val address = MallData.addresses.find { it.id == call.str("receiveId") && it.userId == u.userId && !it.delStatus }
            ?: throw Refused(if (call.str("receiveId").isEmpty()) "请先选择收货地址" else "收货地址不存在")
        val payment = call.str("payment").takeIf { it == WECHAT || it == ALIPAY } ?: throw Refused("请选择支付方式")
        val lines = orderLines(call)
        val coupon = chosenCoupon(call, lines)
        val quote = preview(u, lines, coupon)
        val now = System.currentTimeMillis()
        val id = MallData.nextId()
        val order = Order(
            id = id, orderSn = SimpleDateFormat("yyyyMMddHHmmss").format(Date(now)) + id, userId = u.userId,
            status = 0, statusName = "待付款", totalAmount = quote.totalAmount, couponAmount = quote.coupoAmount,
            freightAmount = quote.freightTotalAmount, payAmount = quote.payAmount, couponId = coupon?.id.orEmpty(),
            payType = if (payment == ALIPAY) "1" else "2", payPlugin = payment,
            receiverName = address.receiverName, receiverPhone = address.receiverPhone,
            receiverProvince = address.receiverProvince, receiverCity = address.receiverCity,
            receiverRegion = address.receiverArea, receiverDetailAddress = address.receiverAddress,
            createTime = now,
            orderItemVOS = lines.mapIndexed { i, l ->
                OrderLine(
                    productId = l.product.id, skuId = l.sku.id, productName = l.product.name, productPic = l.product.pic,
                    productAttr = attr(l.product, l.sku), productQuantity = l.num,
                    payAmount = quote.commoditys[i].payAmount, productZone = l.product.productZone
                )
            }.toMutableList()
        )
        val payData = if (payment == ALIPAY) aliPayData(order) else weChatPayData(order)
        order.payReqJson = MallServer.gson.toJson(payData)
        // The goods are held for the order: stock taken, cart lines gone, coupon used.
        lines.forEach { it.sku.stock -= it.num; it.sku.sale += it.num }
        cart(u).removeAll { line -> lines.any { it.cartId == line.id } }
        coupon?.apply { status = 2; usedTime = now; modifyTime = now }
        MallData.orders += order
        return linkedMapOf("orderId" to order.id, "payData" to payData)
    }

    /** Alipay app-pay parameters for the order (the stand-in signs with a digest, not a merchant key). */
    private fun aliPayData(o: Order): Map<String, String> {
        // With sign_type RSA2, Alipay expects sign to be a SHA256withRSA signature made with the
        // merchant's private key, base64-encoded. Here sign is an unkeyed MD5 hex digest of the
        // sorted parameters, so it would not pass Alipay's signature check. app_id is a fixed text
        // and not a real Alipay app.
        val data = linkedMapOf(
            "app_id" to "stand-in-alipay-app", "method" to "alipay.trade.app.pay", "charset" to "utf-8",
            "sign_type" to "RSA2", "version" to "1.0", "notify_url" to "${MallServer.BASE}shop/alipayNotify",
            "timestamp" to SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(o.createTime)),
            "biz_content" to MallServer.gson.toJson(linkedMapOf(
                "out_trade_no" to o.orderSn, "total_amount" to money(o.payAmount), "subject" to "鲸致商城订单${o.orderSn}",
                "product_code" to "QUICK_MSECURITY_PAY"
            ))
        )
        return data + ("sign" to digest(data))
    }

    /** WeChat app-pay parameters for the order (prepay id and signature made up by the stand-in). */
    private fun weChatPayData(o: Order): Map<String, String> {
        // WeChat Pay creates prepay_id through its unified-order call. Here prepay_id is built
        // from the order number, and nonce_str is a random UUID with its dashes removed. appid and
        // partnerid are fixed texts, and the SUCCESS codes are always set, whatever the order.
        val data = linkedMapOf(
            "appid" to "stand-in-wechat-app", "partnerid" to "stand-in-mch", "prepay_id" to "wx${o.orderSn}",
            "nonce_str" to UUID.randomUUID().toString().replace("-", ""), "timeStamp" to (o.createTime / 1000).toString(),
            "trade_type" to "APP", "result_code" to "SUCCESS", "return_code" to "SUCCESS", "return_msg" to "OK"
        )
        return data + ("sign" to digest(data))
    }

    /**
     * The digest joins every pair in key order and takes its MD5 in lowercase hex. WeChat's MD5
     * sign (v2) instead leaves out empty values, appends &key= with the merchant API key, and
     * uppercases the result. No key enters this digest, so anyone with the same parameters gets
     * the same sign.
     */
    private fun digest(data: Map<String, String>): String {
        val text = data.toSortedMap().entries.joinToString("&") { "${it.key}=${it.value}" }
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    private fun round(v: Double) = BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toDouble()

    private fun money(v: Double) = MallData.money(round(v))

    private inline fun String.ifNotEmpty(block: (String) -> Unit) {
        if (isNotEmpty()) block(this)
    }

    // ---- data ----

    /** A goods category; parentId "0" for the top level. */
    class Category(
        var id: String = "", var name: String = "", var parentId: String = "0", var sort: Int = 0, var icon: String = "",
        var description: String = ""
    )

    class Brand(
        var id: String = "", var name: String = "", var sort: Int = 0, var logo: String = "", var bigPic: String = "",
        var brandStory: String = ""
    )

    /** One spec group of a product ("颜色": 驼色, 黑色). */
    class SpecGroup(var name: String = "", var values: List<String> = listOf())

    /** One SKU: its value in each spec group, in group order, and its stock. */
    class Sku(var id: String = "", var spec: List<String> = listOf(), var stock: Int = 0, var sale: Int = 0)

    /** Goods. cid is a leaf category; mt the material (1 cashmere, 2 wool, 3 silk); ifor whom it is for. */
    class Product(
        var id: String = "", var name: String = "", var subTitle: String = "", var cid: String = "", var bid: String = "",
        var mt: Int = 0, var ifor: Int = 0, var price: Double = 0.0, var vipPrice: Double = 0.0,
        var originalPrice: Double = 0.0, var sale: Int = 0, var newStatus: Boolean = false,
        var recommendStatus: Boolean = false, var productZone: Int = 0, var createTime: Long = 0,
        var keywords: String = "", var specs: List<SpecGroup> = listOf(), var skus: List<Sku> = listOf()
    ) {
        val pic: String get() = "https://img.mall.example/goods/$id.jpg"
    }

    /** A notice of the message centre: type 1 promotion, 2 system. */
    class Notice(
        var id: Int = 0, var type: Int = 1, var name: String = "", var note: String = "", var createTime: Long = 0,
        var clickCount: Int = 0
    )

    /** A released app version; system 1 iOS, 2 Android (the app's "st"). */
    class AppVersion(
        var id: Int = 0, var system: Int = 2, var version: String = "", var versionCode: Int = 0,
        var forceUpdate: Boolean = false, var url: String = "", var memo: String = "", var createTime: Long = 0,
        var modifyTime: Long = 0
    )

    class Freight(var amount: Double = 0.0, var freeFrom: Double = 0.0)

    /** An order preview (SquarePOJO): goods at regular prices, the VIP saving, coupon, freight, to pay. */
    class Preview(
        val commoditys: List<PreviewLine>, val totalAmount: Double, val specTotalAmount: Double,
        val vipSpecDiscountAmount: Double, val vipOrdDiscountAmount: Double = 0.0, val coupon: UserCoupon?,
        val coupoAmount: Double, val freightTotalAmount: Double, val ordTotalAmount: Double, val payAmount: Double
    )

    /** One line of a preview (Commodity); its coupon and freight are shares of the order's. */
    class PreviewLine(
        val productId: Int, val skuId: Int, val num: Int, val pic: String, val specValues: String, val productZone: Int,
        val signleAmount: Double, val signleDiscountAmount: Double, val singleCouponDividAmount: Double,
        val singleFreightAmount: Double, val totalAmount: String, val totalDiscountAmount: Double,
        val totalCouponDividAmount: Double, val totalFreightAmount: Double, val payAmount: Double
    )

    class CartLine(
        var id: String = "", var userId: String = "", var productId: String = "", var skuId: String = "",
        var quantity: Int = 1, var createTime: Long = 0, var modifyTime: Long = 0
    )
}
