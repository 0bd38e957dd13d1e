/*
 * Shows a fixed dialog from string resources with the could_not_reach_the_server title, whose
 * retry-labelled positive button calls onBackClicked.
 */
package com.qualeto.android.presentation.presenter.card_payment.c2b.qr.scanner

import com.qualeto.android.R

suspend fun QrScannerPresenter.showRetryDialog() {
    viewState?.showInfoDialog(
        titleRes = R.string.could_not_reach_the_server,
        messageRes = R.string.common_try_again,
        positiveButtonText = R.string.common_retry,
        positiveButtonAction = {
            onBackClicked()
        }
    )
}
