package app.payment

import app.bank.PaymentCategories
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.sbp.global.Currency

/**
 * Second row of the SBP Global payment list: the debited account with the amount, the chosen
 * currency, the payment categories and the purpose. The list adapters read the fields directly.
 */
data class AccountPaymentItem(
    @JvmField var account: BankAccount?,
    @JvmField var categories: PaymentCategories?,
    @JvmField var isKvvo: Boolean,
    @JvmField var currencies: List<Currency>?,
    @JvmField var amount: Amount?,
    @JvmField var currency: Currency?,
    @JvmField var purpose: String?
) : PaymentItem {
    /** Whether the row's category selector is expanded. */
    @JvmField var expanded: Boolean = false

    /** Whether the row's category is checked. */
    @JvmField var selected: Boolean = false

    /** Reference shown with the currency code; a change rebinds the currency part. */
    var reference: String? = null
}
