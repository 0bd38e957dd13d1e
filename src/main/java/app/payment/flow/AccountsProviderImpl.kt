package app.payment.flow

import app.payment.api.PaymentPartnerApi
import app.payment.model.StringPairParcel

class AccountsProviderImpl(private val repository: PaymentPartnerApi) : AccountsProvider {
    /**
     * Delegates to tertiaryItems (document types) on each call, with no caching.
     */
    override fun invoke(): List<StringPairParcel> = repository.tertiaryItems
}
