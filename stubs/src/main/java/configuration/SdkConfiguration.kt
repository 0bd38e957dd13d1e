// Stand-in for the Datadog Android SDK 1.x classes Configuration, Credentials and the feature
// set-up step of Configuration.Builder (dd-sdk-android, not served by any registry), under the
// renamed package the project's DatadogInitializer uses. Only the members it calls. The stand-in
// sends nothing: the configuration is kept in memory and its endpoints are never contacted.
package configuration

import com.datadog.android.DatadogSite
import tracking.TrackingOptions

class SdkConfiguration(
    val coreConfig: Core,
    val logsConfig: FeatureConfig,
    val tracesConfig: FeatureConfig,
    val crashReportConfig: FeatureConfig,
    val rumConfig: FeatureConfig,
    val additionalConfig: Map<String, Any>,
) {
    data class Core(val needsClearTextHttp: Boolean, val site: DatadogSite)

    data class FeatureConfig(val endpointUrl: String)

    class Builder {
        var coreConfig: Core = DEFAULT_CORE_CONFIG
        var logsConfig: FeatureConfig = DEFAULT_LOGS_CONFIG
        var tracesConfig: FeatureConfig = DEFAULT_TRACES_CONFIG
        var crashReportConfig: FeatureConfig = DEFAULT_CRASH_CONFIG
        var rumConfig: FeatureConfig = DEFAULT_RUM_CONFIG
        var additionalConfig: Map<String, Any> = emptyMap()
    }

    companion object {
        val DEFAULT_CORE_CONFIG = Core(needsClearTextHttp = false, site = DatadogSite.EU1)
        val DEFAULT_LOGS_CONFIG = FeatureConfig(DatadogSite.EU1.intakeEndpoint)
        val DEFAULT_TRACES_CONFIG = FeatureConfig(DatadogSite.EU1.intakeEndpoint)
        val DEFAULT_CRASH_CONFIG = FeatureConfig(DatadogSite.EU1.intakeEndpoint)
        val DEFAULT_RUM_CONFIG = FeatureConfig(DatadogSite.EU1.intakeEndpoint)
    }
}

/** The credentials the SDK is started with; this build passes none, so there is no RUM application id. */
class SdkCredentials(val variant: Int) {
    val rumApplicationId: String? = null
}

/** The builder step run for each enabled feature; the tracking options add nothing in this stand-in. */
class TrackingSetup(val builder: SdkConfiguration.Builder, val options: TrackingOptions) : () -> Unit {
    override fun invoke() = Unit
}
