/*
 * Implements the card lookup by fetching a session token and passing amount, id, token and details
 * to replenish, in that order. The amount comes first, ahead of the id.
 */
package app.bridge

import app.payment.api.PaymentPartnerApi
import app.payment.api.PaymentSession

class DefaultEnsCardLookup(repository: PaymentPartnerApi, provider:PaymentSession): EnsCardLookup {
    val repository: PaymentPartnerApi
    val provider: PaymentSession

    init {
        this.repository = repository
        this.provider = provider
    }

    override suspend fun lookup(id: String, amount: Double?, details: String): Any? {
        val repository = this.repository
        val provider = this.provider
        val token = provider.getToken()
        return repository.replenish(amount, id, token, details)
    }

}
