package analytics3

import app.analytics.data.LoansAnalyticsData
import app.analytics.AnalyticsTracker

class PropertiesHolder(val source: AnalyticsTracker) {
    /**
     * Each holder keeps its own loans analytics data.
     */
    val properties = LoansAnalyticsData()
}
