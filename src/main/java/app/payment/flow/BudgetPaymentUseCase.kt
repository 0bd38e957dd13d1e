package app.payment.flow

interface BudgetPaymentUseCase {
    /**
     * Takes no arguments; implementations read their inputs from their own sources.
     */
    suspend operator fun invoke(): PartnerResponse
}
