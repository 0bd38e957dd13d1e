package bank.repository

import kotlinx.coroutines.flow.StateFlow

/**
 * load suspends; reset does not, so it can be called outside a coroutine.
 */
interface SessionStore {
    val flow: StateFlow<*>
    suspend fun load()
    fun reset()
}
