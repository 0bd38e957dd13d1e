/*
 * Contract for listing integrations and for reading, disabling or enabling one of them by its
 * code; each call returns a Result.
 */
package app.services

import account.integration.AccountsAndIntegrations
import app.crypto.result.Result
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.android.domain.entity.services.integration.Settings

interface IntegrationService {
    suspend fun getIntegrations(): Result<AccountsAndIntegrations>
    /**
     * getSettings, disable and enable all accept a null code.
     */
    suspend fun getSettings(code: IntegrationCode?): Result<Settings>
    /**
     * On success disable yields no data, while enable returns the new settings.
     */
    suspend fun disable(code: IntegrationCode?): Result<Unit>
    /**
     * Switches the integration on with the given permissions and returns its new settings.
     */
    suspend fun enable(
        code: IntegrationCode?,
        list: ArrayList<Settings.CompanyPermission>?
    ): Result<Settings>
}
