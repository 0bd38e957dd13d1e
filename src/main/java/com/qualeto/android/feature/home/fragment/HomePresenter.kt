package com.qualeto.android.feature.home.fragment

import app.crypto.result.Result
import android.content.Context
import app.main.MainView
import app.factory.ScreenFactory
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.core.analytics.MainScenario
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.android.feature.home.R
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.HomePage
import com.qualeto.core.model.event.Ui
import com.qualeto.core.model.event.UpdateEvents
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import device.identity.InstallIdStore
import events.EventsInteractor
import home.HomeAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import moxy.InjectViewState
import moxy.presenterScope
import org.koin.core.component.inject

/**
 * Moxy presenter for the home screen; view commands go through viewState, and its coroutines run
 * in presenterScope or backgroundScope.
 */
@InjectViewState
class HomePresenter(
    val dataRepository: BankAccountRepository,
    val cacheRepository: ClientRepository,
    val preferencesProvider: InstallIdStore,
    val clientEventSource: EventsInteractor,
    val analytics: MainView,
    val resourceProvider: ScreenFactory
) : BaseMvpPresenter<HomeView>() {
    val contextLazy = inject<Context>()

    /** The ORS activation event of ClientStatusCollector goes here. */
    val analyticsTracker: app.analytics.AnalyticsTracker by inject()

    /** The accounts, under the name the home helpers use. */
    private val accounts get() = dataRepository

    /**
     * Set by OnRefreshCoroutine's callers when a notice waits for fresh data; a successful refresh
     * then refreshes the accounts as well.
     */
    var hasPendingNotice = false

    /** Set by the screen when the notification permission was denied before it asks again. */
    var isPermissionDenied = false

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
     * Read once at construction: 0 selects the business account in getAccount, any other value
     * the personal (card) account.
     */
    var homePagePosition: Int = preferencesProvider.getDevicePreferences().getInt("HOME_PAGE_POSITION", 0)

    /**
     * Runs on every attach, not only the first, so analytics and the scenario are set again each
     * time the view returns.
     */
    override fun attachView(view: HomeView?) {
        super.attachView(view)

        analytics.openScenario(MainScenario.OTHER)

        presenterScope.launch {
            attachViewCoroutine()
        }
    }

    override fun reload() {
        mainStore.navigateDirect(resourceProvider.createHomeScreen())
    }

    /**
     * Runs once per presenter; the four EventBus subscriptions below all use the "HomePresenter"
     * tag.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // One-time flags are reset right after they are read
        val isLogin = preferencesProvider.getDevicePreferences().getBoolean("POST_NOTIFICATIONS", true)
        // A missing key counts as true, so the permission is also requested when the key was never
        // written.
        preferencesProvider.getDevicePreferences().edit().putBoolean("POST_NOTIFICATIONS", false).apply()
        if (isLogin) {
            viewState.showSkeleton()
        }

        // Defaults to false, so onboarding opens only when true was stored; the flag is cleared
        // before the screen opens.
        val isFirstLaunch = preferencesProvider.getDevicePreferences().getBoolean("FIRST_LAUNCH", false)
        preferencesProvider.getDevicePreferences().edit().apply {
            putBoolean("FIRST_LAUNCH", false)
            apply()
        }
        if (isFirstLaunch) {
            viewState.showDialog(resourceProvider.createOnboardingScreen())
        }

        // Null makes trackAccount look up the current account itself.
        scope.launch {
            trackAccount(null)
        }
        preferencesProvider.getDevicePreferences().edit()
            .putBoolean("ARROW_IN_ONBOARDING", false)
            .apply()
        presenterScope.launch {
            cacheRepository.fetchClientDetails()
        }
        EventBus.subscribe("HomePresenter", Dispatchers.Main, UpdateEvents::class.java) {
            presenterScope.launch { clientEventsCoroutine() }
        }
        EventBus.subscribe("HomePresenter", Dispatchers.Main, HomePage::class.java) {
            presenterScope.launch { refreshData(false) }
        }
        EventBus.subscribe("HomePresenter", Dispatchers.Main, Ui.StartSbpPay::class.java) {
            presenterScope.launch { startSbpPay(it) }
        }
        EventBus.subscribe("HomePresenter", Dispatchers.Main, Ui.RootReselectHome::class.java) {
            viewState.showFilterDialog()
        }
        // Initial fetch; later results arrive through the flow collected below.
        presenterScope.launch {
            clientEventsCoroutine()
        }
        presenterScope.launch {
            collectEvents()
        }
        // Client status (blocked screens), the personal tab's title and the ORS activation event.
        ClientStatusCollector(presenterScope, this).start()
        viewState.onFirstAttach()
    }

    /**
     * cachedRepository.update completes before the result is checked. Success refreshes without
     * force; any other result is reported and forces a refresh only when loadAccounts returns
     * null.
     */
    suspend fun processClientEvent(result: Result<*>) {
        coroutineScope {
            cacheRepository.fetchClientDetails()
        }
        if (result is Result.Success) {
            refreshData(false)
            return
        }
        handleError(result)
        if (accounts.getAccounts().first() == null) {
            refreshData(true)
        }
    }

    /**
     * When unavailable, the "already submitted" dialog is shown whatever data holds; when
     * available, activation chooses the screen.
     */
    fun openCyneNix(isAvailable: Boolean, data: CyneNixData) {
        when (isAvailable) {
            true -> if (data.checkStatus == CyneNixData.Status.SUCCESS) {
                viewState.showDialog(resourceProvider.createCardScreen())
            } else {
                viewState.showDialog(resourceProvider.createServicesScreen())
            }
            false -> viewState?.showInfoDialog(
                titleRes = R.string.application_is_already_submitted,
                messageRes = R.string.please_wait_for_result,
                positiveButtonText = R.string.ok
            )
        }
    }

    suspend fun getAccount(): BankAccount? {
        // Page 0 is the entrepreneur's business account, as the accounts and operations pages show it.
        return if (homePagePosition == 0) {
            accounts.getBusinessAccountFlow().firstOrNull()
        } else {
            accounts.getPersonalAccountFlow().firstOrNull()
        }
    }

    suspend fun refreshData(force: Boolean) {
        coroutineScope {
            accounts.resolveDefaultAccount()
        }
    }

    /**
     * Account change forces a refresh, while a trial period refreshes without force. The view
     * receives the action at once, before either launched refresh finishes.
     */
    fun showSyncState(action: HomeAction) {
        if (action.isIncoming) {
            presenterScope.launch {
                refreshData(true)
            }
        } else if (action.isOutgoing) {
            presenterScope.launch {
                refreshData(false)
            }
        }

        viewState.showAccount(action)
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
            analytics.trackAccountSelected(current.currencyCode.orEmpty())
        }
    }

    /**
     * The answer to the notification permission request; the screen has already noted a denial.
     */
    fun onNotificationPermissionResult(granted: Boolean) {
        isPermissionDenied = !granted
    }

    /**
     * A page was selected: its events are shown again (the operations tab row follows the page).
     */
    suspend fun updateEvents(isTabsVisible: Boolean, position: Int) {
        val events = clientEventSource.eventsState.value
        AppUtils.withMainContext {
            viewState.showEvents(events.filterNot { event -> event is Event.Opening && event.hidden })
        }
    }

    /**
     * An event of the ribbon was tapped: the screen of its request.
     */
    fun onEventClick(event: Event) {
        if (event is Event.Me2MePullRequest) {
            viewState.showDialog(resourceProvider.createMe2MeScreen(event))
        }
        // An incoming foreign-currency transfer: its documents (as the first commit's event click routes it).
        if (event is Event.CurrencyControlFiles) {
            viewState.showDialog(app.navigation2.ForeignExchangeConfirmationAction(event.details?.issueId))
        }
        // Arrears: the card index of their details (screens.arrears in the first commit's event click); none without details.
        if (event is Event.Arrears) {
            event.details?.let { viewState.showDialog(resourceProvider.createCardIndexScreen(it)) }
        }
        // A bank arrear: its service charge (screens.bankArrear in the first commit's event click).
        if (event is Event.BankArrear) {
            viewState.showDialog(resourceProvider.createBankArrearScreen(event))
        }
        // An incoming transfer's order to sign, above the tabs (the sign_order push opens the same screen with the task's id).
        if (event is Event.CurrencyControlTransfer) {
            mainStore.navigateSlide(app.navigation2.BusinessAccountSignAction(event.details?.issueId))
        }
        // A payment the bank holds until the client confirms it: its page above the tabs
        // (createInfoScreen; the EVENT_CONFIRMATION_REQUIRED push opens the same by the event's id).
        if (event is Event.IxviLin) {
            event.eventId?.let { mainStore.navigateSlide(resourceProvider.createInfoScreen(it)) }
        }
        // A digital card waits for its activation (screens.cardActivation() in the first commit's
        // event click): its card, then its design and codeword.
        if (event is Event.CardActivation) {
            mainStore.navigateSlide(resourceProvider.getCardsScreen())
            mainStore.navigateSlide(androidx.navigation.ActionOnlyNavDirections(R.id.toCodeword))
        }
    }

    /** The refresh setFilterEnabled(false) starts: the tab's events (not OnRefreshCoroutine, whose success calls it). */
    suspend fun refreshTabData() = clientEventsCoroutine()

    /** Pull to refresh, and the first load: accounts, events and the client load again. */
    fun updateOperations() {
        scope.launch { OnRefreshCoroutine(this@HomePresenter)() }
    }

    /** The retry of the failed-to-load view. */
    fun startAccountOpening() {
        scope.launch { onTryAgain() }
    }

    /** The search button: the operations search of the current account. */
    fun onActionClick() {
        scope.launch { OnSearchCoroutine(this@HomePresenter)() }
    }
}
