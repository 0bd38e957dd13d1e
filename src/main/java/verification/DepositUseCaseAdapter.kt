package verification

import codeword.gateway.CodewordGateway
import com.qualeto.android.feature.home.fragment.deposit.PendingDepositLoadDataCoroutine

/**
 * Forwards invoke to CodewordGateway.submitCode, passing params and the result through unchanged.
 */
class DepositUseCaseAdapter(
    @JvmField val useCase: CodewordGateway
) : DepositUseCase {
    override fun invoke(params: PendingDepositLoadDataCoroutine): Any? {
        return useCase.submitCode(params)
    }
}
