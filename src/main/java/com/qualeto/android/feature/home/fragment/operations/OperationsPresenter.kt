package com.qualeto.android.feature.home.fragment.operations

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.util.AppUtils
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationDetails
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.feature.home.R
import com.qualeto.core.model.event.EventBus
import com.qualeto.core.model.event.Operations
import com.qualeto.core.model.event.UpdateOperation
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import app.factory.ScreenFactory
import features.FeatureToggles
import home.HomeAction
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.navigation2.ToOperationDetailsAction
import app.main.MainView
import moxy.InjectViewState
import moxy.presenterScope
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository

/**
 * Home screen banking operations list (both operations tabs)
 */
@InjectViewState
class OperationsPresenter(
    private val arguments: Bundle?,
    val operationsRepository: BankAccountRepository,
    private val clientRepository: ClientRepository,
    private val featureToggles: FeatureToggles,
    private val summaryReporter: MainView,
    private val sessionHolder: EventsInteractor,
    private val organizationStore: ScreenFactory,
) : BaseMvpPresenter<OperationsView>() {
    /**
     * All operations in the organization's bank account
     * The lists below must always be a subset of this list in terms of stored operations
     */
    val allOperations: MutableList<Operation> = Collections.synchronizedList(arrayListOf<Operation>())

    /**
     * Outgoing operations in the organization's bank account
     */
    val outgoingOperations: MutableList<Operation> = Collections.synchronizedList(arrayListOf<Operation>())

    /**
     * Incoming operations in the organization's bank account
     */
    val incomingOperations: MutableList<Operation> = Collections.synchronizedList(arrayListOf<Operation>())

    /**
     * Both flags false selects all operations with no direction filter.
     */
    var filterState = HomeAction(false, false)

    var messagesJob: Job? = null
    var pagedOperations: LiveData<PagedList<Any>>? = null
    var showEmptyState = false

    /**
     * Organization position in the tab group
     */
    private val position = arguments?.getInt("POSITION")

    var isRefreshing = false
    private var refreshLocked = false

    var bankAccount: BankAccount? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val arguments = arguments
        // Account opening is enabled unless the arguments explicitly mark this tab as a skeleton.
        if (arguments == null || arguments.getBoolean("SKELETON").not()) {
            viewState?.setAccountOpeningEnabled(true)
        }

        // Listening to the bank account of the organization shown in this tab
        scope.launch {
            // A missing POSITION argument makes position null, which also takes the personal
            // account branch. Only position 0 observes the individual account.
            if (position != 0) {
                operationsRepository.getPersonalAccountFlow().collect { account ->
                    AppUtils.withMainContext { onAccountChanged(account) }
                }
            } else {
                operationsRepository.getBusinessAccountFlow().collect { account ->
                    AppUtils.withMainContext { onAccountChanged(account) }
                }
            }
        }
        // Changes to the client details or the organization only re-evaluate the message. They do
        // not reload operations.
        ioScope.launch {
            launch {
                clientRepository.clientDetails.collect { _ ->
                    AppUtils.withMainContext { showMessages() }
                }
            }
            launch {
                operationsRepository.getOrganizationFlow(
                    if (position != 0) OrganizationType.PERSONAL else OrganizationType.INDIVIDUAL
                ).collect { _ ->
                    AppUtils.withMainContext { showMessages() }
                }
            }
        }

        // Handling operations events of the current bank account
        EventBus.subscribe("OperationsPresenter$position", Dispatchers.Main, Operations::class.java) { events: Operations ->
            synchronized(this) {
                val operations = events.operations
                if (operations != null) {
                    // While bankAccount is still null, only operations whose accountNumber is also
                    // null pass this filter.
                    val accountOperations = operations.filterTo(ArrayList()) { it.accountNumber == bankAccount?.accNumber }
                    if (accountOperations.isNotEmpty()) {
                        // Merge first so that stored copies are replaced by id. Only ids still
                        // absent afterwards count as new and get prepended below.
                        mergeOperations(accountOperations)
                        // Operations that are not stored yet
                        val newOperations = accountOperations.filterTo(ArrayList()) { operation ->
                            allOperations.none { it.id == operation.id }
                        }

                        // Adding new operations to the allOperations list
                        allOperations.addAll(0, newOperations)

                        // Adding new operations to the incomingOperations list
                        incomingOperations.addAll(
                            0,
                            newOperations.filter { it.direction == 0 }
                        )

                        // Adding new operations to the outgoingOperations list
                        outgoingOperations.addAll(
                            0,
                            newOperations.filter { it.direction == 1 }
                        )

                        // Creates a paged list with up-to-date information
                        val accountNumber = bankAccount?.accNumber
                        if (accountNumber != null) {
                            viewState?.showOperations(pagedOperations = createPagedList(accountNumber))
                        }
                    }
                }
            }
        }
        // Update events only replace operations already stored by id and never add new ones,
        // unlike the Operations handler above.
        EventBus.subscribe("OperationsPresenter$position", Dispatchers.Main, UpdateOperation::class.java) { events: UpdateOperation ->
            synchronized(this) {
                val operations = events.operations
                if (operations != null) {
                    val accountOperations = operations.filterTo(ArrayList()) { it.accountNumber == bankAccount?.accNumber }
                    if (accountOperations.isNotEmpty()) {
                        mergeOperations(accountOperations)
                        // Creates a paged list with up-to-date information
                        val accountNumber = bankAccount?.accNumber
                        if (accountNumber != null) {
                            viewState?.showOperations(pagedOperations = createPagedList(accountNumber))
                        }
                    }
                }
            }
        }
    }

    /**
     * Outgoing is checked first, so if both flags are set the outgoing list and direction 1 win.
     */
    private fun createPagedList(accountNumber: String): LiveData<PagedList<Any>> {
        val dataSourceFactory = OperationsDataSourceFactory(
            operations = when {
                filterState.isOutgoing -> outgoingOperations
                filterState.isIncoming -> incomingOperations
                else -> allOperations
            },
            accountNumber = accountNumber,
            direction = when {
                // These direction codes match the ones used to split new operations: 1 is
                // outgoing, 0 is incoming, and null means all.
                filterState.isOutgoing -> 1
                filterState.isIncoming -> 0
                else -> null
            },
            scope = scope,
            presenter = this,
            // The data source reports from its loading threads; the view is updated on the main one.
            onDataSourceLoaded = { presenterScope.launch {
                // Completes the refresh when the data is loaded
                updateRefreshing(false)
                showMessages()
                reportOperationsCount()
            } },
            onErrorCatch = { presenterScope.launch {
                // Completes the refresh
                updateRefreshing(false)
            } },
            onListDataEnd = { presenterScope.launch {
                updateRefreshing(false)
            } },
        )
        // Pages of 20 items. The next page is requested once the user scrolls within 15 items of
        // the loaded end.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(15)
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build()
        // Keeps a reference to the latest paged list built.
        return LivePagedListBuilder(dataSourceFactory, config).build().also {
            pagedOperations = it
        }
    }

    /**
     * Updating the list of operations currently stored
     * If an error occurs during the update, it is ignored
     */
    private fun mergeOperations(newOperations: ArrayList<Operation>) {
        // Any exception is swallowed. Lists after the one that failed stay unchanged for this
        // batch.
        runCatching {
            // Replacing the data in the allOperations list to the updated version
            allOperations.replaceOperationsById(newOperations)
            // Updating the data in the outgoingOperations list
            outgoingOperations.replaceOperationsById(newOperations)
            // Replacing the data in the incomingOperations list to the updated version
            incomingOperations.replaceOperationsById(newOperations)
        }
    }

    /**
     * Update the list data to the actual version
     */
    private fun MutableList<Operation>.replaceOperationsById(newOperations: ArrayList<Operation>) {
        // A synchronized list only locks single calls, so the scan and the replacement are wrapped
        // in one lock on the list itself.
        synchronized(this) {
            newOperations.forEach { newOperation ->
                // Searching for the stored operation with the same id
                val index = this.indexOfFirst { oldOperation -> oldOperation.id == newOperation.id }
                // Replacing the data if the operation is found
                if (index >= 0) this[index] = newOperation
            }
        }
    }

    override fun reload() {
        mainStore.navigateDirect(organizationStore.createHomeScreen())
    }

    /**
     * Changes the current status of the list update
     * Nothing changes while the refresh is locked
     */
    private fun updateRefreshing(value: Boolean) {
        // While refreshLocked is set, the flag and the spinner keep their last value.
        if (refreshLocked.not()) {
            isRefreshing = value
            viewState?.setRefreshing(show = value)
        }
    }

    override fun onRefreshRequired() {}

    /**
     * Reloads the history of the shown account from its first page (the retry of the error view).
     */
    fun loadOperations(account: BankAccount? = bankAccount) {
        val accountNumber = account?.accNumber ?: return
        allOperations.clear()
        outgoingOperations.clear()
        incomingOperations.clear()
        updateRefreshing(true)
        viewState?.showOperations(pagedOperations = createPagedList(accountNumber))
    }

    fun onOperationClick(operation: Operation) {
        viewState?.showDialog(ToOperationDetailsAction(operation))
    }

    /** The count of operations on hold heading the list: the safe environment screen. */
    fun onOperationsOnHoldClick() {
        viewState?.showBottomSheet(androidx.navigation.ActionOnlyNavDirections(2131364013))
    }

    /**
     * The account-opening button of a tab whose organisation has no account yet.
     */
    fun onRegisterClick() {
        viewState?.showDialog(organizationStore.createAccountScreen())
    }

    /**
     * Reloading the operations if the account number has changed or the list is refreshing
     */
    private fun onAccountChanged(value: BankAccount?) {
        if (value != null) {
            // A refresh in progress forces a reload even when the account number is the same.
            if (bankAccount?.accNumber != value.accNumber || isRefreshing) {
                // Clearing saved data
                allOperations.clear()
                outgoingOperations.clear()
                incomingOperations.clear()
                // Cancelling the old coroutine
                messagesJob?.cancel()
                // Cancelling the previous job means only the latest account's paged list reaches
                // the view.
                messagesJob = presenterScope.launch {
                    // An account without a number leaves the previously shown list in place.
                    val accountNumber = value.accNumber ?: return@launch
                    viewState?.showOperations(pagedOperations = createPagedList(accountNumber))
                }
            }
            // Assigned after the comparison, so the check above always sees the previous account.
            bankAccount = value
        }
        // Runs even for a null account so that messages reflect the current state.
        showMessages()
    }

    fun reportOperationsCount() {
        // Nothing is reported without an account type or when no operations are stored.
        bankAccount?.accType?.let {
            if (allOperations.size > 0) {
                // first() throws if no AccountType has the same name as the account's type.
                val type = AccountType.values().first { type -> type.name == it.name }
                summaryReporter.trackScrollTransactions(type, allOperations.size, bankAccount?.currencyCode)
            }
        }
    }

    fun showMessages() {
        if (position != 0) {
            scope.launch {
                // With card issuing disabled, the message depends on the organization status and
                // then on the account status. A missing status shows the error text.
                if (featureToggles.isDisabled(DisabledFeatures.VISA_CARD_ISSUE)) {
                    val organization = operationsRepository.getOrganizationDetailsByType(AccountType.CARD)
                    when (organization?.details?.status) {
                        null -> AppUtils.withMainContext { viewState?.showMessage(res = R.string.home_operationsListError) }
                        OrganizationDetails.Status.CARD_ACTIVATING -> AppUtils.withMainContext {
                            viewState?.showMessage(res = R.string.home_operationsListEmpty)
                        }
                        else -> {
                            val account = operationsRepository.getPersonalAccountFlow().firstOrNull()
                            when (account?.status) {
                                BankAccount.BankAccountStatus.RESERVED,
                                BankAccount.BankAccountStatus.ACTIVATING,
                                -> AppUtils.withMainContext { viewState?.showMessage(res = R.string.home_operationsListError) }
                                else -> AppUtils.withMainContext { viewState?.showMessage(res = null) }
                            }
                        }
                    }
                } else {
                    // With card issuing enabled, the empty text appears only when nothing is
                    // stored, the empty state is not suppressed, and a card issue exists.
                    val hasCardIssue = operationsRepository.cardAccount() != null
                    AppUtils.withMainContext {
                        viewState?.showMessage(
                            res = if (allOperations.isEmpty() && showEmptyState.not() && hasCardIssue) R.string.home_operationsListEmpty else null
                        )
                    }
                }
            }
            // Personal tabs stop here. The code below applies to position 0 only.
            return
        }
        scope.launch {
            AppUtils.withMainContext {
                viewState?.let {
                    val opening = sessionHolder.eventsState.value
                        .filterIsInstance<Event.Opening>()
                        .firstOrNull()
                    it.showOpeningHint(opening != null && opening.hidden)
                }
            }
        }
        // Showing a message depending on the account status
        viewState?.showMessage(
            res = when (bankAccount?.status) {
                BankAccount.BankAccountStatus.ACTIVATING -> R.string.home_activatingAccount
                BankAccount.BankAccountStatus.CREATED,
                BankAccount.BankAccountStatus.ACTIVE,
                -> if (allOperations.isEmpty() && bankAccount != null && !showEmptyState) {
                    R.string.home_operationsListEmpty
                } else {
                    null
                }
                else -> null
            }
        )
    }
}
