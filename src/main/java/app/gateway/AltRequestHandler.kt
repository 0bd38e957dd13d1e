/*
 * Declares a suspending request keyed by a transactionId string that yields an untyped, nullable
 * result.
 */
package app.gateway

interface AltRequestHandler {
    suspend fun request(
        transactionId: String,
    ): Any?
}
