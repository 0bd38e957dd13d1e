/*
 * Shared provider lists used as event targets. Order matters wherever AnalyticsRouter iterates a
 * list, so MIX_PANEL_AND_APP_METRICA calls AppMetrica before Mixpanel.
 */
package analytics

import com.qualeto.android.core.analytics.AnalyticsProvider.APP_METRICA
import com.qualeto.android.core.analytics.AnalyticsProvider.FIREBASE
import com.qualeto.android.core.analytics.AnalyticsProvider.MIX_PANEL

object ProviderSets {
    val ALL_PROVIDERS = listOf(MIX_PANEL, FIREBASE, APP_METRICA)
    val MIX_PANEL_ONLY = listOf(MIX_PANEL)
    val MIX_PANEL_AND_APP_METRICA = listOf(APP_METRICA, MIX_PANEL)
    val APP_METRICA_ONLY = listOf(APP_METRICA)
}
