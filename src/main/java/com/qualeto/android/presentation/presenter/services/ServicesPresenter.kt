/*
 * Fills the services screen. On first attach it clears the list, shows the loading indicator and
 * runs a ServicesLoader. In parallel it collects two flows: client details, which switch the
 * blocked screens, and services, which feed the visible list. It also clears analytics
 * participants for the current client id. Reload replaces the current navigation entry with a
 * fresh services screen.
 */
package com.qualeto.android.presentation.presenter.services

import analytics.AnalyticsTracker
import app.util.AppUtils
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.analytics.CryptoAnalytics
import app.peltaria.ServicesInteractor
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject
import bank.repository.ClientRepository
import androidx.navigation.NavOptions

@InjectViewState
class ServicesPresenter(
    val servicesRepository: ServicesInteractor,
    private val clientDetailsSource: ClientRepository,
    val preferences: AnalyticsTracker,
) : BaseMvpPresenter<ServicesView>() {

    val analytics: CryptoAnalytics by inject()

    val analyticsTracker get() = ServicesExchangeAnalytics(preferences)

    /**
     * The accounting status, by ordinal, as ServicesActionHandler switches on it: 1 for
     * IN_PROCESS, 2 for OPENED, 0 for the others (the same grouping the services list shows a sum
     * for).
     */
    object StatusSwitchMap {
        // Built once, when the object is first touched. IntArray starts all zeros, so only the two
        // assigned ordinals differ from 0.
        val indexes = IntArray(AccountingServiceData.Status.values().size).also {
            it[AccountingServiceData.Status.IN_PROCESS.ordinal] = 1
            it[AccountingServiceData.Status.OPENED.ordinal] = 2
        }
    }

    /** Pull-to-refresh and the error page's tap: loads the showcase again. */
    fun loadShowcase() {
        // Each call makes a new ServicesLoader and runs it in the presenter scope without waiting.
        scope.launch { ServicesLoader(this@ServicesPresenter).load() }
    }

    override fun reload() {
        // With no current entry there is nothing to replace, so nothing is navigated.
        val entry = mainStore.currentEntry() ?: return
        // setPopUpTo with inclusive true pops the current destination too, so the new services
        // screen replaces it instead of stacking on it.
        mainStore.navigate(accountStore.createServicesScreen(), NavOptions.Builder().setPopUpTo(entry.destination.id, true).build())
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Each long-running step gets its own coroutine, so onFirstViewAttach returns at once and
        // the collectors start alongside the load.
        scope.launch { getAllServicesList() }
        collectServicesStatus()
        scope.launch { analytics.clearParticipants(preferences.getClientId()) }
        collectServices()
    }

    private suspend fun getAllServicesList() {
        // An empty list first clears any entries left from a previous load.
        viewState?.showServices(emptyList())
        // The loading indicator: the view's showLoading is the blocked client's screen.
        viewState?.showLoadingIndicator(true)
        ServicesLoader(this).load()
    }

    private fun collectServicesStatus() {
        scope.launch {
            // collect suspends for the flow's lifetime, so this coroutine stays alive until the
            // scope is cancelled. Null client details are skipped.
            coroutineScope {
                clientDetailsSource.clientDetails.filterNotNull().collect { client ->
                    when (client.status) {
                        ClientDetails.Status.BLOCKED -> AppUtils.withMainContext {
                            viewState?.showLoading()
                        }

                        // Any status other than BLOCKED or IMSI_BLOCKED leaves the screen as it
                        // is.
                        ClientDetails.Status.IMSI_BLOCKED -> AppUtils.withMainContext {
                            viewState?.hideLoading10()
                        }

                        else -> Unit
                    }
                }
            }
        }
    }

    private fun collectServices() {
        scope.launch {
            coroutineScope {
                servicesRepository.servicesFlow.filterNotNull().collect { services ->
                    AppUtils.withMainContext {
                        // Each emission replaces the whole list with only its visible services,
                        // and the empty state is hidden on every emission.
                        viewState?.showServices(services.filter { it.visible })
                        viewState?.showEmptyState(false)
                    }
                }
            }
        }
    }
}
