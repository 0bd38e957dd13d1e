/*
 * Wraps IntegrationService and keeps one state flow of accounts and integrations with two writers:
 * a successful getIntegrations and updateIntegrations, and the later write wins. The settings,
 * enable and disable calls pass straight through and leave the flow as it is, so screens see their
 * effect only after the next load or update.
 */
package app.peltaria

import account.integration.AccountsAndIntegrations
import app.crypto.result.Result
import app.services.IntegrationService
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.android.domain.entity.services.integration.Settings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AccountingIntegrationsInteractorImpl(
    private val service: IntegrationService
) : AccountingIntegrationsInteractor {

    /**
     * Starts as two empty lists, so a collector always gets a value before the first load.
     */
    private val events = MutableStateFlow(AccountsAndIntegrations(emptyList(), emptyList()))

    override fun getEvents(): StateFlow<AccountsAndIntegrations> = events.asStateFlow()

    override suspend fun getIntegrations(): Result<AccountsAndIntegrations> {
        val result = service.getIntegrations()
        if (result is Result.Success) {
            // A Failure leaves the last published value in place; the result is returned either
            // way so the caller can show the error.
            events.value = result.data
        }
        return result
    }

    override suspend fun getSettings(code: IntegrationCode?): Result<Settings> = service.getSettings(code)

    override suspend fun saveSettings(
        code: IntegrationCode?,
        list: ArrayList<Settings.CompanyPermission>?
    ): Result<Settings> = service.enable(code, list)

    override suspend fun disableIntegration(code: IntegrationCode?): Result<Unit> = service.disable(code)

    override fun updateIntegrations(integrations: AccountsAndIntegrations) {
        events.value = integrations
    }
}
