/*
 * A suspending send of a body and its signature that returns a nullable, untyped result.
 */
package app.requests

interface RequestSender {
    suspend fun sendRequest(body: String, sig: String): Any?
}
