package app.sbp.facade

/**
 * Every result is nullable. vendorCode and code are passed together in most calls.
 */
interface SbpPaymentFacade {
    /**
     * vendorCode comes before code, the same order the implementation forwards.
     */
    suspend fun searchBanks(vendorCode: String, code: String): Any?

    suspend fun loadBankList(): Any?

    suspend fun sendPayment(
        amount: Double?,
        vendorCode: String,
        comment: String,
        fromCurrency: String,
        toCurrency: String,
        code: String,
    ): Any?

    suspend fun loadBankDetails(bankId: String, vendorCode: String, code: String): Any?

    suspend fun checkStatus(vendorCode: String, fromCurrency: String): Any?

    suspend fun calculateCommission(
        amount: Double?,
        comment: String,
        fromCurrency: String,
        toCurrency: String,
        code: String,
    ): Any?
}
