/*
 * Pairs an opened receive channel with a suspending handling step.
 */
package notification.contract

import kotlinx.coroutines.channels.ReceiveChannel

interface StateHandler {
    fun openChannel(): ReceiveChannel<*>
    suspend fun handle()
}
