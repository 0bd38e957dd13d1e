/*
 * Sends general biometry and share events through an AnalyticsRouter that Koin resolves lazily.
 */
package analytics

import android.content.Context
import com.qualeto.android.core.analytics.BiometricsScenario
import com.qualeto.android.core.analytics.ShareScenario
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class ScenarioAnalytics(val context: Context) : KoinComponent {

    var enabled = false

    /**
     * Looked up from Koin on the first track call, not when the object is built.
     */
    val analytics: AnalyticsRouter by lazy {
        get()
    }
    val shareAnalytics: AnalyticsConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * Sends the on/off flag as a Boolean alongside the scenario's value.
     */
    fun trackBiometryStatusChanged(biometricsOn: Boolean, biometricsScenario: BiometricsScenario){
        val event = AnalyticsEvent.General.BiometryStatusChanged("biometry_status_changed")
        event.properties = mapOf(
            Pair("biometrics_on",biometricsOn),
            Pair("scenario", biometricsScenario.value)
        )
        analytics.trackEvent(event)
    }

    fun trackShare(scenario: ShareScenario){
        val event = AnalyticsEvent.General.Share("share")
        event.properties = mapOf("scenario" to scenario.value)
        analytics.trackEvent(event)
    }


}
