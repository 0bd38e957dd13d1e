package app.sbp.facade

/**
 * Most calls may return null. Only confirmPayment and submitTransfer return a non-null value.
 */
interface SbpGlobalFacade {
    suspend fun searchBanks(authToken: String, query: String): Any?

    suspend fun loadRecipients(deviceId: String): Any?

    suspend fun loadRecentRecipients(): Any?

    suspend fun loadCountries(): Any?

    suspend fun confirmPayment(accountNumber: String): Any

    suspend fun submitTransfer(
        amount: Double?,
        accountNumber: String,
        bankId: String,
        destination: String,
        fromCurrency: String,
        toCurrency: String,
    ): Any
}
