package app.payment.usecase

/**
 * Fetches items, where type may be null.
 */
interface ItemFetcher {
    suspend operator fun invoke(type: String?): Any?
}
