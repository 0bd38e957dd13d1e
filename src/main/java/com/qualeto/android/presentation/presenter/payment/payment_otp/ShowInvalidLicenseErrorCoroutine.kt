/*
 * Shows an error dialog for an invalid-license failure, and does nothing when the view is
 * detached.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.ApiError

internal class ShowInvalidLicenseErrorCoroutine(
    private val presenter: PaymentOtpPresenter,
    private val error: ApiError,
) {

    fun invoke() {
        // The cast throws ClassCastException unless error is Error.InvalidLicense. When badBank is
        // set, its name and bic format an inner string that becomes the message argument;
        // otherwise that argument is null.
        presenter.viewState?.showError(
            titleRes = 2132017828,
            positiveRes = 2132019461,
            msgStr = presenter.context.getString(
                2132019113,
                (error as Error.InvalidLicense).badBank?.let { badBank ->
                    presenter.context.getString(
                        2132019112,
                        badBank.name,
                        badBank.bic
                    )
                }
            )
        )
    }
}
