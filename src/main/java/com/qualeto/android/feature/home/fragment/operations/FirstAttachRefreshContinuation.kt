/*
 * execute forwards to the presenter's loadOperations and returns whatever that call returns.
 */
package com.qualeto.android.feature.home.fragment.operations

class FirstAttachRefreshContinuation(
    private val presenter: OperationsPresenter
) {
    suspend fun execute() = presenter.loadOperations()
}
