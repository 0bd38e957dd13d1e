package app.bank.interactor

import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.CoroutineScope

/** Passes the block sum (zero when absent) and the amount to the callback. */
class CheckBlockingAmountContinuation17(
    private val callback: (Double, Double) -> Unit,
    private val details: BankAccount.BlockingRuleDetails,
    private val amount: Double
) : suspend (CoroutineScope) -> Unit {

    /**
     * A missing block sum becomes 0.0, so null and 500.0 give (0.0, 500.0).
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val d = details.blockSum
        callback(d ?: 0.0, amount)
    }
}
