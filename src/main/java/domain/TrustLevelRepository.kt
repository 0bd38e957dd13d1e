package domain

import app.crypto.result.Result
import trustlevel.TrustLevelData

/**
 * Source of the client's trust level (TrustLevelRepositoryImpl reads it from TrustLevelApi).
 */
interface TrustLevelRepository {
    suspend fun getTrustLevel(): Result<TrustLevelData>
}
