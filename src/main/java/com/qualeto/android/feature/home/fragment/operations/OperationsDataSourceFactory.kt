/*
 * Builds a paging DataSource.Factory. Each create call builds a new OperationDataSource from the
 * factory's operations list, account number, direction, scope and three callbacks. It also passes
 * the repository, which is read from the presenter on every create rather than once when the
 * factory is built.
 */
package com.qualeto.android.feature.home.fragment.operations

import androidx.paging.DataSource
import com.qualeto.android.domain.entity.operation.Operation
import app.crypto.result.Result
import com.qualeto.android.domain.entity.state.DataSourceState
import kotlinx.coroutines.CoroutineScope
import app.operations2.OperationDataSource

class OperationsDataSourceFactory(
    private val operations: MutableList<Operation>,
    private val accountNumber: String?,
    private val direction: Int?,
    private val scope: CoroutineScope,
    private val presenter: OperationsPresenter,
    private val onDataSourceLoaded: (DataSourceState) -> Unit,
    private val onErrorCatch: (Result<*>) -> Unit,
    private val onListDataEnd: (List<Operation>) -> Unit
) : DataSource.Factory<Int, Any>() {

    /**
     * Paging calls create again after a source is invalidated. Every instance gets the same
     * MutableList object, so whatever one source adds to it is still there for the next.
     */
    override fun create(): DataSource<Int, Any> = OperationDataSource(
        operations,
        accountNumber,
        direction,
        scope,
        presenter.operationsRepository,
        onDataSourceLoaded,
        onErrorCatch,
        onListDataEnd
    )
}
