/*
 * Bound to a presenter and a ClientDetails, its suspending execute starts the presenter's
 * loadOperations.
 */
package com.qualeto.android.feature.home.fragment.operations

import com.qualeto.android.domain.entity.client.ClientDetails

class FirstAttachClientContinuation(
    private val presenter: OperationsPresenter,
    private val details: ClientDetails
) {
    suspend fun execute() {
        presenter.loadOperations()
    }
}
