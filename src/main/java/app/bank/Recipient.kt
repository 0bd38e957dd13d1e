/*
 * Collects a recipient's supported currencies, bank, country, pam and payment categories, all
 * optional.
 */
package app.bank

import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.android.domain.entity.sbp.global.Currency

data class Recipient(
    val currencies: List<Currency>?,
    val partnerBank: Bank?,
    val partnerCountry: Country?,
    val partnerPam: String?,
    val paymentCategories: PaymentCategories?
)
