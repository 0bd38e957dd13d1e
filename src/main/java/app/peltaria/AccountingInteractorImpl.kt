/*
 * Forwards each accounting call one-to-one to AccountingService, sometimes to a method of another
 * name, and builds the paid tab's paged operations over BankAccountRepository. No state is kept
 * here: the stored service data and form live behind the service, and the loaded operations live
 * in the caller's list and scope.
 */
package app.peltaria

import app.crypto.result.Result
import app.services.AccountingService
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import kotlinx.coroutines.flow.SharedFlow
import androidx.lifecycle.LiveData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.liveData
import androidx.paging.cachedIn
import bank.repository.BankAccountRepository
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.state.DataSourceState
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AccountingInteractorImpl(
    private val service: AccountingService
) : AccountingInteractor, KoinComponent {

    /**
     * Resolved lazily on first use, so Koin must have a BankAccountRepository bound before
     * getPagedTransactions first loads a page.
     */
    private val accounts: BankAccountRepository by inject()

    override suspend fun saveServiceData(data: AccountingServiceData) = service.saveServiceData(data)

    /**
     * Goes to service.sendApplication with the whole form, while sendApplication below goes to
     * service.setSnils.
     */
    override suspend fun saveApplicationForm(form: ApplicationForm) = service.sendApplication(form)

    override fun getServiceDataFlow(): SharedFlow<AccountingServiceData> = service.observeServiceData()

    override suspend fun refreshServiceData(): ApplicationForm? = service.refreshServices()

    override suspend fun submitForm(form: ApplicationForm) = service.submitApplication(form)

    override suspend fun checkTermsAccepted(): Result<Boolean> = service.isAccountingAvailable()

    override suspend fun sendApplication(form: ApplicationForm): Result<Unit> = service.setSnils(form)

    override suspend fun isEligible(form: ApplicationForm): Result<Boolean> = service.setQuestionnaire(form)

    override suspend fun requestConfirmation(option: DeliveryOption): Result<ConfirmationData> =
        service.requestOtp(option)

    /**
     * Passes the code to service.cancelApplication and returns its result as the service data.
     */
    override suspend fun confirm(code: String): Result<AccountingServiceData> = service.cancelApplication(code)

    /**
     * Each time the Pager needs a source, it builds a new TaxOperationsPagingSource that shares
     * the same operations list and callbacks. Pages hold 20 rows with no placeholders. cachedIn
     * keeps the loaded pages in the scope, so a new observer within it does not restart from the
     * first page.
     */
    override fun getPagedTransactions(
        scope: CoroutineScope,
        operations: MutableList<Any>,
        accountId: String?,
        onStateChanged: (DataSourceState) -> Unit,
        onInitialError: (Result<*>) -> Unit,
        onTopResult: (List<Operation>) -> Unit
    ): LiveData<PagingData<Operation>> = Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
        TaxOperationsPagingSource(accounts, accountId, operations, onStateChanged, onInitialError, onTopResult)
    }.liveData.cachedIn(scope)
}
