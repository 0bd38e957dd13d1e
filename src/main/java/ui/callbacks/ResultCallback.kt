package ui.callbacks

import app.crypto.result.Result

/**
 * Both methods suspend, so callers must invoke them from a coroutine.
 */
interface ResultCallback {

    /** Confirms the payment held as suspicious. */
    suspend fun fetch(invoiceId: String): Result<Unit>

    /** Cancels the payment held as suspicious. */
    suspend fun store(invoiceId: String): Result<Unit>

}
