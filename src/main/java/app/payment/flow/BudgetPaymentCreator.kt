package app.payment.flow

interface BudgetPaymentCreator {
    /**
     * Operator invoke lets callers use the instance like a function: creator(id, type).
     */
    suspend operator fun invoke(paymentId: String, type: String): PartnerResponse
}
