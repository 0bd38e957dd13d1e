package verification

import com.qualeto.android.feature.home.fragment.deposit.PendingDepositLoadDataCoroutine

/**
 * Deposit counterpart of EnvironmentUseCase; the result is likewise an untyped Any?.
 */
interface DepositUseCase {
    fun invoke(params: PendingDepositLoadDataCoroutine): Any?
}
