package app.payment.flow

import app.payment.api2.PaymentPartnerApi
import com.qualeto.android.domain.entity.payment.PartnerType

class PartnerRecipientSelectorImpl(
    private val repository: PaymentPartnerApi
) : PartnerRecipientSelector {

    /**
     * Passes type straight to getPartnerLimits and returns its list unchanged.
     */
    override suspend fun invoke(type: PartnerType): List<PartnersResponse> =
        repository.getPartnerLimits(type)
}
