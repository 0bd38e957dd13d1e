package app.payment.flow

import app.payment.api.PaymentPartnerApi
import app.payment.model.StringPairParcel

class PendingProviderImpl(private val repository: PaymentPartnerApi) : PendingProvider {
    /**
     * Each call delegates to primaryItems (tax payer statuses); results are not stored here.
     */
    override fun invoke(): List<StringPairParcel> = repository.primaryItems
}
