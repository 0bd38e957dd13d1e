/*
 * Sealed event types whose subclass decides where the event goes. MixPanelEvent subclasses pass
 * MIX_PANEL_ONLY and AppMetricaEvent subclasses pass APP_METRICA_ONLY, so callers pick providers
 * by picking a class, and key names the event.
 */
package analytics

import analytics.ProviderSets.APP_METRICA_ONLY
import analytics.ProviderSets.MIX_PANEL_ONLY
import com.qualeto.android.core.analytics.AnalyticsProvider

sealed class AnalyticsEvent2(
    val key: String,
    val providers: List<AnalyticsProvider>
) {
    /**
     * Mutable and null until set; AnalyticsRouter.setUserProfile skips events whose value is still
     * null.
     */
    var value: String? = null

    sealed class MixPanelEvent(key: String) : AnalyticsEvent2(key, MIX_PANEL_ONLY) {
        class MixPanelRevenueEvent(name: String) : MixPanelEvent(name)
        class MixPanelIdentifyEvent(name: String) : MixPanelEvent(name)
        class MixPanelAliasEvent(name: String) : MixPanelEvent(name)
    }
    sealed class AppMetricaEvent(key: String) : AnalyticsEvent2(key, APP_METRICA_ONLY) {
        class AppMetricaRevenueEvent(name: String) : AppMetricaEvent(name)
        class AppMetricaCounterEvent(name: String) : AppMetricaEvent(name)
        class AppMetricaNamedEvent(name: String) : AppMetricaEvent(name)
        class AppMetricaTimerEvent(name: String) : AppMetricaEvent(name)
        class AppMetricaPhoneEvent(name: String) : AppMetricaEvent(name)
    }
}
