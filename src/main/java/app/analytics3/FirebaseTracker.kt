package app.analytics3

import analytics.AnalyticsEvent
import analytics.AnalyticsEvent2
import app.account.util.AppUtils
import app.bundle.BundleBuilder
import app.firebase.FirebaseAnalyticsHolder
import app.util3.ChatFileInteractorImpl
import com.google.android.gms.internal.measurement.N0_2
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseTracker : AnalyticsTracker {
    val analytics: FirebaseAnalytics

    init {
        // Double-checked: the outer test skips the lock once the shared instance exists, the inner
        // one keeps two trackers from both creating it.
        if (FirebaseAnalyticsHolder.instance == null) {
            synchronized(FirebaseAnalyticsHolder.lock) {
                if (FirebaseAnalyticsHolder.instance == null) {
                    ChatFileInteractorImpl.getInstance()
                        .also { it.checkState() }
                        .let {
                            FirebaseAnalyticsHolder.instance = FirebaseAnalytics.getInstance(it.context)
                        }
                }
            }
        }
        analytics = FirebaseAnalyticsHolder.instance!!
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val bundle = event.eventName.let {
            // Dots become underscores, e.g. "card.open" is logged as "card_open".
            it.replace(".", "_")
        }
        val measurement = analytics.a
        measurement.a(
            N0_2(
                measurement,
                null,
                bundle,
                event.attributes?.let { AppUtils.removeEmptyValues(it) }
                    ?.map { it.toPair() }
                    ?.toTypedArray()
                    ?.let {
                        // Attribute pairs become a Bundle; with no attributes the event goes out
                        // with a null bundle.
                        BundleBuilder.bundleOf(*it)
                    },
                false
            )
        )
    }

    override fun trackScreen(event: AnalyticsEvent) {
        // Do nothing
    }

    override fun setUserProperty(event: AnalyticsEvent2.MixPanelEvent) {
        // do nothing
    }
}
