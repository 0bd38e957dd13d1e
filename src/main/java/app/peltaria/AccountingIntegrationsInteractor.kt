package app.peltaria

import account.integration.AccountsAndIntegrations
import app.crypto.result.Result
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.android.domain.entity.services.integration.Settings
import kotlinx.coroutines.flow.StateFlow

/**
 * The accounting integrations (1C, DirectBank) as the screens use them: the last known accounts and
 * integrations as a flow, and loading, enabling and disabling one integration. Implemented by
 * AccountingIntegrationsInteractorImpl over IntegrationService.
 */
interface AccountingIntegrationsInteractor {

    /** The last known accounts and integrations; empty lists until something is loaded. */
    fun getEvents(): StateFlow<AccountsAndIntegrations>

    /** Loads the integrations and, on success, publishes them on [getEvents]. */
    suspend fun getIntegrations(): Result<AccountsAndIntegrations>

    suspend fun getSettings(code: IntegrationCode?): Result<Settings>

    /** Switches the integration on with the given permissions. */
    suspend fun saveSettings(code: IntegrationCode?, list: ArrayList<Settings.CompanyPermission>?): Result<Settings>

    suspend fun disableIntegration(code: IntegrationCode?): Result<Unit>

    /** Publishes integrations that arrived by other means (the socket). */
    fun updateIntegrations(integrations: AccountsAndIntegrations)
}
