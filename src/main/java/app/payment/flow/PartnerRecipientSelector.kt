package app.payment.flow

import app.crypto.result.Result
import app.payment.model.ReceiverData
import com.qualeto.android.domain.entity.payment.PartnerType

interface PartnerRecipientSelector {
    /**
     * Takes a typed PartnerType, unlike RecipientSearch, which accepts a plain string.
     */
    suspend operator fun invoke(type: PartnerType): Result<ReceiverData>
}
