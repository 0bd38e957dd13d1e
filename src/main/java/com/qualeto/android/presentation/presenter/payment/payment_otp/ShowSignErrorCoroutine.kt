package com.qualeto.android.presentation.presenter.payment.payment_otp

internal class ShowSignErrorCoroutine(
    private val presenter: PaymentOtpPresenter,
) {

    fun invoke() {
        // The positive button leaves the payment screen. Progress is hidden
        // afterwards.
        presenter.viewState.showError(
            titleRes = 2132019333,
            msgRes = 2132019332,
            positiveRes = 2132018136,
            onPositiveClick = { presenter.viewState?.closePaymentScreen() }
        )
        presenter.viewState?.hideProgress()
    }

}
