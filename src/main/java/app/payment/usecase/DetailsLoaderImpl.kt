package app.payment.usecase

import app.payment.api2.PaymentViewModel

class DetailsLoaderImpl(
    private val viewModel: PaymentViewModel,
) : DetailsLoader {
    /**
     * Plain delegation to the view model.
     */
    override suspend fun invoke(paymentId: String): Any? =
        viewModel.loadDetails(paymentId)
}
