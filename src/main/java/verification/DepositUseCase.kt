package verification

import app.crypto.result.Result
import app.landarix.LandaRixOperations

/**
 * Deposit counterpart of EnvironmentUseCase: loads the operations held for checking.
 */
interface DepositUseCase {
    suspend operator fun invoke(): Result<LandaRixOperations>
}
