/*
 * Holds a random UUID as the session token; close() replaces it with a new one.
 */
package app.payment

import app.payment.api.PaymentSession
import java.util.UUID

class RequestIdHolder : PaymentSession {
    var requestId = UUID.randomUUID().toString()

    override fun getToken(): String = requestId

    override fun close() {
        requestId = UUID.randomUUID().toString()
    }
}
