/*
 * Main-context step after a successful deletion; it hides the progress indicator on the
 * presenter's view state.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import kotlinx.coroutines.CoroutineScope

/** Runs after a payment was deleted successfully. */
class DeletePaymentShowSuccess(private val presenter: ByRequisitesPresenter) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        presenter.viewState.hideProgress()
    }
}
