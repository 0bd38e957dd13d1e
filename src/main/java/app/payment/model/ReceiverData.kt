package app.payment.model

import com.qualeto.android.domain.entity.payment.PartnerType

/**
 * Данные о получателе платежа
 */
data class ReceiverData(
    val partnerType: PartnerType?,
    val dstInn: String,
    val dstKpp: String,
    val okato: String?,
    val dstName: String?,
    val dstBankName: String?,
    val dstBic: String?,
    val dstBankCs: String?,
    val dstAccount: String?
)
