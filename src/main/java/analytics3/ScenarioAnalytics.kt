/*
 * Pairs an analytics tracker with its own new OrsAnalyticsData instance.
 */
package analytics3

import app.analytics.AnalyticsTracker
import app.analytics.data.OrsAnalyticsData

class ScenarioAnalytics(val analytics: AnalyticsTracker) {
    val tracker = OrsAnalyticsData()
}
