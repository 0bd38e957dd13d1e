package app.services

import app.crypto.result.Result
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.android.domain.entity.services.integration.Settings

interface IntegrationService {
    suspend fun fetchIntegrations()
    /**
     * Settings for one integration, selected by its code; the outcome arrives as a Result.
     */
    suspend fun fetchSettings(integrationIntegrationCode: IntegrationCode): Result<Settings>
    suspend fun connectIntegration(integrationId: IntegrationCode): Result<Unit>
    /**
     * Returns nothing, unlike connectIntegration, which reports through Result.
     */
    suspend fun updateIntegrationSettings(
        integrationId: IntegrationCode,
        settings: ArrayList<Settings.Setting>
    )
}
