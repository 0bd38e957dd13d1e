/*
 * Holds five observable states for an invoice screen: three untyped values starting as null, plus
 * fresh invoice and product objects.
 */
package app.invoicing.state

import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import app.model2.CreateProductObject
import kotlinx.coroutines.flow.MutableStateFlow

class ScreenStates {
    val loading = MutableStateFlow<Any?>(null)
    val error = MutableStateFlow<Any?>(null)
    val selection = MutableStateFlow<Any?>(null)
    val invoice = MutableStateFlow(CreateInvoiceObject())
    val limits = MutableStateFlow(CreateProductObject())
}
