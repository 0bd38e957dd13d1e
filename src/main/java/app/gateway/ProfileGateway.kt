/*
 * Declares one suspending profile fetch whose untyped result callers must cast themselves.
 */
package app.gateway

interface ProfileGateway {
    suspend fun fetch(): Any?
}
