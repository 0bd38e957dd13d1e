/*
 * Gathers the inputs for saving the current payment and passes them to the repository's
 * createOrUpdatePayment. The inputs are the session token as intent id, the selected account
 * number, that account's name from the account settings flow, and the held payment id or a new
 * UUID. Payment state is read anew for each input.
 */
package app.payment.usecase

import app.gateway.AccountGateway
import app.payment.api.PaymentSession
import app.payment.api.RequisitesRepository
import kotlinx.coroutines.flow.first
import java.util.UUID
import app.crypto.result.Result
import app.events.model.CommissionToken
import app.events.model.PaymentOperation

class CreatePaymentUseCase(
    private val viewModel: RequisitesRepository,
    private val idGenerator: PaymentSession,
    private val documentRepository: AccountGateway
) : PaymentCreator {
    override suspend fun createPayment(): Result<Pair<PaymentOperation, CommissionToken>> {
        val bucketName = idGenerator.getToken()
        // A null account number becomes an empty string rather than stopping the call.
        val account = viewModel.getState().value.sum.accountNumber ?: ""

        // Takes only the first emission of the settings flow, then the first entry whose accNumber
        // equals the selected number. No selection, null settings, no match or a null accName all
        // give an empty string.
        val companyName =
            viewModel.getState().value.sum.accountNumber
                ?.let { selectedAccountNumber ->
                    documentRepository.getAccountSettings().first()
                        ?.firstOrNull { it.accNumber == selectedAccountNumber }
                        ?.accName
                } ?: ""

        // Keeps the id of the payment already held in sending state; without one, every call
        // generates a fresh random UUID.
        val paymentId =
            viewModel.getState().value.sending.payment?.id
                ?: UUID.randomUUID().toString()

        return viewModel.createOrUpdatePayment(
            intentId = bucketName,
            srcAccount = account,
            accountName = companyName,
            paymentId = paymentId
        )
    }
}
