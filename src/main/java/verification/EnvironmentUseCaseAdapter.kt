package verification

import codeword.gateway.CodewordGateway

/**
 * Forwards invoke to CodewordGateway.info, passing the result through unchanged.
 */
class EnvironmentUseCaseAdapter(
    @JvmField val useCase: CodewordGateway
) : EnvironmentUseCase {
    override suspend fun invoke() = useCase.info()
}
