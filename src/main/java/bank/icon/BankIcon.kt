/*
 * Holds optional bank icon, payment-system icon and payment-system alias strings.
 */
package bank.icon

data class BankIcon(
    val bankIcon: String?,
    val paymentSystemIcon: String?,
    val paymentSystemAlias: String?,
)
