/*
 * Exposes a stream of enriched payment forms for one form type.
 */
package app.payments.flow

import com.qualeto.android.domain.entity.organization.PaymentForms
import kotlinx.coroutines.flow.Flow

interface PaymentFormsFlowUseCase {
    fun flowFor(type: PaymentForms.Type): Flow<PaymentForms.PaymentFormBase>
}
