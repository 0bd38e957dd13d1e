package app.payment.flow

import app.payment.api.PaymentPartnerApi
import app.payment.model.StringPairParcel

class OperationsProviderImpl(private val repository: PaymentPartnerApi) : OperationsProvider {
    /**
     * Delegates to secondaryItems (reasons) on every call; nothing is cached here.
     */
    override fun invoke(): List<StringPairParcel> = repository.secondaryItems
}
