package app.operations.api

import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result
import app.events.OperationDataSourceFactory
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.state.DataSourceState
import kotlinx.coroutines.flow.MutableStateFlow

interface OperationsApi {
  /**
   * The last popular receivers loaded; shared with every reader of the same holder.
   */
  val accountsState: MutableStateFlow<List<Operation>>

  /**
   * Builds the paging factory for an account's history searched by query.
   */
  fun buildPayment(
    scope: CoroutineScope,
    operations: MutableList<Operation>,
    query: String,
    sortOrder: String,
    onStateChanged: (DataSourceState) -> Unit,
    onInitialError: (Result<*>) -> Unit,
    onTopResult: (List<Operation>) -> Unit,
  ): OperationDataSourceFactory

  suspend fun popularReceivers(): Result<List<Operation>>

  /**
   * Loads one page of an account's history by offset and limit. direction may be null. The result
   * pairs the count of operations still waiting with the loaded operations.
   */
  suspend fun clientOperations(
    query: String,
    position: Int,
    pageSize: Int,
    offset: Int?,
    sortOrder: String
  ): Result<Pair<Int?, List<Operation>>>
}
