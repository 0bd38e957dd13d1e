/*
 * Maps each payment system to its two-letter code; the exhaustive when needs a branch for any new
 * value.
 */
package wallet

import com.qualeto.android.domain.entity.organization.BankAccount

object PaymentSystemCodes {
    @JvmStatic
    fun paymentSystemCode(paymentSystem: BankAccount.PaymentSystem): String =
        when (paymentSystem) {
            BankAccount.PaymentSystem.MIR -> "MI"
            BankAccount.PaymentSystem.VISA -> "VI"
        }
}
