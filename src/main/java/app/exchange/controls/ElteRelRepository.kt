package app.exchange.controls

import app.attachments.ActionDispatcher2
import app.crypto.result.Result
import com.qualeto.android.domain.entity.business.elterel.contracts.Contracts
import com.qualeto.android.domain.entity.common.HiceFile
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.services.exchange.Rate
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.recipient.RecipientAction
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
   * Null is a valid rate here, and saveRate also accepts null.
   */
  val rateFlow: Flow<Rate?>

  fun uploadFile(
    fileName: String,
    file: File,
    uuid: String,
    isBackground: ActionDispatcher2,
    action: RecipientAction
  )

  suspend fun saveRate(rate: Rate?)

  suspend fun refresh()

  suspend fun submitTransfer(
    accountFromId: String, value: String, phone: String, main: Boolean?
  ): Result<Unit>

  suspend fun confirmOperation(
    operationId: String, code: String
  ): Result<Unit>

  suspend fun requestCode(
    id: String
  )

  fun attachFile(file: HiceFile)

  suspend fun getContracts(): Result<Contracts>
}
