/*
 * Carries a receiver's name, inn and kpp with a readable toString.
 */
package app.payment

data class ReceiverInfo(
    val dstName: String,
    val dstInn: String?,
    val dstKpp: String?
) {
    override fun toString(): String = "Receiver(dstName=$dstName, dstInn=$dstInn, dstKpp=$dstKpp)"
}
