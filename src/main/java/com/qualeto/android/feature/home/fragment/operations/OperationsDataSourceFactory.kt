package com.qualeto.android.feature.home.fragment.operations

import androidx.paging.DataSource
import com.qualeto.android.domain.entity.operation.Operation
import filterapi.FilterApi
import homeapi.HomeApi
import kotlinx.coroutines.CoroutineScope
import operationapi.OperationApi
import app.operations2.OperationDataSource

class OperationsDataSourceFactory(
    private val operations: List<Operation>,
    private val accountNumber: String?,
    private val initialPosition: Int?,
    private val scope: CoroutineScope,
    private val presenter: OperationsPresenter,
    private val mapper: OperationApi,
    private val filter: FilterApi,
    private val sorter: HomeApi
) : DataSource.Factory<Int, Any>() {

    /**
     * Paging calls create again after every invalidation. Each new source gets the same list,
     * scope and helpers, and the repository is read from the presenter at that moment.
     */
    override fun create(): DataSource<Int, Any> = OperationDataSource(
        operations,
        accountNumber,
        initialPosition,
        scope,
        presenter.bankAccountRepository,
        mapper,
        filter,
        sorter
    )
}
