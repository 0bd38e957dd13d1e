/*
 * Bundles an optional price amount, currency string and card design.
 */
package app.order

import com.qualeto.android.domain.entity.organization.BankAccount

data class Price(val price: Double?, val currency: String?, val design: BankAccount.Design?) {

}
