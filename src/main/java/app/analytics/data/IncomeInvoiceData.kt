/*
 * Holds an income invoice event type, action and currency for analytics, and instances are
 * compared on those three fields.
 */
package app.analytics.data

import com.qualeto.android.core.analytics.EventType
import com.qualeto.android.core.analytics.IncomeInvoiceAction

// Income invoice data
class IncomeInvoiceData {

    var eventType: EventType? = null
    /**
     * Read-only and always null, so it adds 0 to every hash and can be left out of equals without
     * equal objects hashing differently.
     */
    val noticeType: Any? = null
    var action: IncomeInvoiceAction? = null
    var currency: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IncomeInvoiceData) return false

        if (eventType != other.eventType) return false
        if (action != other.action) return false
        if (currency != other.currency) return false

        return true
    }

    override fun hashCode(): Int {
        var result = eventType?.hashCode() ?: 0
        result = 31 * result + (noticeType?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "IncomeInvoiceData(eventType=$eventType, noticeType=$noticeType, action=$action, currency=$currency)"
    }
}
