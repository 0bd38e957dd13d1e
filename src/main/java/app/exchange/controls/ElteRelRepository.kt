package app.exchange.controls

import app.crypto.result.Result
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.services.exchange.Rate
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.io.InputStream

/**
 * Suspending members return or await results, while uploadFile and attachFile are plain calls that
 * return nothing.
 */
interface ElteRelRepository {

  suspend fun fetchOperations(
    accountNumber: String, amount: Double?, dateFrom: String, dateTo: String
  ): Result<List<Operation>>

  /**
   * A successful result may still carry a null stream, so callers must check it.
   */
  suspend fun downloadFile(fileName: String): Result<InputStream?>

  /**
   * The rates saved last and every later one; saveRate(null) is not passed on.
   */
  fun rateFlow(): Flow<Rate>

  /** Progress and the upload's result (its file id on success) come back through the two callbacks. */
  fun uploadFile(
    issueId: String?,
    file: File,
    fileName: String?,
    onProgress: (Float) -> Unit,
    onResult: (Result<*>) -> Unit
  )

  suspend fun saveRate(rate: Rate?)

  /** Loads the current exchange rates. */
  suspend fun refresh(): Result<Rate>

  suspend fun submitTransfer(
    issueId: String, comment: String, contractId: String?, isNew: Boolean?
  ): Result<Unit>

  suspend fun confirmOperation(
    issueId: String?, fileId: String?
  ): Result<Unit>

  /** The document under [id] (an order's): its stream and the response headers (file_name). */
  suspend fun requestCode(
    id: String
  ): Result<Pair<InputStream, Map<String, String>>>

  fun attachFile(file: HiceFile)

  suspend fun getContracts(): Result<Contracts>
}
