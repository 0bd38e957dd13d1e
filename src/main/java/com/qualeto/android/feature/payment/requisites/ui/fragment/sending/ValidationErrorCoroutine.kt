/*
 * Shows a dialog with the validation error's title and message. Confirming it passes the same
 * error to the view's error action.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import com.qualeto.android.domain.entity.payment.validation.ValidationError

internal class ValidationErrorCoroutine(private val host: SendingPresenter, private val validationError: ValidationError) {

    suspend fun invoke() {
        host.viewState.showDialog(
            title = validationError.title,
            message = validationError.message,
            onPositiveClick = {
                host.viewState.actionOnError(validationError)
            }
        )
    }

}
