/*
 * Pairs an analytics router with its own new crypto analytics data.
 */
package analytics3

import analytics.AnalyticsRouter
import app.analytics.data.CryptoAnalyticsData

class StateHolder(val tracker: AnalyticsRouter) {
    val state = CryptoAnalyticsData()
}
