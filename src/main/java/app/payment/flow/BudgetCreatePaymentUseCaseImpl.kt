package app.payment.flow

import app.gateway2.AccountGateway
import app.payment.api2.PaymentPartnerApi
import app.payment.api2.PaymentSession
import tink.fips.config.ChatDatabaseCalls
import java.util.UUID

class BudgetCreatePaymentUseCaseImpl(
    private val sessionRepository: PaymentSession,
    private val budgetRepository: PaymentPartnerApi,
    private val paymentRepository: AccountGateway
) : BudgetPaymentUseCase {

    override suspend fun invoke(): PartnerResponse {
        val clientId = sessionRepository.getToken()

        val prepared = budgetRepository.getPartnerFlow().value

        // A null amount becomes an empty account number here.
        val accountNumber = prepared.sum.amount ?: ""
        val selectedNumber = budgetRepository.getPartnerFlow().value.sum.amount
        // Only a non-null selection triggers the account settings lookup; no matching account or a
        // null name gives an empty name.
        val nameNumber = when (selectedNumber == null) {
            true -> ""

            false -> {
                val accounts = ChatDatabaseCalls.awaitFirst(paymentRepository.getAccountSettings()).orEmpty()
                accounts.firstOrNull { it.accNumber == selectedNumber }?.accName
                    ?: ""
            }

        }

        // Reuses the payment id from sending when present, otherwise a fresh random UUID.
        val paymentId = budgetRepository.getPartnerFlow().value.sending.amount?.paymentId
            ?: UUID.randomUUID().toString()

        return budgetRepository.createPartnerAccount(clientId, accountNumber, nameNumber, paymentId)
    }
}
