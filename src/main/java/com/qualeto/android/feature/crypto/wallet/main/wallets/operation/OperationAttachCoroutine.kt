/*
 * Hands a dashboard event's operation to the presenter, calling showOperationDetails inside
 * with(presenter) so it resolves in the presenter's scope.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation

import app.ui.model.DashboardItem

class OperationAttachCoroutine(
    private val presenter: CryptoOperationPresenter,
    private val event: DashboardItem.CyneNixOperation
) {
    fun attach() {
        with(presenter) { event.operation.showOperationDetails() }
    }
}
