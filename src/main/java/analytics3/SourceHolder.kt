/*
 * Holds an analytics tracker and no other state.
 */
package analytics3

import app.analytics.AnalyticsTracker

class SourceHolder(val source: AnalyticsTracker)
