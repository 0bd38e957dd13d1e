/*
 * Puts the sending screen into its commission-failure state: the presenter's message gets the -1.0
 * value, then send and next are turned off, fields are re-enabled and confirm is shown.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import kotlinx.coroutines.CoroutineScope

class CommissionFailureCoroutine(private val presenter: SendingPresenter) {

    suspend fun invoke(scope: CoroutineScope) {
        presenter.setMessage(-1.0)
        val viewState = presenter.viewState
        viewState.setSendButtonEnabled(false)
        viewState.setConfirmVisible(true)
        viewState.setNextEnabled(false)
        viewState.setFieldsEnabled(true)
    }
}
