/*
 * Sets up the Datadog SDK in one pass and registers a RUM monitor. It builds a configuration from
 * the defaults, runs the tracking setup on it, and sends every feature to a single site. It
 * creates and stores a core instance unless SdkRegistry says one exists, then plants a logger
 * tree. Last, it builds a RUM monitor from that core, or a fallback monitor if anything is
 * missing, and registers it in RumRegistry once.
 */
package analytics3

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.datadog.android.DatadogSite
import com.datadog.android.plugin.Feature
import com.datadog.android.privacy.TrackingConsent
import com.datadog.android.v2.api.InternalLogger
import configuration.SdkConfiguration
import configuration.SdkCredentials
import configuration.TrackingSetup
import context.ByteFormatters
import core.CoreInstance
import devlog.DevLogger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import logs.SdkLogger
import noop.FallbackMonitor
import rum.CoreRumMonitor
import rumglobal.RumMonitorApi
import rumglobal.RumRegistry
import sampling.RateSampler
import sdk.SdkRegistry
import telemetry.TelemetryHandler
import tracking.TrackingOptions
import trees.LogTrees
import trees.LoggerTree

/**
 * All state lives in SdkRegistry, RumRegistry and LogTrees. After the first call, a later call
 * keeps the core and the registered monitor and only logs warnings about them.
 */
object DatadogInitializer {

    @JvmStatic
    fun initialize(context: Context) {
        // The builder starts from the default config of every feature. The tracking setup below
        // may change them before the site override replaces their endpoints.
        val builder = SdkConfiguration.Builder()
        builder.logsConfig = SdkConfiguration.DEFAULT_LOGS_CONFIG
        builder.tracesConfig = SdkConfiguration.DEFAULT_TRACES_CONFIG
        builder.crashReportConfig = SdkConfiguration.DEFAULT_CRASH_CONFIG
        builder.rumConfig = SdkConfiguration.DEFAULT_RUM_CONFIG
        builder.additionalConfig = emptyMap()
        builder.coreConfig = SdkConfiguration.DEFAULT_CORE_CONFIG
        val trackingOptions = TrackingOptions(0)
        val feature = Feature.RUM
        val trackingSetup = TrackingSetup(builder, trackingOptions)
        // feature is fixed to RUM and every listed branch calls trackingSetup.invoke(), so the
        // setup runs once here, before the endpoints are overwritten.
        when (feature) {
            Feature.LOG, Feature.TRACE, Feature.CRASH, Feature.RUM -> trackingSetup.invoke()
        }

        // Points every feature at the EU1 intake.
        val site = DatadogSite.EU1
        // Each copy replaces only endpointUrl, so the other fields the tracking setup left in
        // place are kept.
        builder.logsConfig = builder.logsConfig.copy(endpointUrl = site.intakeEndpoint)
        builder.tracesConfig = builder.tracesConfig.copy(endpointUrl = site.intakeEndpoint)
        builder.crashReportConfig = builder.crashReportConfig.copy(endpointUrl = site.intakeEndpoint)
        builder.rumConfig = builder.rumConfig.copy(endpointUrl = site.intakeEndpoint)
        // The site stored in the core config supplies the siteName hashed below, so the instance
        // id depends on the chosen site.
        builder.coreConfig = builder.coreConfig.copy(needsClearTextHttp = false, site = site)
        val coreConfig = builder.coreConfig
        // The configuration is assembled only after all builder edits, so it holds the overridden
        // endpoints.
        val configuration = SdkConfiguration(
            coreConfig,
            builder.logsConfig,
            builder.tracesConfig,
            builder.crashReportConfig,
            builder.rumConfig,
            builder.additionalConfig,
        )
        val credentials = SdkCredentials(0)
        val consent = TrackingConsent.GRANTED

        // The flag is set only after a core has been stored and its consent applied. A failed hash
        // leaves it false, so a later call tries again.
        val initialized = SdkRegistry.initialized
        if (initialized.get()) {
            DevLogger.logger.b(
                InternalLogger.Level.WARN, InternalLogger.Target.USER,
                "The Datadog library has already been initialized.", null,
            )
        } else {
            // The SDK instance id is the SHA-256 of the client token and the site name.
            val source = "<DATADOG_CLIENT_TOKEN>" + coreConfig.site.siteName
            val instanceId: String? = try {
                val digest = MessageDigest.getInstance("SHA-256")
                digest.update(source.toByteArray(Charsets.UTF_8))
                // The 32 digest bytes are each converted by ByteFormatters.HEX and joined with no
                // separator into the instance id string.
                digest.digest().joinToString(separator = "", transform = ByteFormatters.HEX)
            } catch (e: NoSuchAlgorithmException) {
                DevLogger.logger.b(
                    InternalLogger.Level.ERROR, InternalLogger.Target.USER,
                    "Cannot generate SHA-256 hash.", e,
                )
                // Returning null turns a missing algorithm into the logged stop below, so no
                // exception leaves initialize.
                null
            }
            if (instanceId == null) {
                DevLogger.logger.b(
                    InternalLogger.Level.ERROR, InternalLogger.Target.USER,
                    "Cannot create SDK instance ID, stopping SDK initialization.", null,
                )
            } else {
                // The core is published to the registry before consent is set and before the flag
                // is raised.
                val core = CoreInstance(context, credentials, configuration, instanceId)
                SdkRegistry.globalCore = core
                core.coreFeature.consentProvider.setConsent(consent)
                initialized.set(true)
            }
        }
        // This runs whichever branch was taken above, on the core SdkRegistry holds at that point.
        SdkRegistry.globalCore.enable()

        val logger = SdkLogger.Builder().build()
        // Planting while holding the LogTrees class lock serializes it with any other code that
        // locks the same class.
        synchronized(LogTrees::class.java) {
            LogTrees.plant(LoggerTree(logger))
        }

        // The safe cast makes every derived value null when the global core is not a CoreInstance,
        // which sends control to the fallback branch.
        val core = SdkRegistry.globalCore as? CoreInstance
        val coreSettings = core?.coreFeature
        val contextProvider = core?.contextProvider()
        val rumSettings = core?.rumFeature
        val applicationId = coreSettings?.rumApplicationId
        val monitor: RumMonitorApi
        // Only a core with RUM settings, a context provider and a non-blank application id gets a
        // real CoreRumMonitor. Every other case gets a FallbackMonitor, so monitor is always
        // assigned.
        if (core != null && rumSettings != null && coreSettings != null && contextProvider != null) {
            if (!applicationId.isNullOrBlank()) {
                val sampleRate = rumSettings.sampleRate
                val dataWriter = rumSettings.dataWriter
                // The handler is bound to the main looper, so work the monitor posts through it
                // runs on the main thread whatever thread calls initialize.
                val handler = Handler(Looper.getMainLooper())
                // Sample rates are percentages turned into fractions. For example, a
                // telemetrySampleRate of 20 gives RateSampler(0.2).
                val telemetry = TelemetryHandler(
                    core,
                    RateSampler(rumSettings.telemetrySampleRate / 100.0),
                    RateSampler(rumSettings.telemetryConfigurationSampleRate / 100.0),
                )
                monitor = CoreRumMonitor(
                    applicationId,
                    core,
                    sampleRate,
                    rumSettings.backgroundEventTracking,
                    dataWriter,
                    handler,
                    telemetry,
                    coreSettings.hostDetector,
                    rumSettings.cpuVitalMonitor,
                    rumSettings.memoryVitalMonitor,
                    rumSettings.frameRateVitalMonitor,
                    contextProvider,
                )
            } else {
                DevLogger.logger.b(
                    InternalLogger.Level.ERROR, InternalLogger.Target.USER,
                    "You're trying to create a RumMonitor instance, but the RUM application id was null or empty. No RUM data will be sent.",
                    null,
                )
                monitor = FallbackMonitor(2)
            }
        } else {
            DevLogger.logger.b(
                InternalLogger.Level.ERROR, InternalLogger.Target.USER,
                "You're trying to create a RumMonitor instance, but the SDK was not initialized or RUM feature was disabled in your Configuration. No RUM data will be sent.\nPlease add the following code in your application's onCreate() method:\nval credentials = Credentials(\"<CLIENT_TOKEN>\", \"<ENVIRONMENT>\", \"<VARIANT>\", \"<APPLICATION_ID>\")\nDatadog.initialize(context, credentials, configuration, trackingConsent);",
                null,
            )
            monitor = FallbackMonitor(2)
        }

        // Registers the monitor only if none was registered before.
        val registered = RumRegistry.registered
        // get() catches the plain repeat case. compareAndSet still guards a race in which another
        // thread sets the flag between the check and the swap, and then the third branch logs.
        if (registered.get()) {
            DevLogger.logger.b(
                InternalLogger.Level.WARN, InternalLogger.Target.USER,
                "RumMonitor has already been registered", null,
            )
        } else if (registered.compareAndSet(false, true)) {
            RumRegistry.monitor = monitor
        } else {
            DevLogger.logger.b(
                InternalLogger.Level.WARN, InternalLogger.Target.USER,
                "Unable to register the RumMonitor", null,
            )
        }
    }
}
