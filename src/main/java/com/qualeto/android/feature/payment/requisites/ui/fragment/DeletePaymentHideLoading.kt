package com.qualeto.android.feature.payment.requisites.ui.fragment

import kotlinx.coroutines.CoroutineScope

/** Hides the loading state after a payment deletion request. */
class DeletePaymentHideLoading(private val presenter: ByRequisitesPresenter) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Dispatched for every deletion result, not only successful ones.
        presenter.viewState.showLoading(false)
    }
}
