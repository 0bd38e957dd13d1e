/*
 * Describes an operation in which every field except intentId is nullable. Its toString prints all
 * fields under the name OperationInfo.
 */
package payment.card

data class OperationInfo2(
        val amount: Double?,
        val srcAccount: String?,
        val intentId: String,
        val commissionToken: String?) {

    override fun toString(): String =
        "OperationInfo(amount=$amount, srcAccount=$srcAccount, intentId=$intentId, commissionToken=$commissionToken)"
}
