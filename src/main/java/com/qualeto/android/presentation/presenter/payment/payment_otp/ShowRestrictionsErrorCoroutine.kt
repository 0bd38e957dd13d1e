/*
 * Shows a Restrictions error's own title and message in a dialog with a fixed positive button.
 */
package com.qualeto.android.presentation.presenter.payment.payment_otp

import com.qualeto.core.data.entity.network.base.Error
import app.crypto.result.ApiError

internal class ShowRestrictionsErrorCoroutine(
    private val presenter: PaymentOtpPresenter,
    private val error: ApiError,
) {

    fun invoke() {
        // Any other ApiError fails the cast. After the cast, error is smart-cast, so message is
        // read from Restrictions.
        presenter.viewState?.showError(
            positiveRes = 2132019461,
            titleStr = (error as Error.Restrictions).title,
            msgStr = error.message
        )
    }
}
