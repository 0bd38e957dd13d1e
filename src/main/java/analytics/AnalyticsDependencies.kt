/*
 * Bundles the tracker, session source holder and scenario analytics holder so they can be passed
 * together.
 */
package analytics

import analytics3.ScenarioAnalytics
import analytics3.SourceHolder
import app.analytics.AnalyticsTracker

class AnalyticsDependencies(
    val tracker: AnalyticsTracker,
    val sessionState: SourceHolder,
    val orsStateHolder: ScenarioAnalytics
)
