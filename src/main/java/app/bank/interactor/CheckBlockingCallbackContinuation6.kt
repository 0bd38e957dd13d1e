package app.bank.interactor

import kotlinx.coroutines.CoroutineScope

/** Runs the callback inside the coroutine scope. */
class CheckBlockingCallbackContinuation6(
    private val callback: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is never used; the callback's result is dropped.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        callback()
    }
}
