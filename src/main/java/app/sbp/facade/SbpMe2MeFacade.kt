package app.sbp.facade

/**
 * loadAccount, confirmTransfer and calculateFee return Any, while the others may return null.
 */
interface SbpMe2MeFacade {
    suspend fun loadAccount(orderId: String, currency: String): Any?

    suspend fun loadCardData(): Any?

    suspend fun commission(
        amount: Double?,
        fromCurrency: String,
        toCurrency: String,
        currency: String,
    ): Any?

    suspend fun transferToCard(
        amount: Double?,
        fromCurrency: String,
        toCurrency: String,
        orderNumber: String,
    ): Any?

    suspend fun confirmTransfer(
        confirmed: Boolean?,
        routingNumber: String,
        orderId: String,
        currency: String,
    ): Any

    suspend fun loadOperation(): Any?

    suspend fun calculateFee(
        amount: Double?,
        accountNumber: String,
        billType: String,
        token: String,
    ): Any
}
