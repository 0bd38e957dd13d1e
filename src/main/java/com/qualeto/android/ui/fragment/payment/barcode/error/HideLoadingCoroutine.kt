/*
 * Turns off the loading indicator on the presenter's view, which must be an AccountIsAbsentView.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error

class HideLoadingCoroutine(
    private val presenter: AccountIsAbsentPresenter,
) {
    suspend fun run() {
        (presenter.viewState as AccountIsAbsentView).setLoading(false)
    }
}
