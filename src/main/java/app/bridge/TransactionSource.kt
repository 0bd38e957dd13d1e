package app.bridge

import app.crypto.result.Result
import app.crypto.model.AccessInfo

interface TransactionSource {
    /**
     * The texts of the access (onboarding) screen.
     */
    suspend fun loadTransaction(): Result<AccessInfo>
}
