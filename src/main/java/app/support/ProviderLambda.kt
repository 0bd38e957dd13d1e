/*
 * Produces a value on demand, with the branch chosen by type. Type 0 builds a fragment lifecycle
 * tracker or a no-op tracker, 1 fetches IusComponent from a Koin scope, 2 triggers back navigation
 * and returns Unit, and any other value builds a user-agent string. configuration is cast to the
 * type its branch expects, so a mismatch throws ClassCastException.
 */
package app.support

import android.os.Build

import app.components.IusComponent
import app.config.CoreConfig
import org.koin.core.scope.Scope as Scope2
import app.fragments.FragmentLifecycleTracker
import app.fragments.NoOpFragmentTracker
import app.logging.SdkCore
import app.monitor.GlobalMonitor
import app.monitor.internal.AdvancedMonitor
import app.monitor.internal.NoOpAdvancedMonitor
import app.navigation.OnBackPressedDispatcher
import app.sdk.SdkRegistry

import kotlin.jvm.internal.Lambda

import kotlin.Unit

class ProviderLambda(
    @JvmField val type: Int,
    @JvmField val configuration: Any?,
) : Lambda<Any?>(0), Function0<Any?> {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                val tracking = configuration as TrackingConfig
                val core = SdkRegistry.defaultInstance as? SdkCore
                val featureScope = core?.featureScope
                // A real tracker needs API 26 or higher and an SdkCore with a feature scope; in
                // any other case the no-op tracker is returned.
                if (Build.VERSION.SDK_INT >= 26 && featureScope != null) {
                    val filter = tracking.filter
                    val monitor = GlobalMonitor.current
                    // A monitor that is not an AdvancedMonitor is still passed on, paired with a
                    // no-op advanced monitor.
                    val advancedMonitor = monitor as? AdvancedMonitor ?: NoOpAdvancedMonitor()
                    return FragmentLifecycleTracker(FragmentCallback(1), filter, featureScope, monitor, advancedMonitor)
                }
                return NoOpFragmentTracker<Any>()
            }
            1 -> {
                val source = configuration as Scope2
                // Both optional arguments are null, so the scope's unqualified IusComponent
                // definition is returned.
                return source.get(IusComponent::class, null, null)
            }
            2 -> {
                (configuration as OnBackPressedDispatcher).onBackPressed()
                return Unit
            }
            else -> {
                val eventType = configuration as CoreConfig
                val property = System.getProperty("http.agent")
                var userAgent: String = if (property == null) {
                    ""
                } else {
                    // Keep only tabs and printable ASCII characters
                    val stringBuilder = StringBuilder()
                    for (c in property) {
                        if (c == '\t' || ' ' <= c && c < '\u007f') {
                            stringBuilder.append(c)
                        }
                    }
                    stringBuilder.toString()
                }

                // A missing property, or one left blank after filtering, falls back to a string
                // built from the SDK version and the device's OS version, model and build id.
                if (userAgent.isBlank()) {
                    val str = eventType.sdkVersion
                    val device = eventType.deviceInfo
                    val currentOsVersion = device.osVersion()
                    val deviceName = device.deviceModel()
                    val deviceBuildId = device.buildId()
                    userAgent = "Datadog/$str (Linux; U; Android $currentOsVersion; $deviceName Build/$deviceBuildId)"
                }

                return userAgent
            }
        }
    }
}
