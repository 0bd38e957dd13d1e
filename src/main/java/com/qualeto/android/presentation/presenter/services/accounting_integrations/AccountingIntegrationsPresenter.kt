/*
 * Drives the accounting-integrations screen: it records a screen view, follows the interactor's
 * stream of accounts and integrations, and separately requests the integration list. Each emission
 * goes through the inner collector, which hides integrations that are switched off by
 * configuration or have no code, marks them unavailable when there are no accounts, and passes the
 * list to the view. View calls are made on the main thread. Taps on an entry or on retry come back
 * through the public methods.
 */
package com.qualeto.android.presentation.presenter.services.accounting_integrations

import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.services.integration.IntegrationCode
import com.qualeto.android.domain.entity.services.integration.IntegrationStatus
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import analytics.AnalyticsEvent
import features.FeatureToggles
import account.integration.AccountsAndIntegrations
import account.integration.IntegrationEntry
import app.peltaria.AccountingIntegrationsInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import app.util.AppUtils
import app.crypto.result.Result
import analytics.AnalyticsTracker

@InjectViewState
class AccountingIntegrationsPresenter(
    private val integrationsRepository: AccountingIntegrationsInteractor,
    private val featureToggles: FeatureToggles,
    val analytics: AnalyticsTracker
) : BaseMvpPresenter<AccountingIntegrationsView>() {

    /**
     * Инициализируем загрузку интеграций, делая некоторые изменения в UI
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        analytics.sender.track(
            AnalyticsEvent.Services.ScreenView("Services.integrations")
        )
        // Progress appears only when the stream's current value holds no accounts yet. Collecting
        // keeps this coroutine busy while the stream emits, so the request below runs in its own
        // launch.
        scope.launch {
            if (integrationsRepository.getEvents().value.accounts.isEmpty()) {
                launchInScope()
            }
            integrationsRepository.getEvents()
                .collect(IntegrationsCollector())
        }
        // Запрос списка интеграций, обработка ошибки и обновление видимости контента
        scope.launch {
            // The result goes to the inherited error handling before the view is updated.
            val result = integrationsRepository.getIntegrations()
            handleError(result)
            withContext(Dispatchers.Main) {
                viewState?.setContentVisible(result !is Result.Success)
            }
        }
    }

    /** A tapped integration: a switched-on one opens its controls, any other its description. */
    fun onIntegrationClicked(item: IntegrationEntry) {
        // Only ENABLED leads to the controls; every other status, including
        // BANK_ACCOUNTS_NOT_AVAILABLE set by the collector, opens the description.
        if (item.status == IntegrationStatus.ENABLED) {
            viewState?.showIntegrationScreen()
        } else {
            viewState?.showIntegrationScreenFromTop()
        }
    }

    /** The failure view was tapped: the integrations are requested again. */
    fun onRetryClicked() {
        scope.launch {
            // Unlike the first attach, progress is shown here without checking the accounts.
            launchInScope()
            val result = integrationsRepository.getIntegrations()
            handleError(result)
            withContext(Dispatchers.Main) {
                viewState?.setContentVisible(result !is Result.Success)
            }
        }
    }

    // Shows the progress while the first integrations request runs.
    private suspend fun launchInScope() = AppUtils.withMainContext {
        viewState?.showProgress()
    }

    /**
     * Обработчик потока счетов и интеграций: показывает пустое состояние,
     * если счетов нет, и отображает список интеграций
     */
    private inner class IntegrationsCollector :
        FlowCollector<AccountsAndIntegrations> {

        override suspend fun emit(value: AccountsAndIntegrations) {
            // Every emission rebuilds and resends the whole list.
            collectIntegrations(value)
        }

        /**
         * Обновляет UI по текущим счетам и интеграциям
         */
        private suspend fun collectIntegrations(
            accountsAndIntegrations: AccountsAndIntegrations
        ) {
            val hasCards = accountsAndIntegrations.accounts.isNotEmpty()
            withContext(Dispatchers.Main) {
                viewState?.setEmptyStateVisible(!hasCards)
            }
            // Holds the codes hidden by feature configuration; at most DIRECT_BANK is added.
            val disabledList: MutableList<IntegrationCode> = ArrayList()
            /**
             * Исключает интеграцию [IntegrationCode.DIRECT_BANK], если функция
             * [DisabledFeatures.ONE_C] отключена конфигурацией
             */
            if (featureToggles.isDisabled(DisabledFeatures.ONE_C)) {
                disabledList.add(IntegrationCode.DIRECT_BANK)
            }
            val filtered = accountsAndIntegrations.integrations
                .filter {
                    // Entries whose code is null are dropped too.
                    it.code != null && !disabledList.contains(it.code)
                }
            // For example, with no accounts, a DISABLED entry is shown as
            // BANK_ACCOUNTS_NOT_AVAILABLE, while an ENABLED one keeps its status.
            if (!hasCards) {
                filtered
                    .filter {
                        it.status === IntegrationStatus.DISABLED
                    }
                    .forEach {
                        // The entries are changed in place, so the same objects held elsewhere see
                        // the new status.
                        it.status = IntegrationStatus.BANK_ACCOUNTS_NOT_AVAILABLE
                    }
            }
            withContext(Dispatchers.Main) {
                viewState?.showIntegrations(filtered)
            }
        }
    }

}
