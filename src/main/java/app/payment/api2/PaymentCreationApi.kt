package app.payment.api2

interface PaymentCreationApi {

    /**
     * Unlike the other creators here, this one takes no arguments. Their inputs are all nullable
     * and their results untyped.
     */
    suspend fun createPayment(): Any?

    suspend fun createDetailedPayment(
        amount: Double?,
        paymentId: String?,
        accountNumber: String?,
        bik: String?,
        recipientName: String?,
        purpose: String?,
        details: String?
    ): Any?

    suspend fun cancelPayment(paymentId: String?): Any?

    suspend fun createScheduledPayment(
        amount: Double?,
        paymentId: String?,
        accountNumber: String?,
        recipientName: String?,
        purpose: String?
    ): Any?
}
