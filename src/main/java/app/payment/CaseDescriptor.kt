package app.payment

import app.bank.PreConfirmData
import com.qualeto.android.domain.entity.organization.BankAccount

/**
 * Third row of the SBP Global payment list: the debited account and the pre-confirm data (fees,
 * limits) once the back end returned it.
 */
data class CaseDescriptor(
    @JvmField var account: BankAccount?,
    @JvmField var data: PreConfirmData? = null
) : PaymentItem
