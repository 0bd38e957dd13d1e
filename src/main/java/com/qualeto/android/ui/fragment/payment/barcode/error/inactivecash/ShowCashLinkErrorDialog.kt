/*
 * Shows an info dialog built only from fixed string resource ids. Nothing happens while the
 * presenter's viewState is null.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

class ShowCashLinkErrorDialog(
    private val presenter: InactiveCashLinkPresenter,
) {
    suspend operator fun invoke() {
        presenter.viewState?.showInfoDialog(titleRes = 2132018075, messageRes = 2132018074, positiveButtonText = 2132019461)
    }
}
