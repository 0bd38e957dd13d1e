package app.payment.flow

import app.crypto.result.Result
import app.events.model.CommissionToken
import app.events.model.PaymentOperation
import app.gateway.AccountGateway
import app.payment.api.PaymentPartnerApi
import app.payment.api.PaymentSession
import kotlinx.coroutines.flow.first
import java.util.UUID

class BudgetCreatePaymentUseCaseImpl(
    private val sessionRepository: PaymentSession,
    private val budgetRepository: PaymentPartnerApi,
    private val paymentRepository: AccountGateway
) : BudgetPaymentUseCase {

    override suspend fun invoke(): Result<Pair<PaymentOperation, CommissionToken>> {
        val clientId = sessionRepository.getToken()

        val prepared = budgetRepository.state.value

        // A null amount becomes an empty account number here.
        val accountNumber = prepared.sum.accountNumber ?: ""
        val selectedNumber = budgetRepository.state.value.sum.accountNumber
        // Only a non-null selection triggers the account settings lookup; no matching account or a
        // null name gives an empty name.
        val nameNumber = when (selectedNumber == null) {
            true -> ""

            false -> {
                val accounts = paymentRepository.getAccountSettings().first().orEmpty()
                accounts.firstOrNull { it.accNumber == selectedNumber }?.accName
                    ?: ""
            }

        }

        // Reuses the payment id from sending when present, otherwise a fresh random UUID.
        val paymentId = budgetRepository.state.value.sending.payment?.id
            ?: UUID.randomUUID().toString()

        return budgetRepository.createPayment(clientId, accountNumber, nameNumber, paymentId)
    }
}
