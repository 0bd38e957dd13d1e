package app.bridge

import app.crypto.result.Result
import app.crypto.model.CryptoServiceInfo

interface AuthDescriptionSource {
    /**
     * The texts of the service description shown before onboarding.
     */
    suspend fun loadAuthDescription(): Result<CryptoServiceInfo>
}
