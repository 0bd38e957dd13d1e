package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import app.ui.navigation.ActionLambda
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.core.ui.common.presentation.BaseMvpView
import kotlinx.coroutines.CoroutineScope

class ValidationErrorCoroutine(private val presenter: SendingPresenter, private val e1: ValidationError) {

    suspend fun invoke(scope: CoroutineScope) {
        val viewState = this.presenter.viewState
        // Shows the error's code and message, and ActionLambda receives both the presenter and
        // this error.
        BaseMvpView.DialogHelper.showAlertDialog(viewState, null, null, 0, null, null, e1.code, e1.message, null, null, null, ActionLambda(6, presenter, e1), 7071)
    }
}
