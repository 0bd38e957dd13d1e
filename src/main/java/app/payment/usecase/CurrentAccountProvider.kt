package app.payment.usecase

/**
 * Provides the account currently chosen for a payment.
 */
interface CurrentAccountProvider {
    suspend fun loadCurrentAccount(): Any?
}
