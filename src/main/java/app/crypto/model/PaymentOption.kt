/*
 * Describes one payment option by partner type, rate message, optional received amount, texts and
 * a selection flag.
 */
package app.crypto.model

import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.crypto.PartnerType

data class PaymentOption(
    val partnerType: PartnerType,
    val exchangeRateMessage: String,
    val receivedAmount: Amount?,
    val hint: String,
    val title: String,
    val description: Description,
    val isSelected: Boolean
) {
    companion object {
        /**
         * Rebuilds the option with every other field kept and only isSelected replaced, the same
         * result as option.copy(isSelected = isSelected); for example, a selected option passed
         * with false comes back unselected.
         */
        fun withSelected(option: PaymentOption, isSelected: Boolean): PaymentOption {
            return PaymentOption(
                option.partnerType,
                option.exchangeRateMessage,
                option.receivedAmount,
                option.hint,
                option.title,
                option.description,
                isSelected,
            )
        }
    }
}
