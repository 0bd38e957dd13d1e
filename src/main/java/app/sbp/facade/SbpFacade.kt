package app.sbp.facade

/**
 * Every call returns Any, so callers must check the concrete result type themselves.
 */
interface SbpFacade {
    suspend fun loadSession(id: String): Any

    suspend fun fetchLimits(): Any

    suspend fun submitPayment(
        amount: Double?,
        currency: String,
        comment: String,
        includeNds: Boolean?,
    ): Any

    suspend fun confirmRecipient(
        currency: String,
        includeNds: Boolean?,
    ): Any

    suspend fun calculateFee(
        amount: Double?,
        currency: String,
        comment: String,
    ): Any

    suspend fun queryTransfer(
        currency: String,
        includeNds: Boolean?,
    ): Any
}
