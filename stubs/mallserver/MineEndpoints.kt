package mallserver

/**
 * The mine endpoints of the stand-in server.
 */
object MineEndpoints {

    fun register() {
    }

    /** Back to the seed. */
    fun reset() {
    }
}
