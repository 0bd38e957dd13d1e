package com.qualeto.android.presentation.presenter.payment.payment_otp

internal class ShowSignErrorCoroutine(
    private val presenter: PaymentOtpPresenter,
) {

    fun invoke() {
        // The positive button reruns sign error handling through action kind 0. Progress is hidden
        // afterwards.
        presenter.viewState.showError(
            titleRes = 2132019333,
            msgRes = 2132019332,
            positiveRes = 2132018136,
            onPositiveClick = PaymentOtpAction(0, presenter)
        )
        presenter.viewState?.hideProgress()
    }

}
