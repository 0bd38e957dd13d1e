/*
 * Passes the operations list to the view state's showOperations unchanged.
 */
package com.qualeto.android.feature.home.fragment.deposit

import com.qualeto.android.domain.entity.operation.Operation

internal suspend fun PendingDepositPresenter.showOperationsSuspend(operations: List<Operation>) {
    viewState.showOperations(operations)
}
