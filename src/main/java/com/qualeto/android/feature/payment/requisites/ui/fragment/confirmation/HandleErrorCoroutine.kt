/*
 * Shows the presenter's view an error dialog built from the validation error's title and message,
 * and its button passes that same error back to the presenter's onValidationErrorAction.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.confirmation

import com.qualeto.android.domain.entity.payment.validation.ValidationError

internal class HandleErrorCoroutine(
    private val presenter: OtpConfirmationPresenter,
    private val validationError: ValidationError
) {
    suspend operator fun invoke() = with(presenter.viewState) {
        showErrorDialog(
            title = validationError.title,
            message = validationError.message,
            buttonAction = { presenter.onValidationErrorAction(validationError) }
        )
    }
}
