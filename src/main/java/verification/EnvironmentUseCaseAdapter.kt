package verification

import codeword.gateway.CodewordGateway
import com.qualeto.android.feature.home.fragment.deposit.environment.LandaRixLoadDataCoroutine

/**
 * Forwards invoke to CodewordGateway.requestConfirmation, passing params and the result through
 * unchanged.
 */
class EnvironmentUseCaseAdapter(
    @JvmField val useCase: CodewordGateway
) : EnvironmentUseCase {
    override fun invoke(params: LandaRixLoadDataCoroutine): Any? {
        return useCase.requestConfirmation(params)
    }
}
