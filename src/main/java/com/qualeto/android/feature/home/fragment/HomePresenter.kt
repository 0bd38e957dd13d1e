package com.qualeto.android.feature.home.fragment

import app.action.Action
import android.content.Context
import client.IClientEventInteractor
import com.qualeto.android.core.analytics.EventType
import com.qualeto.android.core.analytics.IncomeInvoiceAction
import com.qualeto.android.core.analytics.MainScenario
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.android.feature.home.R
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Ui
import com.qualeto.core.model.event.UpdateEvents
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.analytics2.CryptoAnalytics
import home.HomeInteractor
import app.analytics.events.InvoiceEventsListener
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject
import preferences.IPreferences
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import repository.IUserRepository
import result.RequestResult
import app.main.MainView
import app.factory4.ScreenFactory
import analytics2.AnalyticsTracker
import analytics2.ScenarioAnalytics
import app.peltaria.ServicesInteractor
import services.SessionInteractor
import tracking.TrackingInteractor

/**
 * Moxy presenter for the home screen; view commands go through viewState, and its coroutines run
 * in presenterScope or backgroundScope.
 */
@InjectViewState
class HomePresenter(
    private val accounts: BankAccountRepository,
    private val cachedRepository: ClientRepository,
    private val preferencesProvider: IPreferences,
    val clAccountInteractor: IClientEventInteractor,
    private val userRepository: IUserRepository,
    private val authCheck: ServicesInteractor,
    val analytics: MainView,
    private val analyticsScenario: ScenarioAnalytics,
    private val scenarioTracker: AnalyticsTracker,
    private val incomeInvoiceAnalytics: InvoiceEventsListener,
    private val stats: CryptoAnalytics,
    private val homeInteractor: HomeInteractor,
    val resourceProvider: ScreenFactory
) : BaseMvpPresenter<HomeView>() {
    private val context: Context by inject()
    private val sessionInteractor: SessionInteractor by inject()
    private val trackingInteractor: TrackingInteractor by inject()

    /**
     * Set by AppBarOffsetListener on each full collapse, which first cancels the old job, and
     * cancelled on expand, so at most one such trackAccount run is live.
     */
    var pendingJob: Job? = null

    var isShown = false

    /**
     * When true at attach, client events are fetched again after a short delay;
     * attachViewCoroutine clears it.
     */
    var refreshPending = false

    var tabKey: String? = null

    var pageKey: String? = null

    /**
     * Read once at construction: 0 selects the first personal account in getAccount, any other
     * value the corporate account.
     */
    var homePagePosition: Int = preferencesProvider.preferences.getInt("HOME_PAGE_POSITION", 0)

    /**
     * Runs on every attach, not only the first, so analytics and the scenario are set again each
     * time the view returns.
     */
    override fun attachView(view: HomeView?) {
        super.attachView(view)

        stats.invoke()
        analytics.setScenario(MainScenario.OTHER)

        presenterScope.launch {
            attachViewCoroutine()
        }
    }

    override fun reload() {
        router.navigateTo(resourceProvider.createHomeScreen())
    }

    /**
     * Runs once per presenter; the four EventBus subscriptions below all use the "HomePresenter"
     * tag.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // One-time flags are reset right after they are read
        val isLogin = preferencesProvider.preferences.getBoolean("POST_NOTIFICATIONS", true)
        // A missing key counts as true, so the permission is also requested when the key was never
        // written.
        preferencesProvider.preferences.edit().putBoolean("POST_NOTIFICATIONS", false).apply()
        if (isLogin) {
            viewState.requestNotificationPermission()
        }

        // Defaults to false, so onboarding opens only when true was stored; the flag is cleared
        // before the screen opens.
        val isFirstLaunch = preferencesProvider.preferences.getBoolean("FIRST_LAUNCH", false)
        preferencesProvider.preferences.edit().apply {
            putBoolean("FIRST_LAUNCH", false)
            apply()
        }
        if (isFirstLaunch) {
            viewState.openScreen(resourceProvider.createOnboardingScreen())
        }

        // Null makes trackAccount look up the current account itself.
        backgroundScope.launch {
            trackAccount(null)
        }
        preferencesProvider.preferences.edit()
            .putBoolean("ARROW_IN_ONBOARDING", false)
            .apply()
        presenterScope.launch {
            userRepository.update()
        }
        EventBus.subscribe("HomePresenter", Dispatchers.Main, UpdateEvents::class.java) {
            presenterScope.launch { clientEventsCoroutine() }
        }
        EventBus.subscribe("HomePresenter", Dispatchers.Main, HomePage::class.java) {
            presenterScope.launch { refreshData(false) }
        }
        EventBus.subscribe("HomePresenter", Dispatchers.Main, Ui.StartSbpPay::class.java) {
            viewState.startSbpPay()
        }
        EventBus.subscribe("HomePresenter", Dispatchers.Main, Ui.RootReselectHome::class.java) {
            viewState.scrollToTop()
        }
        // Initial fetch; later results arrive through the flow collected below.
        presenterScope.launch {
            clientEventsCoroutine()
        }
        presenterScope.launch {
            clAccountInteractor.observeClientEvents().collect { processClientEvent(it) }
        }
    }

    /**
     * cachedRepository.update completes before the result is checked. Success refreshes without
     * force; any other result is reported and forces a refresh only when loadAccounts returns
     * null.
     */
    suspend fun processClientEvent(result: RequestResult) {
        coroutineScope {
            cachedRepository.update()
        }
        if (result is RequestResult.Success) {
            refreshData(false)
            return
        }
        handleError(result)
        if (accounts.loadAccounts() == null) {
            refreshData(true)
        }
    }

    /**
     * When unavailable, the "already submitted" dialog is shown whatever data holds; when
     * available, activation chooses the screen.
     */
    fun openCyneNix(isAvailable: Boolean, data: CyneNixData) {
        when (isAvailable) {
            true -> if (data.isActivated) {
                viewState.openScreen(resourceProvider.createCardScreen())
            } else {
                viewState.openScreen(resourceProvider.createMe2MeScreen())
            }
            false -> viewState?.showDialog(
                R.string.application_is_already_submitted,
                R.string.please_wait_for_result,
                R.string.ok
            )
        }
    }

    fun logInvoiceEvent(
        label: String? = null,
        action: IncomeInvoiceAction? = null,
        eventType: EventType = EventType.INCOME_INVOICE
    ) {
        incomeInvoiceAnalytics.event().apply {
            this.eventType = eventType
            this.action = action
            // Locale.ROOT keeps the label the same on every device locale, for example Turkish
            // dotted I.
            this.label = label?.lowercase(Locale.ROOT)
        }
        incomeInvoiceAnalytics.send()
    }

    suspend fun getAccount(): BankAccount? {
        return if (homePagePosition == 0) {
            accounts.observePersonalAccounts().firstOrNull()
        } else {
            accounts.getCorporateAccount()
        }
    }

    suspend fun refreshData(force: Boolean) {
        coroutineScope {
            accounts.refresh(force)
        }
    }

    /**
     * Account change forces a refresh, while a trial period refreshes without force. The view
     * receives the action at once, before either launched refresh finishes.
     */
    fun showSyncState(action: Action) {
        if (action.isAccountChange) {
            presenterScope.launch {
                refreshData(true)
            }
        } else if (action.isTrialPeriod) {
            presenterScope.launch {
                refreshData(false)
            }
        }

        viewState.setAction(action)
    }

    /**
     * A non-null account makes this a no-op. With null, the account comes from getAccount, and
     * nothing is sent when none is found.
     */
    suspend fun trackAccount(account: BankAccount?) {
        if (account != null) {
            return
        }
        val current = getAccount()
        if (current != null) {
            analytics.setAccount(current.accType, current.currencyCode)
        }
    }
}
