package app.payment.api

interface PaymentSession {

    /**
     * The id of the current payment attempt (the intent id the server de-duplicates by); it stays
     * the same until close() starts a new attempt.
     */
    fun getToken(): String
    fun close()
}
