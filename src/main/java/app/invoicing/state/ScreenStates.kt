package app.invoicing.state

import com.qualeto.android.domain.entity.invoicing.CreateInvoiceObject
import app.model2.CreateProductObject
import To.m0_2

class ScreenStates {
    val loading = m0_2.a(null)
    val error = m0_2.a(null)
    val selection = m0_2.a(null)
    /**
     * invoice and limits start with new objects, while the other three start null.
     */
    val invoice = m0_2.a(CreateInvoiceObject())
    val limits = m0_2.a(CreateProductObject(0))
}
