/*
 * Pairs an analytics router with its own new invoices analytics data.
 */
package analytics3

import analytics.AnalyticsRouter
import app.analytics.data.InvoicesAnalyticsData

class ScenarioHolder(val tracker: AnalyticsRouter) {
    val state = InvoicesAnalyticsData()
}
