package app.firebase

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The one FirebaseAnalytics instance the trackers share, created under [lock] by whichever tracker
 * needs it first.
 */
object FirebaseAnalyticsHolder {
    @Volatile
    var instance: FirebaseAnalytics? = null
    val lock = Any()
}
