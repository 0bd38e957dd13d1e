/*
 * Holds the state of a tax payment form as five input sections (receiver, treasury, payer,
 * details, sum) plus a sending section with the intent id, built payment, commission and edit,
 * repeat and validation flags. Every field is nullable or has a default, so blank sections can be
 * built and filled later through copy. Each section has its own isChanged and isEnabled flags, and
 * hasChanges combines the input sections' change flags.
 */
package app.payment.model

import app.events.model.PaymentOperation
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.payment.PartnerType

data class PaymentData(
    val receiver: Receiver,
    val treasury: Treasury,
    val payer: Payer,
    val details: Details,
    val sum: Sum,
    val sending: Sending,
) {

    /**
     * Receiver is the only section whose isEnabled defaults to true; every other section starts
     * disabled.
     */
    data class Receiver(
        val partnerType: PartnerType? = null,
        val dstName: String? = null,
        val dstInn: String? = null,
        val dstKpp: String? = null,
        val okato: String? = null,
        val isChanged: Boolean = true,
        val isEnabled: Boolean = true
    )

    /**
     * Only Treasury has the isErrorState and isChecked flags, and both start false.
     */
    data class Treasury(
        val dstAccount: String? = null,
        val dstBankName: String? = null,
        val dstBic: String? = null,
        val dstBankCs: String? = null,
        val isErrorState: Boolean = false,
        val isChanged: Boolean = true,
        val isEnabled: Boolean = false,
        val isChecked: Boolean = false,
    )

    data class Payer(
        val forThirdPerson: Boolean? = null,
        val taxPayerStatus: StringPairParcel? = null,
        val srcInn: String? = null,
        val srcKpp: String? = null,
        val srcName: String? = null,
        val taxPayerStatusForThirdPerson: StringPairParcel? = null,
        val srcInnForThirdPerson: String? = null,
        val srcKppForThirdPerson: String? = null,
        val srcNameForThirdPerson: String? = null,
        val isChanged: Boolean = true,
        val isEnabled: Boolean = false,
    ) {
        // The third person's status applies only when paying for a third person.
        fun currentTaxPayerStatus(): StringPairParcel? {
            // Only an explicit true picks the third-person status; null and false both return
            // taxPayerStatus.
            return if (forThirdPerson == true) {
                taxPayerStatusForThirdPerson
            } else {
                taxPayerStatus
            }
        }
    }

    data class Details(
        val partnerType: PartnerType? = null,
        val uin: String? = null,
        val kbk: String? = null,
        val reason: StringPairParcel? = null,
        val taxPeriod107: String? = null,
        val taxNumber108: String? = null,
        val documentType108: StringPairParcel? = null,
        val isOtherDocumentGiven: Boolean? = null,
        val taxDate: String? = null,
        val documentTypesSize: Int? = null,
        val isChanged: Boolean = true,
        val isEnabled: Boolean = false,
    )

    data class Sum(
        val accountId: String? = null,
        val accountNumber: String? = null,
        val amount: Double? = null,
        val purpose: String? = null,
        val isChanged: Boolean = true,
        val isEnabled: Boolean = false,
    )

    /**
     * Sending starts with isChanged false, while every input section starts with it true.
     */
    data class Sending(
        val intentId: String? = null,
        val payment: PaymentOperation.TaxesPayment? = null,
        val commission: Amount? = null,
        val isEditPayment: Boolean = false,
        val isRepeatPayment: Boolean = false,
        val isValidated: Boolean = false,
        val isChanged: Boolean = false,
        val isEnabled: Boolean = false,
    )

    /**
     * Sending is left out, so its isChanged alone never makes this true. Sections built with
     * default flags report changes until each isChanged is copied to false.
     */
    fun hasChanges(): Boolean {
        return receiver.isChanged || treasury.isChanged || payer.isChanged || details.isChanged || sum.isChanged
    }
}
