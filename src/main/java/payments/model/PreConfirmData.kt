/*
 * Payment details held before confirmation; each field is nullable.
 */
package payments.model

data class PreConfirmData(

    val amount: Double?,
    val bankId: String?,
    val currencyCode: String?,
    val kvvo: String?,
    val phoneNumber: String?,
    val purpose: String?
)
