/*
 * Declares a suspending call that takes a code string and returns an untyped result.
 */
package app.gateway

interface RequestGateway {
    suspend fun call(code: String): Any?
}
