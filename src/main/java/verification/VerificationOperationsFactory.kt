/*
 * Creates an operations flow use case bound to one account number.
 */
package verification

interface VerificationOperationsFactory {
    
    fun create(accountNumber: String): VerificationOperationsFlowUseCase
}
