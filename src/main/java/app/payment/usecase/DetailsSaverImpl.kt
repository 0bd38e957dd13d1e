package app.payment.usecase

import app.payment.api2.PaymentViewModel

class DetailsSaverImpl(
    private val viewModel: PaymentViewModel,
) : DetailsSaver {
    /**
     * Plain delegation, and the result is returned untyped.
     */
    override suspend fun invoke(paymentId: String): Any? =
        viewModel.saveDetails(paymentId)
}
