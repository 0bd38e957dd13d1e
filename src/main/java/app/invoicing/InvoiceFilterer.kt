/*
 * Contract for filtering invoices by optional sign and stamp flags, a date and products, all
 * defaulting to null.
 */
package app.invoicing

import com.qualeto.android.domain.entity.invoicing.Invoice
import java.util.Date

interface InvoiceFilterer {
    suspend fun filter(
        withSign: Boolean? = null,
        hasStamp: Boolean? = null,
        hasSign: Boolean? = null,
        date: Date? = null,
        products: List<Invoice.Product>? = null
    ): Any
}
