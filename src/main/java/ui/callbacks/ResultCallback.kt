package ui.callbacks

/**
 * Both methods suspend, so callers must invoke them from a coroutine.
 */
interface ResultCallback {

    suspend fun fetch(invoiceId: String)

    suspend fun store(invoiceId: String)

}
