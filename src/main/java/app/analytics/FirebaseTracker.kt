/*
 * Logs events to Firebase Analytics through one FirebaseAnalytics instance kept in
 * FirebaseAnalyticsHolder and shared with MixpanelTracker.setUserId; screen tracking and user
 * properties do nothing here.
 */
package app.analytics

import analytics.AnalyticsEvent
import analytics.AnalyticsEvent2
import app.account.util.removeEmptyValues
import androidx.core.os.bundleOf
import app.firebase.FirebaseAnalyticsHolder
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker : AnalyticsTracker {
    val analytics: FirebaseAnalytics

    init {
        // Double-checked locking on the holder's lock: the first caller builds the instance from
        // the default FirebaseApp, and later ones reuse it.
        if (FirebaseAnalyticsHolder.instance == null) {
            synchronized(FirebaseAnalyticsHolder.lock) {
                if (FirebaseAnalyticsHolder.instance == null) {
                    FirebaseApp.getInstance()
                        .let {
                            FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(it.applicationContext)
                        }
                }
            }
        }
        analytics = FirebaseAnalyticsHolder.instance!!
    }

    override fun trackEvent(event: AnalyticsEvent) {
        // Dots become underscores, so "screen.open" is logged as "screen_open".
        val bundle = event.eventName.let {
            it.replace(".", "_")
        }
        // Null attributes log the event with no parameters; each key is cast to String, so a
        // non-String key throws.
        analytics.logEvent(
                bundle,
                event.attributes?.let { it.removeEmptyValues() }
                    ?.map { it.key as String to it.value }
                    ?.toTypedArray()
                    ?.let {
                        bundleOf(*it)
                    }
        )
    }

    override fun trackScreen(event: AnalyticsEvent) {
        // Do nothing
    }

    override fun setUserProperty(event: AnalyticsEvent2.MixPanelEvent) {
        // do nothing
    }
}
