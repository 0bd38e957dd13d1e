/*
 * Handles activation of the DIRECT_BANK integration for the direct-bank activation screen. On
 * first attach it collects the interactor's event flow in scope, and AccountsCollector passes the
 * account lists to the view. onActivate turns the two switches into IP and FL permissions and
 * saves them. On success, or on an AlreadyEnabled error, it sends an analytics confirmation and
 * then shows settings. Any other failure goes to handleServerError, and the progress view is then
 * hidden.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.activation

import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.crypto.result.Result
import app.peltaria.AccountingIntegrationsInteractor
import app.util.AppUtils
import com.qualeto.android.core.analytics.IntegrationScenario
import com.qualeto.android.core.analytics.ServicesRefillType
import com.qualeto.android.domain.entity.organization.CompanyType
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.android.domain.entity.services.integration.Settings
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class DirectBankActivationPresenter(
    private val activationRepository: AccountingIntegrationsInteractor,
    private val analytics: AnalyticsTracker
) : BaseMvpPresenter<DirectBankActivationView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Moxy calls onFirstViewAttach once per presenter, so only one collector is started. It
        // runs until the flow completes or scope is cancelled.
        scope.launch {
            activationRepository.getEvents().collect(AccountsCollector(this@DirectBankActivationPresenter))
        }
    }

    fun onActivate(enableIp: Boolean, enableFl: Boolean) {
        scope.launch {
            val code = IntegrationCode.DIRECT_BANK
            // The list always holds two entries, IP first and then FL. A switch that is off is
            // sent as UNAVAILABLE rather than left out. For example, enableIp=true and
            // enableFl=false gives [AVAILABLE IP, UNAVAILABLE FL].
            val companyTypes = ArrayList<Settings.CompanyPermission>().apply {
                add(
                    Settings.CompanyPermission(
                        if (enableIp) Settings.CompanyPermissionStatus.AVAILABLE
                        else Settings.CompanyPermissionStatus.UNAVAILABLE,
                        CompanyType.IP
                    )
                )
                add(
                    Settings.CompanyPermission(
                        if (enableFl) Settings.CompanyPermissionStatus.AVAILABLE
                        else Settings.CompanyPermissionStatus.UNAVAILABLE,
                        CompanyType.FL
                    )
                )
            }
            when (val result = activationRepository.saveSettings(code, companyTypes)) {
                is Result.Success -> {
                    // Analytics is sent before the view update, outside the withMainContext block.
                    trackConfirmation(enableIp, enableFl)
                    AppUtils.withMainContext {
                        viewState.showSettings(result.data)
                    }
                }
                is Result.Failure -> {
                    // An integration that is already enabled counts as a successful activation
                    if (result.error is Error.AlreadyEnabled) {
                        trackConfirmation(enableIp, enableFl)
                        AppUtils.withMainContext {
                            // This path has no saved settings object, so the view gets null, which
                            // the nullable showSettings parameter allows.
                            viewState.showSettings(null)
                        }
                    } else {
                        AppUtils.withMainContext {
                            // After the error is handled, the progress view is hidden so the
                            // screen does not stay in a loading state.
                            handleServerError(result, null)
                            hideProgressView()
                        }
                    }
                }
                else -> {
                    handleServerError(result, null)
                    hideProgressView()
                }
            }
        }
    }

    /**
     * The accounts attribute lists Ip when enableIp is true and Card when enableFl is true, in
     * that order. Both true gives [Ip.value, Card.value]. Both false sends an empty list under the
     * ONE_C scenario.
     */
    fun trackConfirmation(enableIp: Boolean, enableFl: Boolean) {
        val scenario = IntegrationScenario.ONE_C
        val integrationProperties = ArrayList<ServicesRefillType>().apply {
            if (enableIp) add(ServicesRefillType.Ip)
            if (enableFl) add(ServicesRefillType.Card)
        }
        val integrations = AnalyticsEvent.Services.Action("Services.integrations.confirming")
        integrations.attributes = mapOf(
            Pair("scenario", scenario.value),
            Pair("accounts", integrationProperties.map { it.value })
        )
        analytics.sender.track(integrations)
    }
}
