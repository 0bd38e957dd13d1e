/*
 * Holds the state of a requisites payment form in four sections: receiver, bank, sum and sending.
 * Each section is an immutable data class with its own isChanged and isEnabled flags, so updates
 * produce copies. hasChanges combines the change flags of only the first three sections.
 */
package app.payment

import app.events.model.PaymentOperation
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.payment.validation.ValidationData

data class PaymentData(
    val receiver: Receiver,
    val bank: Bank,
    val sum: Sum,
    val sending: Sending
) {
    /**
     * This is true when receiver, bank or sum is flagged changed. The sending flag is never read,
     * so a change only in sending leaves this false.
     */
    fun hasChanges(): Boolean =
        receiver.isChanged || bank.isChanged || sum.isChanged

    data class Receiver(
        val name: String? = null,
        val inn: String? = null,
        val kpp: String? = null,
        val isCounterpartyVerificationRequired: Boolean = false,
        val isChanged: Boolean = true,
        val isEnabled: Boolean = true
    )

    /**
     * Unlike Receiver, a fresh Bank starts disabled. Like every section here, it starts with
     * isChanged true.
     */
    data class Bank(
        val name: String? = null,
        val bic: String? = null,
        val code: String? = null,
        val icon: String? = null,
        val account: String? = null,
        val recentBanks: List<RecentCounterParty.Bank>? = null,
        val isChanged: Boolean = true,
        val isEnabled: Boolean = false
    )

    data class Sum(
        val accountId: String? = null,
        val accountNumber: String? = null,
        val amount: Double? = null,
        val purpose: String? = null,
        val vatId: Int? = null,
        val srcAccountType: ValidationData.Requisites.AccountType? = null,
        val dstAccountType: ValidationData.Requisites.AccountType? = null,
        val incomeTypeCodeKey: String? = null,
        val incomeTypeCode: ValidationData.Requisites.IncomeTypeCode? = null,
        val incomeTypeCodes: List<ValidationData.Requisites.IncomeTypeCode>? = null,
        val isChanged: Boolean = true,
        val isEnabled: Boolean = false
    ) {
        /**
         * This is true only for an IP source paired with an FL destination. A null on either side
         * gives false.
         */
        fun isIndividualTransfer() =
            srcAccountType == ValidationData.Requisites.AccountType.IP &&
                dstAccountType == ValidationData.Requisites.AccountType.FL
    }

    data class Sending(
        val intentId: String? = null,
        val payment: PaymentOperation.RequisitesPayment? = null,
        val commission: Amount? = null,
        val isEditPayment: Boolean = false,
        val isRepeatPayment: Boolean = false,
        val isValidated: Boolean = false,
        val isChanged: Boolean = true,
        val isEnabled: Boolean = false
    )
}
