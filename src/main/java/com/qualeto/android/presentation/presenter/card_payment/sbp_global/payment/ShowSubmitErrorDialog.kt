/*
 * Calls setConfirmEnabled, then shows a dialog whose positive action is PreviewAction(1) bound to
 * this presenter.
 */
package com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment

import com.qualeto.android.feature.payment.signature.ui.fragment.preview.PreviewAction

internal fun PaymentPresenter.showSubmitErrorDialog() {
    setConfirmEnabled()
    // No positiveLabel is passed here, so showDialog's default label applies.
    viewState?.showDialog(
        title = 2132017903,
        message = 2132017902,
        positiveAction = PreviewAction(1, this),
    )
}
