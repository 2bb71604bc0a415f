/*
 * Registers the account routes with MallServer: each handler reads the caller through call.me and
 * either returns the answer or throws Refused with the message to show. reset() must run before
 * the routes are useful, because feeRate, minAmount and the VIP seed hold only defaults until it
 * loads the seed and then recomputes every seeded user's ledger balances. A withdrawal lowers
 * canUseAmount, records the withdrawal and its ledger line, then calls settle, which walks that
 * user's ledger from newest to oldest to rebuild the before and after balances. Business figures
 * join the seeded sales with the shop's paid orders on each request.
 */
package mallserver

import com.google.gson.JsonObject
import java.time.Instant
import java.time.ZoneId

/**
 * The account endpoints of the stand-in server (MineApi: balance, bank cards, withdrawals, VIP,
 * invites, agents, business centre, profile settings). The balance itself (canUseAmount,
 * inFronzenAmount, totalAmount), the real name, WeChat binding and profile fields live on
 * MallData.User; everything else of a user's account is kept here, keyed by userId, and seeded
 * from seed/account.json (a seed's "daysAgo" becomes a createTime that many days before now).
 */
object AccountEndpoints {
    private const val DAY = 24 * 3600 * 1000L

    var feeRate = 0.0
    var minAmount = 0.0
    private var vipSeed = JsonObject()
    private var goldAgentVipCodes = 0
    val banks = mutableListOf<Bank>()
    val branches = mutableListOf<Branch>()
    val cards = mutableMapOf<String, MutableList<BankCard>>()
    val ledger = mutableMapOf<String, MutableList<LedgerLine>>()
    val withdrawals = mutableMapOf<String, MutableList<Withdrawal>>()
    val codes = mutableMapOf<String, AgentCodes>()
    val activations = mutableListOf<Activation>()
    val areaAgents = mutableMapOf<String, List<String>>()
    private val sales = mutableListOf<Sale>()
    val vipOrders = mutableMapOf<String, MutableList<VipOrder>>()
    val photos = mutableMapOf<String, ByteArray>()       // photo URL -> uploaded bytes

    fun register() {
        balance()
        bankCards()
        vipAndAgents()
        business()
        profile()
    }

    private fun balance() {
        MallServer.post("mine/my") { call ->
            val u = call.me
            val income = lines(u).filter { it.type == 1 && it.businessType != 4 }
            val today = Instant.now().atZone(ZoneId.systemDefault()).toLocalDate()
            fun day(t: Long) = Instant.ofEpochMilli(t).atZone(ZoneId.systemDefault()).toLocalDate()
            mapOf(
                "userId" to u.userId, "username" to u.phone, "canUseAmount" to MallData.money(u.canUseAmount),
                "totalAmount" to MallData.money(u.totalAmount), "waitAchievement" to MallData.money(u.inFronzenAmount),
                "monthAchievement" to MallData.money(income.filter { day(it.createTime).withDayOfMonth(1) == today.withDayOfMonth(1) }.sumOf { it.changeMoney }),
                "todayAchievement" to MallData.money(income.filter { day(it.createTime) == today }.sumOf { it.changeMoney })
            )
        }
        MallServer.post("mine/feeList") { call -> call.page(lines(call.me).sortedByDescending { it.createTime }) }
        MallServer.post("mine/withdrawInit") { call ->
            val u = call.me
            mapOf(
                "canUseAmout" to u.canUseAmount, "optUserId" to u.userId, "optUsername" to u.phone,
                "userBankCard" to myCards(u).find { it.isDefault }?.let { cardView(u, it) },
                "withdrawFeeRate" to feeRate, "minAmount" to minAmount
            )
        }
        MallServer.post("mine/withdraw") { call ->
            val u = call.me
            if (u.payPassword.isEmpty()) throw Refused("请先设置提现密码")
            if (call.need("payPassword", "请输入提现密码") != u.payPassword) throw Refused("提现密码错误")
            val amount = call.str("amount").toDoubleOrNull()?.takeIf { it > 0 } ?: throw Refused("请输入正确的提现金额")
            if (amount < minAmount) throw Refused("提现金额不能少于${MallData.money(minAmount)}元")
            if (amount > u.canUseAmount + 0.001) throw Refused("可提现余额不足")
            val card = myCards(u).find { it.id == call.str("bankCardId") } ?: throw Refused("请先绑定银行卡")
            val fee = round2(amount * feeRate)
            val now = System.currentTimeMillis()
            u.canUseAmount = round2(u.canUseAmount - amount)
            withdrawals.getOrPut(u.userId) { mutableListOf() } += Withdrawal(
                MallData.nextId(), u.userId, "TX" + now, amount, fee, 0, card.bankName, card.bankCardNo,
                branch(card)?.branchBank.orEmpty(), "", now, now, u.realname, u.phone
            )
            ledger.getOrPut(u.userId) { mutableListOf() } += LedgerLine(
                MallData.nextId(), u.userId, 2, 3, amount, fee, "提现", now, now, u.phone
            )
            settle(u)
            "提现申请已提交"
        }
        MallServer.post("mine/withdrawList") { call ->
            call.page(withdrawals[call.me.userId].orEmpty().sortedByDescending { it.createTime })
        }
    }

    private fun bankCards() {
        MallServer.post("mine/myBankCardList") { call -> myCards(call.me).map { cardView(call.me, it) } }
        MallServer.post("mine/changeDefaultBankCard") { call ->
            val list = myCards(call.me)
            val card = list.find { it.id == call.str("bankCardId") } ?: throw Refused("银行卡不存在")
            list.forEach { it.isDefault = it === card }
            "设置成功"
        }
        // Deleting the default card passes the default to the earliest bound card left, so a
        // withdrawal always has a card while any remains.
        MallServer.post("mine/deleteBankCard") { call ->
            val list = myCards(call.me)
            val card = list.find { it.id == call.str("bankCardId") } ?: throw Refused("银行卡不存在")
            list.remove(card)
            if (card.isDefault) list.minByOrNull { it.createTime }?.isDefault = true
            "删除成功"
        }
        MallServer.post("mine/getBankList") { banks }
        MallServer.post("mine/listBranchBank") { call ->
            val head = call.need("headBank", "请先选择银行")
            val word = call.str("branchBank").trim()
            call.page(branches.filter { it.headBank == head && it.branchBank.contains(word) })
        }
        MallServer.post("mine/bindBankCard") { call ->
            val u = call.me
            if (u.realname.isEmpty()) throw Refused("请先完成实名认证")
            val no = call.need("bankCardNo", "请输入银行卡号").replace(" ", "")
            if (!no.matches(Regex("\\d{12,19}"))) throw Refused("银行卡号格式不正确")
            val bank = banks.find { it.bankName == call.str("bankName") && it.code.toString() == call.str("bankNameCode") }
                ?: throw Refused("请先选择银行")
            val branch = branches.find { it.id == call.str("bankUnionNumId") && it.headBank == bank.bankName }
                ?: throw Refused("请先选择开户支行")
            val list = cards.getOrPut(u.userId) { mutableListOf() }
            if (list.any { it.bankCardNo == no }) throw Refused("该银行卡已绑定")
            val card = BankCard(MallData.nextId(), u.userId, bank.bankName, bank.code.toString(), branch.id, no,
                list.isEmpty(), System.currentTimeMillis())
            list += card
            mapOf("bankCardId" to card.id, "isRealName" to true)
        }
    }

    private fun vipAndAgents() {
        MallServer.post("mine/vip") { call ->
            val u = call.me
            if (u.level > 1) throw Refused("您已是VIP会员")
            val payment = call.str("payment")
            if (payment != "weixinAppPayPlugin" && payment != "aliAppPayPlugin") throw Refused("请选择支付方式")
            val order = VipOrder("VIP" + System.currentTimeMillis(), u.userId, vipSeed.get("price").asDouble, payment,
                0, System.currentTimeMillis())
            vipOrders.getOrPut(u.userId) { mutableListOf() } += order
            payData(order)
        }
        MallServer.post("mine/myActivate") { call ->
            val u = call.me
            val c = codes[u.userId] ?: AgentCodes(u.userId)
            val done = activations.filter { it.fromUserId == u.userId }
            mapOf(
                "userId" to u.userId, "userName" to u.phone, "level" to u.level, "type" to u.level.toString(),
                "authorizeStatus" to c.authorized, "goldNum" to c.goldNum.toString(), "vipNum" to c.vipNum.toString(),
                "activateGoldNum" to done.count { it.type == 0 }.toString(),
                "activateVipNum" to done.count { it.type == 1 }.toString(),
                "lastDiamondAgent" to diamondAbove(u)?.let { MallData.referrer(it) }
            )
        }
        MallServer.post("mine/activate") { call ->
            val u = call.me
            val type = call.str("type").toIntOrNull()?.takeIf { it == 0 || it == 1 } ?: throw Refused("激活类型不正确")
            val c = codes[u.userId]
            if (c == null || !c.authorized || u.level < (if (type == 0) 4 else 3)) throw Refused("您没有激活权限")
            if ((if (type == 0) c.goldNum else c.vipNum) <= 0)
                throw Refused(if (type == 0) "黄金代理商激活码不足" else "会员激活码不足")
            val target = MallData.userByPhone(call.need("phone", "请输入邀请手机号")) ?: throw Refused("该手机号未注册")
            if (target === u) throw Refused("不能激活自己")
            val after = if (type == 0) 3 else 2
            if (target.level >= after) throw Refused(if (type == 0) "该用户已是代理商" else "该用户已是VIP会员")
            val now = System.currentTimeMillis()
            activations += Activation(MallData.nextId(), type, u.userId, target.userId, target.level, after,
                if (type == 0) "黄金代理商激活" else "会员激活", now, now)
            target.level = after
            target.vipExpireTime = now + 365 * DAY
            if (type == 0) {
                c.goldNum--
                codes[target.userId] = AgentCodes(target.userId, true, 0, goldAgentVipCodes)
            } else c.vipNum--
            "激活成功"
        }
        MallServer.post("mine/myActivateList") { call ->
            val type = call.str("type").toIntOrNull()
            call.page(activations.filter { it.fromUserId == call.me.userId && it.type == type }
                .sortedByDescending { it.createTime }.map { activationView(it) })
        }
    }

    private fun business() {
        MallServer.post("mine/business") { call ->
            val u = call.me
            val team = MallData.team(u)
            val mine = allSales().filter { it.buyerId == u.userId || team.any { t -> t.userId == it.buyerId } }
            val month = monthStart(0)
            MallData.profile(u).apply {
                put("canUseAmount", u.canUseAmount)
                put("ordinaryTeamCount", team.count { it.level == 1 })
                put("orderNum", mine.size)
                put("totalAchievement", MallData.money(mine.sumOf { it.amount }))
                put("monthAchievement", MallData.money(mine.filter { it.createTime >= month }.sumOf { it.amount }))
                put("lastmonthAchievement", MallData.money(mine.filter { it.createTime in monthStart(1) until month }.sumOf { it.amount }))
                put("cityAchievement", MallData.money(cities(u).sumOf { c -> c.second.sumOf { it.amount } }))
            }
        }
        MallServer.post("mine/userAreaAgent") { call ->
            cities(call.me).map { (city, list) ->
                mapOf("city" to city, "orderCount" to list.size.toString(),
                    "totalAmount" to MallData.money(list.sumOf { it.amount }),
                    "userId" to call.me.userId, "username" to call.me.phone)
            }
        }
        MallServer.post("mine/myInvite") { call ->
            call.page(MallData.users.filter { it.referrerId == call.me.userId }.sortedByDescending { it.createTime }
                .map { MallData.profile(it) })
        }
    }

    private fun profile() {
        MallServer.post("mine/checkWxCode") { call ->
            val u = call.me
            val openId = call.need("code", "微信授权失败").takeIf { it.startsWith("wxcode:") }?.removePrefix("wxcode:")
                ?.takeIf { it.isNotEmpty() } ?: throw Refused("微信授权失败")
            if (u.wxOpenId.isNotEmpty()) throw Refused("您已绑定微信")
            if (MallData.users.any { it.wxOpenId == openId }) throw Refused("该微信已绑定其他账号")
            u.wxOpenId = openId
            mapOf("next" to 0, "openId" to openId)
        }
        MallServer.post("mine/unboundWX") { call ->
            if (call.me.wxOpenId.isEmpty()) throw Refused("您还未绑定微信")
            call.me.wxOpenId = ""
            "解绑成功"
        }
        MallServer.post("mine/setInfo") { call ->
            val u = call.me
            when (call.str("type")) {
                "0" -> u.nickname = call.need("nickname", "请输入昵称").trim().ifEmpty { throw Refused("请输入昵称") }
                    .also { if (it.length > 16) throw Refused("昵称不能超过16个字") }
                "1" -> u.sex = call.str("sex").toIntOrNull()?.takeIf { it in 0..2 } ?: throw Refused("性别不正确")
                "2" -> u.wxId = call.need("wxId", "请输入微信号").trim()
                    .also { if (!it.matches(Regex("[A-Za-z][-_A-Za-z0-9]{5,19}"))) throw Refused("微信号格式不正确") }
                else -> throw Refused("修改类型不正确")
            }
            "修改成功"
        }
        MallServer.post("mine/setPhoto") { call ->
            val bytes = call.parts["file"]?.takeIf { it.isNotEmpty() } ?: throw Refused("请选择图片")
            val url = "http://img.mall.example/avatar/${call.me.userId}_${MallData.nextId()}.jpg"
            photos[url] = bytes
            call.me.photoUrl = url
            url
        }
        MallServer.post("mine/verified") { call ->
            val u = call.me
            if (u.realname.isNotEmpty()) throw Refused("您已完成实名认证")
            val name = call.need("realname", "请输入真实姓名").trim()
            if (!name.matches(Regex("[\\u4e00-\\u9fa5·]{2,15}"))) throw Refused("请输入正确的姓名")
            val idCard = call.need("idCard", "请输入身份证号").trim().uppercase()
            if (!idCard.matches(Regex("\\d{17}[\\dX]"))) throw Refused("身份证号格式不正确")
            if (MallData.users.any { it.idCard == idCard }) throw Refused("该身份证号已被认证")
            u.realname = name
            u.idCard = idCard
            "认证成功"
        }
    }

    /** Back to the seed. */
    fun reset() {
        val seed = MallData.seed("account")
        val now = System.currentTimeMillis()
        for (key in seed.keySet()) {
            val array = seed.get(key).takeIf { it.isJsonArray }?.asJsonArray ?: continue
            array.filter { it.isJsonObject }.map { it.asJsonObject }.forEach { row ->
                row.remove("daysAgo")?.let { row.addProperty("createTime", now - it.asLong * DAY); row.addProperty("modifyTime", now - it.asLong * DAY) }
            }
        }
        seed.getAsJsonObject("withdraw").let { feeRate = it.get("feeRate").asDouble; minAmount = it.get("minAmount").asDouble }
        vipSeed = seed.getAsJsonObject("vip")
        goldAgentVipCodes = seed.get("goldAgentVipCodes").asInt
        banks.clear(); banks += MallData.list<Bank>(seed, "banks")
        branches.clear(); branches += MallData.list<Branch>(seed, "branches")
        cards.clear(); MallData.list<BankCard>(seed, "cards").groupByTo(cards) { it.userId }
        ledger.clear(); MallData.list<LedgerLine>(seed, "ledger").groupByTo(ledger) { it.userId }
        withdrawals.clear(); MallData.list<Withdrawal>(seed, "withdrawals").groupByTo(withdrawals) { it.userId }
        codes.clear(); MallData.list<AgentCodes>(seed, "codes").associateByTo(codes) { it.userId }
        activations.clear(); activations += MallData.list<Activation>(seed, "activations")
        areaAgents.clear(); MallData.list<AreaAgent>(seed, "areaAgents").forEach { areaAgents[it.userId] = it.cities }
        sales.clear(); sales += MallData.list<Sale>(seed, "sales")
        vipOrders.clear()
        photos.clear()
        ledger.keys.mapNotNull { MallData.user(it) }.forEach { settle(it) }
    }

    /**
     * Fills every ledger line's before/after balances, walking back from the user's balance now;
     * the frozen columns are the user's pending income and pending withdrawals.
     */
    private fun settle(u: User) {
        var after = u.canUseAmount
        val out = round2(withdrawals[u.userId].orEmpty().filter { it.status == 0 }.sumOf { it.amount })
        for (line in lines(u).sortedByDescending { it.createTime }) {
            val before = round2(after - if (line.type == 1) line.changeMoney else -line.changeMoney)
            line.afterMoney = after; line.beforeMoney = before
            line.beforeInFronzenAmount = u.inFronzenAmount; line.afterInFronzenAmount = u.inFronzenAmount
            line.beforeOutFronzenAmount = out; line.afterOutFronzenAmount = out
            line.username = u.phone
            after = before
        }
    }

    private fun lines(u: User): List<LedgerLine> = ledger[u.userId].orEmpty()

    private fun myCards(u: User): MutableList<BankCard> = cards.getOrPut(u.userId) { mutableListOf() }

    private fun branch(card: BankCard): Branch? = branches.find { it.id == card.branchId }

    /** A card in the shape of MyBankListPOJO / UserBankCard. */
    private fun cardView(u: User, c: BankCard): Map<String, Any?> = mapOf(
        "id" to c.id, "userId" to u.userId, "username" to u.phone, "realname" to u.realname,
        "bankName" to c.bankName, "bankCardNo" to c.bankCardNo, "bankBranch" to branch(c)?.branchBank.orEmpty(),
        "bankImg" to banks.find { it.bankName == c.bankName }?.bankImg.orEmpty(), "isDefault" to c.isDefault,
        "delStatus" to false, "createTime" to c.createTime, "modifyTime" to c.createTime
    )

    /** An activation record in the shape of GoldVipList. */
    private fun activationView(a: Activation): Map<String, Any?> {
        val from = MallData.user(a.fromUserId)
        val to = MallData.user(a.toUserId)
        return mapOf(
            "id" to a.id, "type" to a.type, "beforeLevel" to a.beforeLevel, "afterLevel" to a.afterLevel,
            "remark" to a.remark, "createTime" to a.createTime, "modifyTime" to a.modifyTime,
            "fromUserId" to a.fromUserId, "fromUserName" to from?.nickname.orEmpty(),
            "toUserId" to a.toUserId, "toUserName" to to?.phone.orEmpty(), "toUserNickName" to to?.nickname.orEmpty(),
            "photoUrl" to to?.photoUrl.orEmpty(), "toUserPhoto" to to?.photoUrl.orEmpty(),
            "toUserRegisterTime" to (to?.createTime ?: 0L)
        )
    }

    /** The nearest diamond agent up the user's referrer chain. */
    private fun diamondAbove(u: User): User? {
        var up = MallData.user(u.referrerId)
        val seen = mutableSetOf(u.userId)
        while (up != null && up.level != 4 && seen.add(up.userId)) up = MallData.user(up.referrerId)
        return up?.takeIf { it.level == 4 }
    }

    /** Seeded sales and the shop's paid orders (paid, shipped or received). */
    private fun allSales(): List<Sale> = sales + MallData.orders.filter { it.status in 1..3 && !it.deleted }
        .map { Sale(it.userId, it.receiverCity, it.payAmount, it.createTime) }

    /** The sales of each city the user is the area agent of. */
    private fun cities(u: User): List<Pair<String, List<Sale>>> =
        areaAgents[u.userId].orEmpty().map { city -> city to allSales().filter { it.city == city } }

    /** The start of this month (back = 0) or of an earlier one, in epoch ms. */
    private fun monthStart(back: Long): Long = java.time.LocalDate.now().withDayOfMonth(1).minusMonths(back)
        .atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /** The pay data the app hands to the payment SDK (VipPayPOJO): WeChat's or Alipay's fields, signed. */
    private fun payData(o: VipOrder): Map<String, String> {
        val fields = if (o.payment == "weixinAppPayPlugin") sortedMapOf(
            "appid" to vipSeed.get("wxAppId").asString, "partnerid" to vipSeed.get("mchId").asString,
            "mch_id" to vipSeed.get("mchId").asString, "prepay_id" to "wx" + o.orderSn,
            "nonce_str" to o.orderSn.reversed(), "timeStamp" to (o.createTime / 1000).toString(),
            "trade_type" to "APP", "device_info" to "WEB", "return_code" to "SUCCESS", "result_code" to "SUCCESS",
            "return_msg" to "OK", "req_url" to ""
        ) else sortedMapOf(
            "app_id" to vipSeed.get("aliAppId").asString, "charset" to "utf-8", "method" to "alipay.trade.app.pay",
            "biz_content" to MallServer.gson.toJson(mapOf("out_trade_no" to o.orderSn,
                "total_amount" to MallData.money(o.amount), "subject" to vipSeed.get("subject").asString)),
            "notify_url" to vipSeed.get("notifyUrl").asString, "sign_type" to "MD5", "version" to "1.0",
            "timestamp" to java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(o.createTime)
        )
        val text = fields.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + vipSeed.get("signKey").asString
        val md5 = java.security.MessageDigest.getInstance("MD5").digest(text.toByteArray())
        return fields + ("sign" to md5.joinToString("") { "%02X".format(it) })
    }

    private fun round2(d: Double): Double = Math.round(d * 100) / 100.0
}

data class Bank(var code: Int = 0, var bankName: String = "", var bankImg: String = "")

/** A bank branch, in the shape of SubBranch. */
data class Branch(
    var id: String = "", var headBank: String = "", var branchBank: String = "", var lianhanghao: String = "",
    var province: String = "", var city: String = "", var address: String = "", var mobile: String = "",
    var exist: Int = 1, var remark: String = ""
)

/** A user's bank card; branchId names its Branch. */
data class BankCard(
    var id: String = "", var userId: String = "", var bankName: String = "", var bankNameCode: String = "",
    var branchId: String = "", var bankCardNo: String = "", var isDefault: Boolean = false, var createTime: Long = 0
)

/** One line of a user's bill, in the shape of FeeDetail: type 1 income, 2 expense. */
data class LedgerLine(
    var id: String = "", var userId: String = "", var type: Int = 1, var businessType: Int = 0,
    var changeMoney: Double = 0.0, var feeMoney: Double = 0.0, var remark: String = "", var createTime: Long = 0,
    var modifyTime: Long = 0, var username: String = "", var changeType: Int = 0, var delStatus: Boolean = false,
    var beforeMoney: Double = 0.0, var afterMoney: Double = 0.0,
    var beforeInFronzenAmount: Double = 0.0, var afterInFronzenAmount: Double = 0.0,
    var beforeOutFronzenAmount: Double = 0.0, var afterOutFronzenAmount: Double = 0.0
)

/** A withdrawal, in the shape of the withdraw list's Content: status 0 under review, 1 paid, 2 refused. */
data class Withdrawal(
    var id: String = "", var userId: String = "", var orderSn: String = "", var amount: Double = 0.0,
    var fee: Double = 0.0, var status: Int = 0, var bankName: String = "", var bankCardNo: String = "",
    var bankBranch: String = "", var verifyRemark: String = "", var createTime: Long = 0, var modifyTime: Long = 0,
    var realname: String = "", var phone: String = "", var type: Int = 1
)

/** An agent's activation codes left; authorized agents may activate others. */
data class AgentCodes(var userId: String = "", var authorized: Boolean = false, var goldNum: Int = 0, var vipNum: Int = 0)

/** One activation: type 0 gold agent, 1 VIP. */
data class Activation(
    var id: String = "", var type: Int = 0, var fromUserId: String = "", var toUserId: String = "",
    var beforeLevel: Int = 1, var afterLevel: Int = 2, var remark: String = "", var createTime: Long = 0,
    var modifyTime: Long = 0
)

data class AreaAgent(var userId: String = "", var cities: List<String> = emptyList())

/** A paid sale: who bought, in which city, how much, when. */
data class Sale(var buyerId: String = "", var city: String = "", var amount: Double = 0.0, var createTime: Long = 0)

/** A VIP purchase; status 0 unpaid (the billing stand-in never pays). */
data class VipOrder(
    var orderSn: String = "", var userId: String = "", var amount: Double = 0.0, var payment: String = "",
    var status: Int = 0, var createTime: Long = 0
)
