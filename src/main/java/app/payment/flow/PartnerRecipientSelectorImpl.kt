package app.payment.flow

import app.payment.api.PaymentPartnerApi
import app.crypto.result.Result
import app.payment.model.ReceiverData
import com.qualeto.android.domain.entity.payment.PartnerType

class PartnerRecipientSelectorImpl(
    private val repository: PaymentPartnerApi
) : PartnerRecipientSelector {

    /**
     * Passes type straight to fetchReceiverData and returns its result unchanged.
     */
    override suspend fun invoke(type: PartnerType): Result<ReceiverData> =
        repository.fetchReceiverData(type)
}
