/*
 * Supplies the paging library with operation data sources with Int keys, all built from one fixed
 * query, sort order, scope, repository and set of callbacks.
 */
package app.events

import kotlinx.coroutines.CoroutineScope
import androidx.paging.DataSource
import app.crypto.result.Result
import app.operation.OperationDataSource
import com.qualeto.android.domain.entity.operation.Operation
import com.qualeto.android.domain.entity.state.DataSourceState

/**
 * Фабрика источника данных операций
 */
class OperationDataSourceFactory(
    private val operations: MutableList<Operation>,
    private val query: String,
    private val sortOrder: String,
    private val scope: CoroutineScope,
    private val repository: OperationRepositoryImpl,
    private val onStateChanged: (DataSourceState) -> Unit,
    private val onResult: (Result<*>) -> Unit,
    private val onOperationsLoaded: (operations: List<Operation>) -> Unit
) : DataSource.Factory<Int, Operation>() {

    /**
     * Each call returns a new OperationDataSource, but every one of them receives the same
     * operations list object and the same callbacks given to this factory.
     */
    override fun create(): DataSource<Int, Operation>  =
        OperationDataSource(
            operations,
            query,
            sortOrder,
            scope,
            repository,
            onStateChanged,
            onResult,
            onOperationsLoaded
        )
}
