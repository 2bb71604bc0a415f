package mallserver

/**
 * The account endpoints of the stand-in server (MineApi: balance, bank cards, withdrawals, VIP,
 * invites, agents, business centre, profile settings).
 */
object AccountEndpoints {

    fun register() {
    }

    /** Back to the seed. */
    fun reset() {
    }
}
