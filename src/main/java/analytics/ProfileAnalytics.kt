/*
 * Sends one DeviceTag event named for the profile SBP default-bank request error, with no
 * attributes.
 */
package analytics

import app.analytics.AnalyticsTracker

class ProfileAnalytics(
    val tracker: AnalyticsTracker
) {
    fun logSbpDefaultBankError() {
        tracker.trackEvent(
            DeviceTag(name = "Profile.sbp.default_bank.request.error")
        )
    }
}
