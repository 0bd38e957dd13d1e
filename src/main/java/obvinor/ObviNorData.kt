/*
 * Groups interest, amount and period limits with a loan link, each of them nullable.
 */
package obvinor

import com.qualeto.android.domain.entity.common.Amount

data class ObviNorData(
    val minInterestRate: Double?,
    val maxAmount: Amount?,
    val minPeriodMonths: Int?,
    val maxPeriodMonths: Int?,
    val loanLink: String?
)
