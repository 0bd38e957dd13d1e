/*
 * Handles a delete request in two ways. With no payment id in the arguments, it deletes the
 * current state's payment through DeletePaymentCoroutine on the IO scope. Otherwise it removes
 * that id's operation from the config, reports the id to the view, and hides progress or navigates
 * back depending on what remains.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Body of ByRequisitesPresenter.onDelete. */
class OnDeleteCoroutine(private val presenter: ByRequisitesPresenter) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val paymentId = presenter.args.paymentId
        if (paymentId.isNullOrEmpty()) {
            // Without an id in the arguments the payment from the current state is deleted
            val payment = presenter.stateFlowProvider.invoke().value.sending.payment
            if (payment != null) {
                val currentPaymentId = payment.id
                if (currentPaymentId != null) {
                    presenter.viewState.showLoading(true)
                    // Loading is shown before launching, and DeletePaymentCoroutine hides it
                    // again.
                    presenter.ioScope.launch(block = DeletePaymentCoroutine(presenter, currentPaymentId))
                }
            }
            return
        }
        val removedId = presenter.args.paymentId ?: return
        presenter.forceClear = true
        presenter.config.removeOperation(removedId)
        presenter.viewState.showPaymentId(removedId)
        // Counts operations across every found entry, with a null result counting as 0. For
        // example, entries with 1 and 2 operations give 3, so the screen stays; 0 navigates back.
        val size = presenter.config.findOperations()
            ?.mapNotNull { it.operations }
            ?.flatten()
            ?.size ?: 0
        if (size > 0) {
            presenter.viewState.hideProgress()
        } else {
            presenter.viewState.navigateBackTo(2131363482)
        }
    }
}
