/*
 * Hands out the writable draft state, so callers can both read and replace it.
 */
package app.invoicing

import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import kotlinx.coroutines.flow.MutableStateFlow

interface InvoiceStateProvider {
    operator fun invoke(): MutableStateFlow<CreateInvoiceObject>
}
