/*
 * On a failed commission calculation, refreshes the amount with -1.0 and shows the step with
 * sending disabled.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

private suspend fun SendingPresenter.onFailedCalculateCommission() {
    refreshAmount(value = -1.0)
    viewState.apply {
        setProgressVisible(false)
        setCheckbox(true)
        setButtonEnabled(false)
        setVisible(true)
    }
}
