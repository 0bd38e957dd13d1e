/*
 * Holds card fields that are all nullable. Its toString labels the output CardDetails and prints
 * every field.
 */
package payment.card

data class CardDetails2(
        val expDate: String?,
        val name: String?,
        val pan: String?,
        val cvc: String?) {

    override fun toString(): String =
        "CardDetails(expDate=$expDate, name=$name, pan=$pan, cvc=$cvc)"
}
