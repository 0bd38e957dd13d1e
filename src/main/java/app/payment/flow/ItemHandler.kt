/*
 * Suspending contract with one parameterless handle call that returns a non-null result.
 */
package app.payment.flow

interface ItemHandler {
    suspend fun handle(): Any
}
