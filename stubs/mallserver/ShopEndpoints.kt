package mallserver

/**
 * The shop endpoints of the stand-in server.
 */
object ShopEndpoints {

    fun register() {
        // The user's default address, as a list of none or one.
        MallServer.post("shop/myDefaultReceiver") { call ->
            MallData.addresses.filter { it.userId == call.me.userId && it.isDefault }.take(1)
        }
        MallServer.post("shop/mySelfinfo") { call -> MallData.profile(call.me) }
    }

    /** Back to the seed. */
    fun reset() {
    }
}
