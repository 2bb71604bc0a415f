package mallserver

import com.google.gson.JsonObject

import java.math.BigDecimal
import java.math.RoundingMode
/**
 * The shop endpoints of the stand-in server: the catalogue (categories, brands, goods with SKUs, the
 * home feed, notices, the app version) seeded from seed/shop.json. Browsing answers without a token.
 */
object ShopEndpoints {
    private const val IMG = "https://img.mall.example"

    private var seed = JsonObject()
    val categories = mutableListOf<Category>()
    val brands = mutableListOf<Brand>()
    val products = mutableListOf<Product>()
    val notices = mutableListOf<Notice>()
    val versions = mutableListOf<AppVersion>()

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
    }

    // ---- catalogue ----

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
}
