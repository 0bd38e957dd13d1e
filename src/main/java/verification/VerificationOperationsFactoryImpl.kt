/*
 * Builds account-filtered operation flows on top of the gateway's operations state.
 */
package verification

import codeword.gateway.CodewordGateway

class VerificationOperationsFactoryImpl(
    @JvmField val repository: CodewordGateway
) : VerificationOperationsFactory {

    /**
     * Each call asks the gateway for operationsState again; no filtering happens until the
     * returned flow is collected.
     */
    override fun create(accountNumber: String): VerificationOperationsFlowUseCase {
        return VerificationOperationsFlowUseCase(
            upstream = repository.operationsState(),
            accountNumber = accountNumber
        )
    }
}
