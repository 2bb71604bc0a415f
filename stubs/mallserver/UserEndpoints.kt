package mallserver

/**
 * The user endpoints of the stand-in server.
 */
object UserEndpoints {

    fun register() {
    }

    /** Back to the seed. */
    fun reset() {
    }
}
