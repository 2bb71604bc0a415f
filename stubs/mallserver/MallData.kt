package mallserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken

/**
 * The stand-in server's data: users, tokens, addresses, coupons and orders shared by all areas,
 * seeded from seed/core.json; each area's own data is kept and seeded by its *Endpoints object.
 * Every handler runs under synchronized(MallData).
 */
object MallData {
    val users = mutableListOf<User>()
    val tokens = mutableMapOf<String, String>()      // token -> userId
    val addresses = mutableListOf<Address>()
    val coupons = mutableListOf<UserCoupon>()
    val orders = mutableListOf<Order>()
    private var lastId = 0L

    /** Back to the seed: every area's data and the shared lists. */
    fun reset() = synchronized(this) {
        val core = seed("core")
        users.clear(); users += list(core, "users")
        addresses.clear(); addresses += list(core, "addresses")
        coupons.clear(); coupons += list(core, "coupons")
        orders.clear(); orders += list(core, "orders")
        tokens.clear()
        lastId = 1000
        UserEndpoints.reset(); ShopEndpoints.reset(); CoinEndpoints.reset(); MineEndpoints.reset(); AccountEndpoints.reset()
    }

    fun user(id: String?): User? = users.find { it.userId == id }

    fun userByPhone(phone: String): User? = users.find { it.phone == phone }

    /** A new id, unique within this run. */
    fun nextId(): String = (++lastId).toString()

    /** Signs the user in: a new token for them. */
    fun signIn(user: User): String {
        val token = java.util.UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user.userId
        return token
    }

    /** seed/<name>.json from the class path. */
    fun seed(name: String): JsonObject {
        val stream = MallData::class.java.getResourceAsStream("/mallserver/seed/$name.json")
            ?: throw IllegalStateException("seed/$name.json missing")
        return stream.reader(Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
    }

    /** The array under key of a seed file, as a mutable list of T. */
    inline fun <reified T> list(seed: JsonObject, key: String): MutableList<T> {
        val array = seed.get(key) ?: return mutableListOf()
        return MallServer.gson.fromJson(array, object : TypeToken<MutableList<T>>() {}.type)
    }

    /** The profile in the shape of the app's user beans (MineInfoPojo, MineSelfInfoPojo, ...). */
    fun profile(u: User): MutableMap<String, Any?> = linkedMapOf(
        "userId" to u.userId, "username" to u.phone, "phone" to u.phone, "nickname" to u.nickname,
        "photoUrl" to u.photoUrl, "level" to u.level, "levelName" to levelName(u.level), "sex" to u.sex,
        "birthday" to u.birthday, "inviteCode" to u.inviteCode, "realname" to u.realname,
        "verifiedStatus" to u.realname.isNotEmpty(), "isbundWX" to u.wxOpenId.isNotEmpty(), "wxId" to u.wxId,
        "loginPWSetStatus" to u.password.isNotEmpty(), "payPWSetStatus" to u.payPassword.isNotEmpty(),
        "canUseAmount" to money(u.canUseAmount), "inFronzenAmount" to money(u.inFronzenAmount),
        "totalAmount" to money(u.totalAmount), "vipExpireTime" to u.vipExpireTime, "createTime" to u.createTime,
        "couponNum" to coupons.count { it.userId == u.userId && it.status == 1 }.toString(),
        "hasInvite" to (u.referrerId != null), "myReferrer" to user(u.referrerId)?.let { referrer(it) },
        "recommendDirectCount" to users.count { it.referrerId == u.userId },
        "recommendDirectVipCount" to users.count { it.referrerId == u.userId && it.level > 1 },
        "recommendTeamCount" to team(u).size, "recommendTeamVipCount" to team(u).count { it.level > 1 },
        "recommendGoldAgentCount" to users.count { it.referrerId == u.userId && it.level == 3 },
        "recommendDiamondAgentCount" to users.count { it.referrerId == u.userId && it.level == 4 }
    )

    /** The short card of a referrer (MyReferrer beans). */
    fun referrer(u: User): Map<String, Any?> = linkedMapOf(
        "userId" to u.userId, "username" to u.phone, "phone" to u.phone, "nickname" to u.nickname,
        "photoUrl" to u.photoUrl, "level" to u.level, "levelName" to levelName(u.level),
        "inviteCode" to u.inviteCode, "wxId" to u.wxId
    )

    /** Everyone invited by u, directly or through their invitees. */
    fun team(u: User): List<User> {
        val direct = users.filter { it.referrerId == u.userId }
        return direct + direct.flatMap { team(it) }
    }

    fun levelName(level: Int): String = when (level) {
        2 -> "VIP会员"; 3 -> "黄金代理"; 4 -> "钻石代理"; else -> "普通会员"
    }

    fun money(value: Double): String = String.format("%.2f", value)
}

/** A user. password and payPassword hold the md5 the app sends ("" = not set). */
data class User(
    var userId: String = "", var phone: String = "", var nickname: String = "", var photoUrl: String = "",
    var password: String = "", var payPassword: String = "", var level: Int = 1, var inviteCode: String = "",
    var referrerId: String? = null, var wxOpenId: String = "", var wxId: String = "", var realname: String = "",
    var idCard: String = "", var sex: Int = 0, var birthday: String = "", var canUseAmount: Double = 0.0,
    var inFronzenAmount: Double = 0.0, var totalAmount: Double = 0.0, var integral: Int = 0,
    var vipExpireTime: Long = 0, var createTime: Long = 0
)

/** A delivery address, in the shape of AddressPojo / AddressShopPojo. */
data class Address(
    var id: String = "", var userId: String = "", var receiverName: String = "", var receiverPhone: String = "",
    var receiverProvince: String = "", var receiverProvinceCode: String = "", var receiverCity: String = "",
    var receiverCityCode: String = "", var receiverArea: String = "", var receiverAreaCode: String = "",
    var receiverAddress: String = "", var receiverDetail: String = "", var isDefault: Boolean = false,
    var delStatus: Boolean = false, var createTime: Long = 0, var modifyTime: Long = 0, var userName: String = ""
)

/** A coupon a user holds: status 1 usable, 2 used, 3 expired; in the shape of CouponItem / CouponPOJO. */
data class UserCoupon(
    var id: String = "", var userId: String = "", var couponName: String = "", var couponTitle: String = "",
    var couponAmount: Double = 0.0, var limitMinAmount: Double = 0.0, var status: Int = 1, var type: Int = 1,
    var source: Int = 1, var remark: String = "", var canUseTime: Long = 0, var expireTime: Long = 0,
    var createTime: Long = 0, var modifyTime: Long = 0, var usedTime: Long? = null, var username: String = ""
)

/**
 * A shop order. status: 0 unpaid, 1 paid (to ship), 2 shipped, 3 received (to review), 4 completed,
 * 5 closed (as the order screens read them);
 * in the shape of OrderItem / OrderDetailPOJO.
 */
data class Order(
    var id: String = "", var orderSn: String = "", var userId: String = "", var status: Int = 0,
    var statusName: String = "", var totalAmount: Double = 0.0, var couponAmount: Double = 0.0,
    var freightAmount: Double = 0.0, var payAmount: Double = 0.0, var couponId: String = "",
    var payType: String = "", var payPlugin: String = "", var payReqJson: String = "", var tradeSn: String = "",
    var receiverName: String = "", var receiverPhone: String = "", var receiverProvince: String = "",
    var receiverCity: String = "", var receiverRegion: String = "", var receiverDetailAddress: String = "",
    var deliveryCompany: String = "", var deliverySn: String = "", var deliveryTime: Long = 0,
    var deliveryMessage: String = "", var createTime: Long = 0, var waitTime: Long = 0,
    var deleted: Boolean = false, var orderItemVOS: MutableList<OrderLine> = mutableListOf()
)

/** One line of an order, in the shape of OrderItemVOS. refundStatus 0 none, 1 asked, 2 refunded. */
data class OrderLine(
    var productId: String = "", var skuId: String = "", var productName: String = "", var productPic: String = "",
    var productAttr: String = "", var productQuantity: Int = 1, var payAmount: Double = 0.0,
    var productZone: Int = 0, var refundStatus: Int = 0, var refundStatusName: String = ""
)
