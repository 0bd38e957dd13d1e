package features

import app.attachments.ActionDispatcher2
import app.bank.api.ExchangeControlApi
import app.crypto.result.Result
import app.exchange.controls.ElteRelRepository
import app.gateway2.EventGateway
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientAction
import datastore.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File
import java.io.InputStream

/**
 * The exchange-controls repository ModuleLambda(4) registers as a factory bound to
 * [ElteRelRepository]; built from the same dependencies as DiModule.ExchangeRepositoryDefinition.
 * Calls go to [ExchangeControlApi] (the member whose parameters match), currency-control tasks are
 * re-read through [EventGateway], and the last rate is kept for [rateFlow] collectors.
 */
class ExchangeControlsRepositoryImpl(
    private val api: ExchangeControlApi,
    private val store: PreferenceStore,
    private val gateway: EventGateway
) : ElteRelRepository {

    private val rate = MutableStateFlow<Rate?>(null)

    /** Files attached to the issue being filled in, in the order given. */
    private val attachedFiles = mutableListOf<HiceFile>()

    override val rateFlow: Flow<Rate?>
        get() = rate

    override suspend fun fetchOperations(
        accountNumber: String, amount: Double?, dateFrom: String, dateTo: String
    ): Result<List<Operation>> =
        api.signTransaction(accountNumber, amount, dateFrom, dateTo)

    /** No exchange-controls call returns a stream: success without one. */
    override suspend fun downloadFile(fileName: String): Result<InputStream?> =
        Result.Success(null)

    /** Runs the upload in the background; the callbacks are not called by the api. */
    override fun uploadFile(
        fileName: String,
        file: File,
        uuid: String,
        isBackground: ActionDispatcher2,
        action: RecipientAction
    ) {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            api.getContractPdf(uuid, fileName)
        }
    }

    override suspend fun saveRate(rate: Rate?) {
        this.rate.value = rate
    }

    override suspend fun refresh() {
        gateway.loadAllEvents()
    }

    override suspend fun submitTransfer(
        accountFromId: String, value: String, phone: String, main: Boolean?
    ): Result<Unit> =
        api.confirmTransaction(accountFromId, value, phone, main)

    override suspend fun confirmOperation(operationId: String, code: String): Result<Unit> =
        api.deleteFile(operationId, code)

    override suspend fun requestCode(id: String) {
        gateway.findEventById(id)
    }

    override fun attachFile(file: HiceFile) {
        attachedFiles.add(file)
    }

    override suspend fun getContracts(): Result<Contracts> =
        api.contracts()
}
