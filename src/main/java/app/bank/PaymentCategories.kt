/*
 * Groups optional codes under a group, title and description.
 */
package app.bank

data class PaymentCategories(
    val codes: List<Code>?,
    val description: String?,
    val group: String?,
    val title: String?
)
