/*
 * Removes the payment's operation, shows success, then hides progress if more than one operation
 * is found; with one, none or a null list it shows a snackbar.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment.preview

internal suspend fun ForeignCurrencyPaymentPresenter.onDeleteCoroutine() {
    with(eventsInteractor) {
        removeOperation(args.paymentId)
        viewState.showSuccess()
        val operations = findOperations()
        if ((operations?.size ?: 0) > 1) {
            viewState.hideProgress()
        } else {
            viewState.showSnackbar(2131363482)
        }
    }
}
