package app.peltaria

import app.crypto.result.Result
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.domain.entity.services.accounting.AccountingServiceData
import com.qualeto.android.domain.entity.services.accounting.ApplicationForm
import kotlinx.coroutines.flow.SharedFlow
import androidx.lifecycle.LiveData
import androidx.paging.PagingData
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.state.DataSourceState
import kotlinx.coroutines.CoroutineScope

/**
 * The bookkeeping service's stored state (the service data the showcase carries and the
 * application form) and the sign-up calls the accounting screens make. Implemented by
 * AccountingInteractorImpl over AccountingService.
 */
interface AccountingInteractor {

    suspend fun saveServiceData(data: AccountingServiceData)

    suspend fun saveApplicationForm(form: ApplicationForm)

    /** The last saved service data, replayed to new collectors. */
    fun getServiceDataFlow(): SharedFlow<AccountingServiceData>

    /** The stored application form, or null when none is stored. */
    suspend fun refreshServiceData(): ApplicationForm?

    /** Replaces the stored application form. */
    suspend fun submitForm(form: ApplicationForm)

    /** Whether the client may sign up for the service. */
    suspend fun checkTermsAccepted(): Result<Boolean>

    /** Sends the SNILS of the form. */
    suspend fun sendApplication(form: ApplicationForm): Result<Unit>

    /** Sends the questionnaire answers; the answer says whether the client is served. */
    suspend fun isEligible(form: ApplicationForm): Result<Boolean>

    /** Requests the code that confirms opening the service. */
    suspend fun requestConfirmation(option: DeliveryOption): Result<ConfirmationData>

    /** Confirms opening the service with the code. */
    suspend fun confirm(code: String): Result<AccountingServiceData>

    /**
     * The paid tab's operations: the service account's outgoing operations, page by page, kept in
     * [operations] as they load; the callbacks hear the load state, a failed first page and the
     * first page's rows.
     */
    fun getPagedTransactions(
        scope: CoroutineScope,
        operations: MutableList<Any>,
        accountId: String?,
        onStateChanged: (DataSourceState) -> Unit,
        onInitialError: (Result<*>) -> Unit,
        onTopResult: (List<Operation>) -> Unit
    ): LiveData<PagingData<Operation>>
}
