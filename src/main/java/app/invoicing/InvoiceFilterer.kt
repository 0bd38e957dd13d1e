package app.invoicing

import java.util.Date

interface InvoiceFilterer {
    /**
     * Every parameter defaults to null, so callers may pass any subset by name.
     */
    suspend fun filter(
        flag1: Boolean? = null,
        flag2: Boolean? = null,
        flag3: Boolean? = null,
        date: Date? = null,
        filters: List<*>? = null
    ): Any
}
