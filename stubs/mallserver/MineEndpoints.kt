package mallserver

/**
 * The mine endpoints of the stand-in server (MineApi: orders, after-sale, addresses, coupons).
 */
object MineEndpoints {

    fun register() {
        MallServer.post("mine/myinfo") { call -> MallData.profile(call.me) }
        // The user's addresses, the default first.
        MallServer.post("mine/myReceiverList") { call ->
            MallData.addresses.filter { it.userId == call.me.userId }.sortedByDescending { it.isDefault }
        }
    }

    /** Back to the seed. */
    fun reset() {
    }
}
