/*
 * Same as the account lookup, but also takes a details string.
 */
package app.bridge

interface EnsCardLookup{
    suspend fun lookup(id: String, amount: Double?, details: String): Any?
}
