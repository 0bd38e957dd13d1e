package verification

import codeword.gateway.CodewordGateway

/**
 * Forwards invoke to CodewordGateway.operations, passing the result through unchanged.
 */
class DepositUseCaseAdapter(
    @JvmField val useCase: CodewordGateway
) : DepositUseCase {
    override suspend fun invoke() = useCase.operations()
}
