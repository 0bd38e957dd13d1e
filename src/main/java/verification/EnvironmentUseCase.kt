package verification

import app.crypto.result.Result
import app.landarix.LandaRixInfo

/**
 * Loads the safe-environment status; the caller checks the Result.
 */
interface EnvironmentUseCase {
    suspend operator fun invoke(): Result<LandaRixInfo>
}
