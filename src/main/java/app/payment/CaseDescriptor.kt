package app.payment

import app.bank.PreConfirmData
import com.qualeto.android.domain.entity.organization.BankAccount

/**
 * Third row of the SBP Global payment list: the debited account and the pre-confirm data (fees,
 * limits) once the back end returned it; [limits]: the data holds the bank's smallest (amount) and
 * largest (partner amount) sums, not a transfer's.
 */
data class CaseDescriptor(
    @JvmField var account: BankAccount?,
    @JvmField var data: PreConfirmData? = null,
    @JvmField var limits: Boolean = false
) : PaymentItem
