/*
 * Shows one validation error as an info dialog titled with its code and holding its message;
 * dismissing the dialog calls showErrorMessage with the error's groupIndex.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import com.qualeto.android.domain.entity.payment.validation.ValidationError
import kotlinx.coroutines.CoroutineScope

class ValidationErrorCoroutine(private val presenter: SendingPresenter, private val e1: ValidationError) {

    suspend fun invoke(scope: CoroutineScope) {
        val viewState = this.presenter.viewState
        viewState.showInfoDialog(title = e1.code, messageText = e1.message, dismissAction = { viewState.showErrorMessage(e1.groupIndex) })
    }
}
