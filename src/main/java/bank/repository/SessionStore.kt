package bank.repository

import To.Z_2

/**
 * load suspends; reset does not, so it can be called outside a coroutine.
 */
interface SessionStore {
    val flow: Z_2
    suspend fun load()
    fun reset()
}
