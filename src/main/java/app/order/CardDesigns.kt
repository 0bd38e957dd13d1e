/*
 * Pairs an optional list of card designs with an optional plastic-availability flag.
 */
package app.order

import com.qualeto.android.domain.entity.organization.BankAccount

data class CardDesigns(val designs: List<BankAccount.Design>?, val plasticAvailable: Boolean?) {

}
