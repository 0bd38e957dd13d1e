/*
 * Routes each analytics call to the injected Mixpanel, Firebase and AppMetrica trackers named in
 * the event's providers list. Event tracking reaches every listed provider, while screens and
 * clear touch only Mixpanel, and user properties skip Firebase. Profiles go straight to the
 * AppMetrica static API.
 */
package analytics

import com.qualeto.android.core.analytics.AnalyticsProvider.APP_METRICA
import com.qualeto.android.core.analytics.AnalyticsProvider.FIREBASE
import com.qualeto.android.core.analytics.AnalyticsProvider.MIX_PANEL
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import javax.inject.Inject
import app.analytics.AnalyticsTracker
import app.analytics.AppMetricaTracker
import app.analytics.FirebaseTracker
import app.analytics.MixpanelTracker

/**
 Это объект, который отправляет события во все указанные в событии системы аналитики.
 Существует набор методов для базовых задач аналитики, таких как
 установка информации о пользователе и отслеживание событий.
 */
class AnalyticsRouter @Inject constructor(
    val mixPanelSender: MixpanelTracker,
    val firebaseSender: FirebaseTracker,
    private val appMetricaSender: AppMetricaTracker
) : AnalyticsTracker {

    /**
     * One tracker call per entry, in list order; a provider listed twice gets the event twice.
     */
    override fun trackEvent(event: AnalyticsEvent) {
        event.providers.forEach {
            when (it) {
                MIX_PANEL -> mixPanelSender.trackEvent(event)
                FIREBASE -> firebaseSender.trackEvent(event)
                APP_METRICA -> appMetricaSender.trackEvent(event)
            }
        }
    }

    override fun trackScreen(event: AnalyticsEvent) {
        // Firebase and AppMetrica never receive screens here, even when they are listed.
        if (event.providers.contains(MIX_PANEL)) mixPanelSender.trackScreen(event)
    }

    override fun setUserProperty(event: AnalyticsEvent2.MixPanelEvent) {
        // A MixPanelEvent's list is always MIX_PANEL_ONLY, so this reaches only the Mixpanel
        // tracker; FIREBASE is a no-op.
        event.providers.forEach {
            when (it) {
                MIX_PANEL -> mixPanelSender.setUserProperty(event)
                FIREBASE -> Unit
                APP_METRICA -> appMetricaSender.setUserProperty(event)
            }
        }
    }

    /** Drops the screen timer that trackScreen started for the event's name. */
    fun clear(event: AnalyticsEvent) {
        mixPanelSender.mixpanel.clearTimedEvent(event.eventName)
    }

    fun flushEvents() {
        // Asks Mixpanel and then AppMetrica to send their buffered events right away; Firebase is
        // not flushed.
        mixPanelSender.mixpanel.flush()
        AppMetrica.sendEventsBuffer()
    }

    /**
     * Adds one custom string attribute per key with a non-null value and reports a single profile,
     * even if no attribute was added.
     */
    fun setUserProfile(params: List<AnalyticsEvent2.AppMetricaEvent>) {
        with(UserProfile.newBuilder()) {
            params.forEach {
                val value = it.value
                if (value != null) {
                    apply(
                        Attribute
                            .customString(it.key)
                            .withValue(value.toString())
                    )
                }
            }
            AppMetrica.reportUserProfile(build())
        }
    }
}
