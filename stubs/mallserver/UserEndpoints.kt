package mallserver

import java.security.MessageDigest
import java.util.Random

/**
 * The user endpoints of the stand-in server (UserApi): sign-in by password, SMS code or WeChat,
 * register, invite, login and pay passwords. The SMS gateway is not rebuilt: the code that would be
 * sent is kept here and printed to the log.
 */
object UserEndpoints {
    /** SMS code types as the app sends them. */
    private const val SMS_REGISTER = 0
    private const val SMS_LOGIN = 1
    private const val SMS_FORGET = 2
    private const val SMS_FORGET_AGAIN = 3

    /** "phone/type" -> the code last sent. */
    private val smsCodes = mutableMapOf<String, String>()

    /** One-time WeChat sign-in tickets from checkWxRCode -> userId. */
    private val wxTickets = mutableMapOf<String, String>()

    private val random = Random()

    fun register() {
        MallServer.open("user/checkRegister") { call -> MallData.userByPhone(phone(call)) != null }

        MallServer.open("user/smsCode") { call ->
            val phone = phone(call)
            val timestamp = call.need("timestamp", "缺少时间戳")
            if (call.str("sign") != md5(phone + timestamp + md5(phone + timestamp))) throw Refused("签名错误")
            val type = call.int("type", -1)
            val registered = MallData.userByPhone(phone) != null
            when (type) {
                SMS_REGISTER -> if (registered) throw Refused("该手机号已注册")
                SMS_LOGIN, SMS_FORGET, SMS_FORGET_AGAIN -> if (!registered) throw Refused("该手机号未注册")
                else -> throw Refused("验证码类型错误")
            }
            val code = String.format("%06d", random.nextInt(1000000))
            smsCodes["$phone/$type"] = code
            System.out.println("[sms] $phone type $type code $code")
            "验证码已发送"
        }

        MallServer.open("user/sign") { call ->
            val user = when (call.str("loginType")) {
                "1" -> {
                    val user = MallData.userByPhone(call.need("username", "请输入手机号")) ?: throw Refused("账号不存在")
                    val password = call.need("password", "请输入密码")
                    if (user.password.isEmpty() || user.password != password) throw Refused("账号或密码错误")
                    user
                }
                "2" -> {
                    val phone = phone(call)
                    val user = MallData.userByPhone(phone) ?: throw Refused("该手机号未注册")
                    takeCode(phone, call.need("smsCode", "请输入验证码"), SMS_LOGIN)
                    user
                }
                "4" -> {
                    val userId = wxTickets.remove(call.need("token", "微信授权失败")) ?: throw Refused("微信授权已失效，请重新授权")
                    MallData.user(userId) ?: throw Refused("账号不存在")
                }
                else -> throw Refused("不支持的登录方式")
            }
            bindWeChat(user, call.str("uid"))
            session(user)
        }

        MallServer.open("user/reg") { call ->
            val phone = phone(call)
            if (MallData.userByPhone(phone) != null) throw Refused("该手机号已注册")
            val inviteCode = call.str("inviteCode")
            val referrer = if (inviteCode.isEmpty()) null else inviter(inviteCode) ?: throw Refused("邀请码不存在")
            val id = MallData.nextId()
            val user = User(userId = id, phone = phone, nickname = "用户" + phone.takeLast(4),
                inviteCode = "JZ" + id.padStart(4, '0'), referrerId = referrer?.userId,
                createTime = System.currentTimeMillis())
            bindWeChat(user, call.str("uid"))
            takeCode(phone, call.need("smsCode", "请输入验证码"), SMS_REGISTER)
            MallData.users += user
            session(user).apply { put("id", id.toInt()) }
        }

        MallServer.open("user/checkInvite") { call ->
            val key = call.str("inviteCode").ifEmpty { call.str("inviteUsername") }
            if (key.isEmpty()) throw Refused("请输入邀请码")
            MallData.profile(inviter(key) ?: throw Refused("邀请人不存在"))
        }

        MallServer.post("user/addInvite") { call ->
            val me = call.me
            if (me.referrerId != null) throw Refused("您已绑定邀请人")
            val referrer = inviter(call.need("inviteCode", "请输入邀请码")) ?: throw Refused("邀请人不存在")
            if (referrer.userId == me.userId) throw Refused("不能绑定自己为邀请人")
            if (MallData.team(me).any { it.userId == referrer.userId }) throw Refused("不能绑定自己邀请的人")
            me.referrerId = referrer.userId
            "绑定成功"
        }

        MallServer.open("user/checkWxRCode") { call ->
            val code = call.need("code", "微信授权失败")
            if (!code.startsWith("wxcode:") || code.length == "wxcode:".length) throw Refused("微信授权失败")
            val openId = code.removePrefix("wxcode:")
            val user = MallData.users.find { it.wxOpenId == openId }
            if (user == null) {
                mapOf("next" to 1, "token" to "", "openId" to openId)
            } else {
                val ticket = java.util.UUID.randomUUID().toString().replace("-", "")
                wxTickets[ticket] = user.userId
                mapOf("next" to 0, "token" to ticket, "openId" to openId)
            }
        }

        MallServer.open("user/forget") { call ->
            val phone = call.need("username", "请输入手机号")
            val user = MallData.userByPhone(phone) ?: throw Refused("该手机号未注册")
            val password = call.need("newPassword", "请输入新密码")
            if (password != call.str("confirmPassword")) throw Refused("两次输入密码不一致")
            takeCode(phone, call.need("smsCode", "请输入验证码"), SMS_FORGET, SMS_FORGET_AGAIN)
            user.password = password
            "密码重置成功"
        }

        MallServer.post("user/setpw") { call ->
            val me = call.me
            if (me.password.isNotEmpty()) throw Refused("已设置登录密码，请修改密码")
            val password = call.need("password", "请输入密码")
            if (password != call.str("confirmPassword")) throw Refused("两次输入密码不一致")
            me.password = password
            "登录密码设置成功"
        }

        MallServer.post("user/resetpw") { call ->
            val me = call.me
            if (me.password.isEmpty() || me.password != call.str("password")) throw Refused("旧密码错误")
            me.password = call.need("newPassword", "请输入新密码")
            "登录密码修改成功"
        }

        MallServer.post("user/setPaypw") { call ->
            val me = call.me
            if (me.payPassword.isNotEmpty()) throw Refused("已设置提现密码，请修改提现密码")
            val payPassword = call.need("payPassword", "请输入提现密码")
            if (payPassword != call.str("confirmPayPassword")) throw Refused("两次输入密码不一致")
            me.payPassword = payPassword
            "提现密码设置成功"
        }

        MallServer.post("user/resetPaypw") { call ->
            val me = call.me
            if (me.payPassword.isEmpty() || me.payPassword != call.str("payPassword")) throw Refused("当前提现密码错误")
            me.payPassword = call.need("newPayPassword", "请输入新提现密码")
            "提现密码修改成功"
        }
    }

    /** Back to the seed: no codes sent, no tickets handed out. */
    fun reset() {
        smsCodes.clear()
        wxTickets.clear()
    }

    /** The code last sent to phone under type, as the log shows it (null when none is pending). */
    fun sentCode(phone: String, type: Int): String? = synchronized(MallData) { smsCodes["$phone/$type"] }

    /** The phone of the body, refused unless it is a mainland mobile number. */
    private fun phone(call: Call): String {
        val phone = call.need("phone", "请输入手机号")
        if (!phone.matches(Regex("1\\d{10}"))) throw Refused("手机号格式不正确")
        return phone
    }

    /** The user whose invite code or phone this is. */
    private fun inviter(key: String): User? =
        MallData.users.find { it.inviteCode.equals(key, ignoreCase = true) } ?: MallData.userByPhone(key)

    /** Checks the code last sent to phone under one of types, and uses it up. */
    private fun takeCode(phone: String, code: String, vararg types: Int) {
        if (types.none { smsCodes["$phone/$it"] == code }) throw Refused("验证码错误")
        types.forEach { smsCodes.remove("$phone/$it") }
    }

    /** Binds the WeChat openId the app passes on (uid) to user, unless another account has it. */
    private fun bindWeChat(user: User, openId: String) {
        if (openId.isEmpty() || user.wxOpenId == openId) return
        if (MallData.users.any { it.wxOpenId == openId && it.userId != user.userId }) throw Refused("该微信已绑定其他账号")
        user.wxOpenId = openId
    }

    /** A new session for user, in the shape of LoginPOJO / RegisterPOJO. */
    private fun session(user: User): MutableMap<String, Any?> = linkedMapOf(
        "id" to user.userId, "username" to user.phone, "mobile" to user.phone, "realname" to user.realname,
        "password" to "", "channel" to "app", "enabled" to true, "accountNonExpired" to true,
        "accountNonLocked" to true, "credentialsNonExpired" to true,
        "authorities" to listOf(mapOf("authority" to "ROLE_USER")), "token" to MallData.signIn(user)
    )

    private fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
