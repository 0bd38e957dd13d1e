package features

import app.api.CurrencyExchangeApi
import app.bank.api.ExchangeControlApi
import app.crypto.result.Result
import app.exchange.controls.ElteRelRepository
import app.gateway.EventGateway
import app.image.ImageStore
import app.peltaria.ExchangeInteractor
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.services.exchange.Rate
import datastore.PreferenceStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * The exchange-controls repository ModuleLambda(4) registers as a factory bound to
 * [ElteRelRepository]; built from the same dependencies as DiModule.ExchangeRepositoryDefinition.
 * Calls go to [ExchangeControlApi] (the member whose parameters match), an order's document is read by
 * the file storage (ImageStore), rates come from CurrencyExchangeApi; the saved rate and the ones the
 * exchange WebSocket pushes are kept by the one ExchangeInteractor for [rateFlow] collectors.
 */
class ExchangeControlsRepositoryImpl(
    private val api: ExchangeControlApi,
    private val store: PreferenceStore,
    private val gateway: EventGateway
) : ElteRelRepository, KoinComponent {

    /** The live rates: the exchange WebSocket (WssCurrencyExchangeInteractorImpl) hands each one to it. */
    private val exchange: ExchangeInteractor by inject()

    /** Files attached to the issue being filled in, in the order given. */
    private val attachedFiles = mutableListOf<HiceFile>()

    /** The currency-exchange rates (CurrencyExchangeApi), taken from Koin as the presenters take theirs. */
    private val ratesApi: CurrencyExchangeApi by inject()

    override fun rateFlow(): Flow<Rate> = exchange.getRatesFlow()

    override suspend fun fetchOperations(
        accountNumber: String, amount: Double?, dateFrom: String, dateTo: String
    ): Result<List<Operation>> =
        api.signTransaction(accountNumber, amount, dateFrom, dateTo)

    /** No exchange-controls call returns a stream: success without one. */
    override suspend fun downloadFile(fileName: String): Result<InputStream?> =
        Result.Success(null)

    /**
     * Runs the upload in the background: sends the file to the file storage, attaches the file id
     * it returns to the issue, then reports full progress and, on success, that file id.
     */
    override fun uploadFile(
        issueId: String?,
        file: File,
        fileName: String?,
        onProgress: (Float) -> Unit,
        onResult: (Result<*>) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO + SupervisorJob()).launch {
            val saved = files.saveImage(file, fileName ?: file.name, null, onProgress)
            val fileId = (saved as? Result.Success<String>)?.data
            val result = if (fileId == null) saved else api.getContractPdf(issueId.orEmpty(), fileId)
            onProgress(1f)
            onResult(if (result is Result.Success<*>) Result.Success(fileId) else result)
        }
    }

    override suspend fun saveRate(rate: Rate?) {
        rate?.let { exchange.emitRate(it) }
    }

    override suspend fun refresh(): Result<Rate> = try {
        val response = ratesApi.getRates()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.Success(body.transform())
        else Result.Exclusion(IOException("HTTP " + response.code()))
    } catch (e: Exception) {
        Result.Exclusion(e)
    }

    override suspend fun submitTransfer(
        issueId: String, comment: String, contractId: String?, isNew: Boolean?
    ): Result<Unit> =
        api.confirmTransaction(issueId, comment, contractId, isNew)

    override suspend fun confirmOperation(issueId: String?, fileId: String?): Result<Unit> =
        api.deleteFile(issueId.orEmpty(), fileId.orEmpty())

    /** The file storage (files/download), which reads a document with its headers. */
    private val files: ImageStore by inject()

    override suspend fun requestCode(id: String): Result<Pair<InputStream, Map<String, String>>> =
        files.downloadImage(id)

    override fun attachFile(file: HiceFile) {
        attachedFiles.add(file)
    }

    override suspend fun getContracts(): Result<Contracts> =
        api.contracts()
}
