/*
 * Serves bank accounts, organizations, operations and blocking rules. Accounts, organizations and
 * rules are read from local database DAOs, and companies and operations come through the account
 * service and operations API. The selected business account id comes from the preference store,
 * and the selected personal id comes from the selection interactor. Each id is combined with the
 * repository's account settings to emit the matching account. checkBlocking reads the stored rules
 * of three blocking types and calls exactly one callback, chosen by a fixed priority order.
 */
package app.bank.interactor

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.qualeto.android.domain.entity.state.DataSourceState
import kotlinx.coroutines.CoroutineScope
import bank.repository.BankAccountRepository
import callbacks.ClientDetailsCallbacks
import com.qualeto.android.data.network.response.company.BlockingType
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationType
import app.util.AppUtils
import datastore.PreferenceStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import app.operations.api.OperationsApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.organization.Companies
import app.events.BankAccountListFlow
import app.events.BankAccountRepositoryImpl
import app.events.DatabaseHolder
import app.events.MappedOrganizationFlow
import app.events.OrganizationsRepositoryImpl
import app.crypto.result.Result
import selection.AccountSelectionInteractor

/**
 * The repository and store hand out the database whose DAOs back most reads here, and the account
 * service both fetches companies and exposes the organization DAO.
 */
class BankAccountInteractorImpl(
    private val repository: BankAccountRepositoryImpl,
    private val store: DatabaseHolder,
    private val operationsApi: OperationsApi,
    private val cardRepository: AccountSelectionInteractor,
    private val notifier: ClientDetailsCallbacks,
    private val accountService: OrganizationsRepositoryImpl,
) : BankAccountRepository, KoinComponent {

    /**
     * Observes accounts of the RKO, ADDITIONAL and CARD types. Each domain AccountType is matched
     * to the network-response AccountType with the same name, and first throws if a name has no
     * counterpart.
     */
    private val accountsFlow = BankAccountListFlow(
        repository.database.getBankAccountDao().observeAccountList(
            ArrayList(listOf(AccountType.RKO, AccountType.ADDITIONAL, AccountType.CARD)
                .map { type ->
                    com.qualeto.android.data.network.response.company.AccountType.values()
                        .first { it.name == type.name }
                })
        )
    )

    /** Where the selected business account id is kept (the same store AccountSelectionInteractor writes). */
    private val preferenceStore: PreferenceStore by inject()

    /**
     * Reads the selected business id from DataStore preferences and emits again on every
     * preference change. It emits null while the key is absent.
     */
    private fun businessAccountId(): Flow<String?> =
        with(preferenceStore) { context.dataStore.data.map { it[selectedAccountKey] } }

    /**
     * Emits null when no row has this id; otherwise it emits the row converted with transform.
     */
    override fun getAccountState(accountId: String): Flow<BankAccount?> =
        repository.database.getBankAccountDao().observeAccount(accountId).map { it?.transform() }

    /**
     * A non-success fetch result is returned as is, and no selection is touched. On success the
     * defaults are filled in, the individual organization is reported, and the same result is
     * returned.
     */
    override suspend fun resolveDefaultAccount(): Result<Companies> {
        val result = accountService.fetchCompanies()
        if (result !is Result.Success) {
            return result
        }
        val companies = result.data
        // Pick default business and personal accounts when none is stored yet
        if (businessAccountId().first() == null) {
            // The first account whose type name is "RKO" becomes the business selection. If there
            // is none, nothing is selected here.
            companies.accounts.firstOrNull { it.accType?.name == "RKO" }?.id?.let { cardRepository.select(it) }
        }
        // The personal selection is checked through the selection interactor's own flow, not the
        // preference key read above.
        if (cardRepository.accountsFlow().first() == null) {
            companies.accounts.firstOrNull { it.accType?.name == "CARD" }?.id?.let { cardRepository.selectPersonal(it) }
        }
        // This runs after the business check, so a stored id left over from an earlier session is
        // cleared rather than kept when the companies contain no RKO account at all.
        if (companies.accounts.firstOrNull { it.accType?.name == "RKO" } == null) {
            with(preferenceStore) { context.dataStore.edit { it.remove(selectedAccountKey) } }
        }
        // The notifier is only called when an INDIVIDUAL organization exists. A missing status or
        // INN is passed as an empty string.
        val org = companies.companies.firstOrNull { it.type == OrganizationType.INDIVIDUAL }
        if (org != null) {
            val rko = companies.accounts.firstOrNull { it.accType?.name == AccountType.RKO.name }
            notifier.onResult(rko?.status?.value.orEmpty(), org.details?.inn.orEmpty())
        }
        return result
    }

    /**
     * The domain type is matched to the network type by name, as in accountsFlow, and each row is
     * converted with transform.
     */
    override fun getAccountsByType(type: AccountType): Flow<List<BankAccount>> =
        repository.database.getBankAccountDao().observeAccountsByType(
            com.qualeto.android.data.network.response.company.AccountType.values()
                .first { it.name == type.name }
        ).map { list -> list.map { it.transform() } }

    /**
     * A null query is sent to the API as an empty string.
     */
    override suspend fun getOperations(
        accountNumber: String,
        limit: Int,
        offset: Int,
        direction: Int?,
        query: String?
    ) = operationsApi.clientOperations(
        accountNumber,
        limit,
        offset,
        direction,
        query ?: ""
    )

    // No id: the selected business account (the shared-file and analytics callers wait for it non-null).
    override fun observeAccount(accountId: String?): Flow<BankAccount?> =
        if (accountId == null) businessAccount
        else repository.database.getBankAccountDao().observeAccount(accountId).map { it?.transform() }

    override suspend fun getAccountByType(type: AccountType): BankAccount? =
        repository.referAccountByType(type)

    override fun getPagedOperations(
        scope: CoroutineScope,
        operations: MutableList<Operation>,
        query: String,
        sortOrder: String,
        onStateChanged: (DataSourceState) -> Unit,
        onInitialError: (Result<*>) -> Unit,
        onTopResult: (List<Operation>) -> Unit
    ): LiveData<PagedList<Operation>> {
        // A fresh data source factory is built on each call and shares the caller's mutable
        // operations list.
        val dataSourceFactory = operationsApi.buildPayment(scope, operations, query, sortOrder, onStateChanged, onInitialError, onTopResult)
        // Pages hold 20 items with no placeholders, so the list grows as pages arrive. The next
        // page is requested when the reader comes within 15 items of the loaded end.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(15)
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build()
        // Each call returns a new LiveData backed by its own factory.
        return LivePagedListBuilder(dataSourceFactory, config).build()
    }

    override suspend fun getOrganizationInfo() = accountService.individual()

    /**
     * Each collector starts its own combine, launched through stateIn inside the channelFlow
     * scope, which keeps the channel open. Only values sent from the combine lambda reach
     * collectors. It sends null when the id is null, the settings are null or no account matches.
     */
    private val businessAccount = channelFlow<BankAccount?> {
        combine(businessAccountId(), repository.getAccountSettings()) { id, accounts ->
            send(accounts?.firstOrNull { it.id == id })
        }.stateIn(this, SharingStarted.Eagerly, null)
    }

    /**
     * An observeAccount call with a null id returns this same flow.
     */
    override fun getBusinessAccountFlow(): Flow<BankAccount?> = businessAccount

    /**
     * RKO maps to INDIVIDUAL and CARD to PERSONAL. Every other type, and null, passes null to the
     * account service.
     */
    override suspend fun getOrganizationDetailsByType(type: AccountType?) =
        accountService.organization(
            when (type) {
                AccountType.RKO -> OrganizationType.INDIVIDUAL
                AccountType.CARD -> OrganizationType.PERSONAL
                else -> null
            }
        )

    /**
     * Works the same way as businessAccount, but the id comes from the selection interactor.
     */
    private val personalAccount = channelFlow<BankAccount?> {
        combine(cardRepository.accountsFlow(), repository.getAccountSettings()) { id, accounts ->
            send(accounts?.firstOrNull { it.id == id })
        }.stateIn(this, SharingStarted.Eagerly, null)
    }

    override fun getPersonalAccountFlow(): Flow<BankAccount?> = personalAccount

    /**
     * Returns the account by one lookup of the RKO type; its saldo is the balance passed to the
     * partial-block callbacks.
     */
    override suspend fun getRkoAccount(): BankAccount? = repository.referAccountByType(AccountType.RKO)

    override fun getCardAccountFlow(): Flow<List<BankAccount>> =
        getAccountsByType(AccountType.CARD)

    override suspend fun getAccountDetails(accountId: String): BankAccount? =
        repository.findAccountById(accountId)

    /**
     * Returns true when a blocking callback fired and false after onNoBlocking. Every callback is
     * run inside AppUtils.withMainContext.
     */
    override suspend fun checkBlocking(
        onAmlPartialBlock: () -> Unit,
        onFnsPartialBlock: (BankAccount.BlockingRuleDetails, Double) -> Unit,
        onFnsFullLock: () -> Unit,
        onFsspPartialBlock: (BankAccount.BlockingRuleDetails, Double) -> Unit,
        onFsspFullLock: () -> Unit,
        onAmlDailyLimit: suspend (BankAccount.BlockingRuleDetails) -> Unit,
        onSeveralBlockings: () -> Unit,
        onNoBlocking: () -> Unit,
        accountId: String
    ): Boolean {
        val aml = fetchBlockingRules(BankAccount.BlockingType.AML_CFT, accountId)
        val fns = fetchBlockingRules(BankAccount.BlockingType.FNS, accountId)
        val fssp = fetchBlockingRules(BankAccount.BlockingType.FSSP, accountId)
        // Rules of all three types are counted together, whatever their subtype. For example, one
        // FNS rule plus one FSSP rule makes two rules and reports several blockings, so every
        // later branch sees at most one rule.
        val allRules = listOfNotNull(aml, fns, fssp).flatten()
        if (allRules.size > 1) {
            AppUtils.withMainContext { onSeveralBlockings() }
            return true
        }
        // The order of checks is FNS full lock, FSSP full lock, AML partial block, FNS partial
        // block, AML daily limit, then FSSP partial block.
        if (fns.orEmpty().any { it.details?.subType == BankAccount.BlockingSubType.FULL_LOCK }) {
            AppUtils.withMainContext { onFnsFullLock() }
            return true
        }
        if (fssp.orEmpty().any { it.details?.subType == BankAccount.BlockingSubType.FULL_LOCK }) {
            AppUtils.withMainContext { onFsspFullLock() }
            return true
        }
        if (aml.orEmpty().any { it.details?.subType == BankAccount.BlockingSubType.PARTIALLY_BLOCKED }) {
            AppUtils.withMainContext { onAmlPartialBlock() }
            return true
        }
        if (fns.orEmpty().any { it.details?.subType == BankAccount.BlockingSubType.PARTIALLY_BLOCKED }) {
            val fnsDetails = fns.orEmpty()
                .firstOrNull { it.details?.subType == BankAccount.BlockingSubType.PARTIALLY_BLOCKED }?.details
            if (fnsDetails != null) {
                // The balance falls back to 0.0 when there is no RKO account or its saldo is null.
                val saldo = getRkoAccount()?.saldo ?: 0.0
                AppUtils.withMainContext { onFnsPartialBlock(fnsDetails, saldo) }
                return true
            }
        } else if (aml.orEmpty()
                .firstOrNull { it.details?.subType == BankAccount.BlockingSubType.DAILY_LIMIT }?.details != null
        ) {
            val limitDetails = aml.orEmpty()
                .firstOrNull { it.details?.subType == BankAccount.BlockingSubType.DAILY_LIMIT }?.details
            if (limitDetails != null) {
                AppUtils.withMainContext { onAmlDailyLimit(limitDetails) }
                return true
            }
        } else {
            // A single rule matching none of the checks, such as an AML rule with the FULL_LOCK
            // subtype, also ends here as no blocking.
            if (!fssp.orEmpty().any { it.details?.subType == BankAccount.BlockingSubType.PARTIALLY_BLOCKED }) {
                AppUtils.withMainContext { onNoBlocking() }
                return false
            }
            val fsspDetails = fssp.orEmpty()
                .firstOrNull { it.details?.subType == BankAccount.BlockingSubType.PARTIALLY_BLOCKED }?.details
            if (fsspDetails != null) {
                val saldo = getRkoAccount()?.saldo ?: 0.0
                AppUtils.withMainContext { onFsspPartialBlock(fsspDetails, saldo) }
                return true
            }
        }
        return false
    }

    /**
     * Does nothing when no personal account is selected or the selected account is not stored. The
     * update is keyed by account number, not by id.
     */
    override suspend fun syncCardState(cardState: CardState) {
        repository.updateCardStatus(
            cardAccount()?.accNumber ?: return,
            cardState
        )
    }

    /**
     * The domain organization type is matched to the network type by name, and first throws if no
     * name matches.
     */
    override fun getOrganizationFlow(type: OrganizationType) = MappedOrganizationFlow(
        accountService.database.getOrganizationDao().observeByType(
            com.qualeto.android.data.network.response.company.OrganizationType.values()
                .first { it.name == type.name }
        )
    )

    override suspend fun fetchOrganization() =
        accountService.fetchCompanies()

    /**
     * Returns the repository's account settings, the same source the selected-account flows
     * combine.
     */
    suspend fun fetchSerializable() =
        repository.getAccountSettings()

    override fun getAccounts(): Flow<List<BankAccount>?> = accountsFlow

    // Rules of the given blocking type for the account, or null when the account has none stored
    suspend fun fetchBlockingRules(
        type: BankAccount.BlockingType,
        accountId: String
    ): List<BankAccount.BlockingRule>? =
        AccountType.values().flatMap { accType ->
            store.database.getBlockingRuleDao().observeBlockingRules(
                accType,
                BlockingType.values().first { it.name == type.name }
            ).first()
        }.filter { it.accNumber == accountId }
            .takeIf { it.isNotEmpty() }
            ?.map { it.transform() }
            ?.sortedWith(BlockingRuleComparator())

    /**
     * The id here is non-null, so observeAccount reads the account row directly, and only its
     * first value is taken.
     */
    override suspend fun cardAccount(): BankAccount? =
        (cardRepository.accountsFlow().first() as String?)?.let { observeAccount(it).first() }

    /**
     * Unlike fetchBlockingRules, this flow is not filtered by account and emits an empty list
     * instead of null.
     */
    override fun getBlockingRules(
        accountType: AccountType,
        blockingType: BankAccount.BlockingType
    ): Flow<List<BankAccount.BlockingRule>> =
        store.database.getBlockingRuleDao().observeBlockingRules(
            accountType,
            BlockingType.values().first { type -> type.name == blockingType.name }
        ).map { list -> list.map { it.transform() } }

    /**
     * Emits the RKO-type accounts through the same name-mapped DAO query as getAccountsByType.
     */
    override fun getRkoAccountFlow(): Flow<List<BankAccount>> =
        getAccountsByType(AccountType.RKO)
}
