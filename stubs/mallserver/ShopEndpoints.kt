package mallserver

/**
 * The shop endpoints of the stand-in server.
 */
object ShopEndpoints {

    fun register() {
    }

    /** Back to the seed. */
    fun reset() {
    }
}
