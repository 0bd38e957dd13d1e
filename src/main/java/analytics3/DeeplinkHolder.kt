/*
 * Holds an analytics router with new invoice data and a value holder whose start value is the
 * deeplink payments scenario.
 */
package analytics3

import analytics.AnalyticsRouter
import com.qualeto.android.core.analytics.EventPaymentsScenario
import app.analytics.data.IncomeInvoiceData
import app.analytics.model.ValueHolder

class DeeplinkHolder(val analytics: AnalyticsRouter) {
    val state = IncomeInvoiceData()
    val payments = ValueHolder().apply { startValue = EventPaymentsScenario.DEEPLINK }
}
