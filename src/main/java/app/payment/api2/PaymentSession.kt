package app.payment.api2

interface PaymentSession {

    /**
     * Nullable, so callers must handle a session that holds no token.
     */
    val token: String?
    fun close()
}
