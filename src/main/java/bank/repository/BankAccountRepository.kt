package bank.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import com.qualeto.android.domain.entity.state.DataSourceState
import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result
import app.events.MappedOrganizationFlow
import app.organization.Companies
import app.organization.Organization
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationType
import kotlinx.coroutines.flow.Flow

/**
 * Bank account and organization access: flows for observing, suspend functions for one-off reads
 * and updates. Implemented by BankAccountInteractorImpl over the stored companies.
 */
interface BankAccountRepository {
    /**
     * The client's RKO, additional and card accounts as stored; null before the first load.
     */
    fun getAccounts(): Flow<List<BankAccount>?>
    fun getAccountState(accountId: String): Flow<BankAccount?>
    fun getAccountsByType(type: AccountType): Flow<List<BankAccount>>
    fun observeAccount(accountId: String?): Flow<BankAccount?>
    fun getOrganizationFlow(type: OrganizationType): MappedOrganizationFlow
    fun getBlockingRules(accountType: AccountType, blockingType: BankAccount.BlockingType): Flow<List<BankAccount.BlockingRule>>

    /**
     * The selected business (RKO) account and the selected personal (card) account; null while
     * none is selected or stored.
     */
    fun getBusinessAccountFlow(): Flow<BankAccount?>
    fun getPersonalAccountFlow(): Flow<BankAccount?>
    fun getRkoAccountFlow(): Flow<List<BankAccount>>
    fun getCardAccountFlow(): Flow<List<BankAccount>>

    /**
     * Loads the companies from the back end, stores them and picks the default accounts. Returns
     * a Result, so callers must check for failure.
     */
    suspend fun resolveDefaultAccount(): Result<Companies>
    suspend fun fetchOrganization(): Result<Companies>

    /**
     * Nullable: callers must cope with there being no such account.
     */
    suspend fun getAccountByType(type: AccountType): BankAccount?
    suspend fun getRkoAccount(): BankAccount?
    suspend fun getAccountDetails(accountId: String): BankAccount?
    suspend fun cardAccount(): BankAccount?
    suspend fun getOrganizationInfo(): Organization?
    suspend fun getOrganizationDetailsByType(type: AccountType?): Organization?
    suspend fun syncCardState(cardState: CardState)

    /**
     * One page of an account's history from the back end: the count of operations still waiting
     * and the operations, newest first. direction 0 is incoming, 1 outgoing, null both.
     */
    suspend fun getOperations(
        accountNumber: String,
        limit: Int,
        offset: Int,
        direction: Int?,
        query: String?
    ): Result<Pair<Int?, List<Operation>>>

    fun getPagedOperations(
        scope: CoroutineScope,
        operations: MutableList<Operation>,
        query: String,
        sortOrder: String,
        onStateChanged: (DataSourceState) -> Unit,
        onInitialError: (Result<*>) -> Unit,
        onTopResult: (List<Operation>) -> Unit
    ): LiveData<PagedList<Operation>>

    /**
     * Runs the callback of the account's blocking, if any, on the main thread; true when one ran.
     */
    suspend fun checkBlocking(
        onAmlPartialBlock: () -> Unit,
        onFnsPartialBlock: (BankAccount.BlockingRuleDetails, Double) -> Unit,
        onFnsFullLock: () -> Unit,
        onFsspPartialBlock: (BankAccount.BlockingRuleDetails, Double) -> Unit,
        onFsspFullLock: () -> Unit,
        onAmlDailyLimit: suspend (BankAccount.BlockingRuleDetails) -> Unit,
        onSeveralBlockings: () -> Unit,
        onNoBlocking: () -> Unit,
        accountId: String
    ): Boolean
}
