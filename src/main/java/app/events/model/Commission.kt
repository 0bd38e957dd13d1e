/*
 * Commission with currency, amount limits and a commission token, all nullable.
 */
package app.events.model

data class Commission(
    val commission: Double?,
    val currency: String?,
    val maxAmount: Double?,
    val minAmount: Double?,
    val commissionToken: String?
)
