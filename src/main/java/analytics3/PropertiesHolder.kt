package analytics3

import app.constraints.WorkConstraintsTracker
import app.analytics3.AnalyticsTracker

class PropertiesHolder(val source: AnalyticsTracker) {
    /**
     * Each holder creates its own constraints tracker.
     */
    val properties = WorkConstraintsTracker()
}
