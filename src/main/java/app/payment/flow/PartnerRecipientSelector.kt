package app.payment.flow

import com.qualeto.android.domain.entity.payment.PartnerType

interface PartnerRecipientSelector {
    /**
     * Takes a typed PartnerType, unlike RecipientSearch, which accepts a plain string.
     */
    suspend operator fun invoke(type: PartnerType): List<PartnersResponse>
}
