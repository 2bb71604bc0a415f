package mallserver

/**
 * The coin endpoints of the stand-in server.
 */
object CoinEndpoints {

    fun register() {
    }

    /** Back to the seed. */
    fun reset() {
    }
}
