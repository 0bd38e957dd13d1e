package app.operations.api

import kotlinx.coroutines.CoroutineScope
import app.crypto.result.Result
import app.events.OperationDataSourceFactory
import com.qualeto.android.domain.entity.operation.Operation
import kotlinx.coroutines.flow.MutableStateFlow

interface OperationsApi {
  /**
   * Loads one page using offset and limit. categoryId may be null. The result pairs an Int with
   * the loaded operations.
   */
  suspend fun loadOperations(
    query: String,
    offset: Int,
    limit: Int,
    categoryId: Int?,
    sortOrder: String
  ): Result<Pair<Int, List<Operation>>>

  suspend fun fetchSummary(): Any?

  fun getAccountsState(): MutableStateFlow<*>

  fun buildPayment(
    scope: CoroutineScope,
    children: List<*>,
    sort: String,
    defaultCurrency: String,
    onUpdate: (Any?) -> Unit,
    onError: (Exception) -> Unit,
    onInit: (Any?) -> Unit
  ): OperationDataSourceFactory
}
