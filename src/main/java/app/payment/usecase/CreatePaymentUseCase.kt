package app.payment.usecase

import app.gateway2.AccountGateway
import app.payment.api2.PaymentSession
import app.payment.api2.PaymentViewModel
import kotlinx.coroutines.flow.first as awaitFirst
import java.util.UUID

class CreatePaymentUseCase(
    private val viewModel: PaymentViewModel,
    private val idGenerator: PaymentSession,
    private val documentRepository: AccountGateway
) : PaymentCreator {
    /**
     * All four values are read from payment state at the moment of the call.
     */
    override suspend fun invoke(): Any? {
        val bucketName = idGenerator.token
        // Falls back to an empty string when no account is selected.
        val account = viewModel.paymentState().value.sum.accountNumber ?: ""

        // Stays empty when no account is selected or no observed account matches it. Only the
        // first emitted account list is checked.
        val companyName =
            viewModel.paymentState().value.sum.accountNumber
                ?.let { selectedAccountNumber ->
                    documentRepository.observeAccounts().awaitFirst()
                        ?.firstOrNull { it.accNumber == selectedAccountNumber }
                        ?.accName
                } ?: ""

        // Reuses the existing details id so repeated calls target the same payment. Otherwise a
        // fresh UUID is used.
        val paymentId =
            viewModel.paymentState().value.sending.details?.paymentId
                ?: UUID.randomUUID().toString()

        return viewModel.createPayment(
            idempotentKey = bucketName,
            accountId = account,
            accountName = companyName,
            paymentId = paymentId
        )
    }
}
