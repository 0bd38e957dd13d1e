/*
 * Suspending lookup by id and optional amount, returning an untyped result.
 */
package app.bridge

interface EnsAccountLookup{
    suspend fun lookup(id: String, amount: Double?): Any?
}
