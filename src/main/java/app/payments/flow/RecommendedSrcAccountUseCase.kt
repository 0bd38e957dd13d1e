/*
 * Looks up the recommended source account for a payment form type.
 */
package app.payments.flow

import com.qualeto.android.domain.entity.organization.PaymentForms

interface RecommendedSrcAccountUseCase {
    suspend fun getRecommendedSrcAccount(
        type: PaymentForms.Type
    ): PaymentForms.Account?
}
