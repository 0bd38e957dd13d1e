/*
 * Replaces the value of repository.operationsFlow with a default CreateProductObject.
 */
package app.invoicing

import app.model2.CreateProductObject
import app.payment.api.PaymentRepository
import kotlinx.coroutines.flow.MutableStateFlow

internal class SummaryResetterImpl : SummaryResetter {
    /**
     * Must be assigned before invoke is called, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var repository: PaymentRepository

    override fun invoke() {
        val footerFlow = repository.operationsFlow as MutableStateFlow<CreateProductObject>
        footerFlow.value = CreateProductObject()
    }
}
