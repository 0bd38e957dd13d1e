package app.ui.helpers

import kotlinx.coroutines.delay

/**
 * Invokes [action] after [delay] milliseconds.
 */
suspend fun delayedInvokeCoroutine(
    delay: Long,
    action: () -> Unit
) {
    // Cancellation during the delay throws CancellationException, so action is then never invoked.
    delay(delay)
    action.invoke()
}
