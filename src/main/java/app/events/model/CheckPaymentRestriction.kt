/*
 * Commission amount and its currency, both nullable, for payment restrictions.
 */
package app.events.model

data class CheckPaymentRestriction(
    val commission: Double?,
    val currency: String?
)
