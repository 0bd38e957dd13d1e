package bank.repository

import To.d_2
import kotlinx.coroutines.flow.Flow
import To.i_2
import kotlinx.coroutines.CoroutineScope
import adapters2.CallbackAdapter
import androidx.paging.y_2
import app.crypto.result.Result
import app.events.BankAccountFlowSource
import app.events.BankAccountListFlow
import app.events.MappedOrganizationFlow
import app.events.MappingFlowDispatcher
import app.callbacks2.ResultHandler
import app.dispatch2.ActionDispatcher3
import app.dispatch2.ActionInvoker
import app.dispatch5.DispatchAction
import app.net.progress.ActionFunction2
import app.payment.commission.ViewActionRunner
import app.savedstate.TaskDispatcher
import app.ui.helpers.MultiActionFunction
import com.qualeto.android.domain.entity.card.CardState
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.feature.crypto.buying.network.ResultCallback
import fps.payment.request.BankSearchRequest

/**
 * Bank account and organization access: flows and flow sources for observing, suspend functions
 * for one-off reads and updates.
 */
interface BankAccountRepository {
    val accountListFlow: BankAccountListFlow
    val accountsDispatcher: MappingFlowDispatcher
    val sourceDispatcher: MappingFlowDispatcher

    fun observeAccounts(): d_2
    fun observeBankAccounts(): d_2
    fun getOrganizationFlow(type: OrganizationType): MappedOrganizationFlow
    fun getAccountFlow(accountNumber: String): BankAccountFlowSource
    fun getAccountsFlow(type: AccountType): Flow<BankAccount>
    fun getBlockingFlow(type: AccountType, blocking: BankAccount.BlockingType): i_2
    fun getAccountFlowById(id: String): Flow<BankAccount>
    /**
     * Returns nothing; loaded data is read afterwards through the flows or getters.
     */
    suspend fun loadAccounts()
    suspend fun getOrganization(): Organization

    /**
     * Declared non-null, unlike getDefaultAccount and getAccountByNumber, so callers never get
     * null for a missing type.
     */
    suspend fun getAccountByType(type: AccountType): BankAccount

    /**
     * Nullable: callers must cope with there being no default account.
     */
    suspend fun getDefaultAccount(): BankAccount?
    suspend fun getAccountByNumber(number: String?): BankAccount?
    suspend fun getFirstAccount(): BankAccount
    suspend fun setCardState(state: CardState)
    suspend fun getSettings(): OrganizationSettings?
    suspend fun changeAccountType(type: AccountType)
    suspend fun dispatchAction( dispatcher: ActionDispatcher3,
                                invoker: ActionInvoker,
                                accountSource: DispatchAction,
                                  actionFunction: ActionFunction2,
                                 runner: ViewActionRunner,
                                  callback: ResultCallback,
                                  taskDispatcher: TaskDispatcher,
                                  postCallback: ResultHandler,
                                  accountNumber: String
    )


    /**
     * Returns a Result, so callers must check for failure, unlike getOrganization, which returns
     * Organization directly.
     */
    suspend fun reload(): Result<Organization>
    fun createPagingSource(
        scope: CoroutineScope,
        ids: ArrayList<String>,
        accountNumber: String?,
        sort: String,
        filter: CallbackAdapter,
        sort2: BankSearchRequest,
        filter2: MultiActionFunction
    ): y_2

    /**
     * subtype may be null; all other paging and sort arguments are required.
     */
    suspend fun fetchOperations(
        cardNumber: String,
        pageSize: Int,
        pageIndex: Int,
        subtype: Int?,
        sort: String
    ): Result<Pair<Int, List<Operation>>>
}
