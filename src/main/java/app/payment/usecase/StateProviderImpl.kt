package app.payment.usecase

import app.payment.PaymentData
import app.payment.api.RequisitesRepository
import kotlinx.coroutines.flow.MutableStateFlow

class StateProviderImpl(
    private val viewModel: RequisitesRepository,
) : StateProvider {
    /**
     * Returns the repository's holder, and callers read .value themselves.
     */
    override operator fun invoke(): MutableStateFlow<PaymentData> = viewModel.getState()
}
