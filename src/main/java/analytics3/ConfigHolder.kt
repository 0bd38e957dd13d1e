/*
 * Pairs an analytics tracker with its own newly created ConfigSettings instance.
 */
package analytics3

import config.ConfigSettings
import app.analytics.AnalyticsTracker

class ConfigHolder(val source: AnalyticsTracker) {
    val settings = ConfigSettings()
}
