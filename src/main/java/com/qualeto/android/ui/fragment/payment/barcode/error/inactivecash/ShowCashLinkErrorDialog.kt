package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

class ShowCashLinkErrorDialog(
    private val presenter: InactiveCashLinkPresenter,
) {
    suspend operator fun invoke() {
        // Nothing is shown while viewState is null.
        presenter.viewState?.showDialog(title = 2132018075, message = 2132018074, cancelText = 2132019461)
    }
}
