package app.bank.interactor

import com.qualeto.android.domain.entity.organization.BankAccount
import kotlinx.coroutines.CoroutineScope

/** Passes the daily limit and the remaining daily limit to the callback. */
class CheckBlockingBalanceContinuation14(
    private val onReceivedRemainingFunds: (Double?, Double?) -> Unit,
    private val details: BankAccount.BlockingRuleDetails
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both limits may be null and are forwarded unchanged, with no zero default.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onReceivedRemainingFunds(details.dailyLimit, details.remainingDailyLimit)
    }
}
