/*
 * Routes crash events, which arrive as maps keyed by "type", to RUM error reporting. A "jvm_crash"
 * map with a Throwable and a String message is passed to the monitor held in J3.a_2.c. An
 * "ndk_crash" map needs the feature registered as "rum" and five typed fields, including a
 * lastViewEvent JSON object that is deserialized back into a ViewEvent. From those fields an
 * S3.a_2 is built and passed to that feature's b. A missing field, a wrong type or an unknown type
 * value ends the call with a USER warning, and nothing is reported. Of its fields, a reads only
 * internalSdkCore, eventConverter and dataWriter.
 */
package app.telemetry

import android.content.Context
import com.datadog.android.rum.RumErrorSource
import com.datadog.android.rum.model.ViewEvent
import com.datadog.android.v2.api.InternalLogger
import com.google.android.gms.internal.mlkit_vision_barcode.b9_2
import com.google.gson.JsonObject
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

class CrashEventHandler(
    internalSdkCore: h4.a_2,
    featureScope: j3.a_2
) : f4.b_2 {
    @JvmField val internalSdkCore: h4.a_2 = internalSdkCore
    @JvmField val featureScope: j3.a_2 = featureScope
    @JvmField var scaleX = 0f
    @JvmField var scaleY = 0f
    @JvmField var scaleZ = 0f
    @JvmField var isEnabled = false
    @JvmField var executor: ExecutorService? = null
    @JvmField var layout: L3.a_2? = null
    @JvmField var context: Context? = null
    @JvmField val eventConverter = S3.b_2(0)
    @JvmField var dataWriter: l4.e_2<Any> = E.y_2(17)
    /**
     * Starts false; MultiplexLambda target 0 returns its value.
     */
    @JvmField val ready = AtomicBoolean(false)
    @JvmField var reportsDir: W3.p_2 = B1.b_2(5)
    @JvmField var rootDelegate: T3.f_2 = b9_2(5)
    @JvmField var sessionTracker: W3.n_2 = J6.b_2(11)
    @JvmField var finishFn: U3.g_2 = G4.a_2(6)
    @JvmField var choiceFn: U3.g_2 = G4.a_2(6)
    @JvmField var booleanFn: U3.g_2 = G4.a_2(6)
    @JvmField var executorService: ScheduledExecutorService = y3.c_2()

    // Handles JVM and NDK crash events forwarded to the RUM feature.
    override fun a(event: Any) {
        // Any event that is not a Map fails this cast with ClassCastException.
        val map = event as Map<*, *>
        if (map["type"] == "jvm_crash") {
            val throwable = map["throwable"] as? Throwable
            val message = map["message"] as? String
            if (throwable != null && message != null) {
                // If J3.a_2.c is not an R3.a_2, the crash is dropped without any warning.
                val rumMonitor = J3.a_2.c as? R3.a_2 ?: return
                rumMonitor.m(message, RumErrorSource.SOURCE, throwable)
                return
            }
            B3.c_2.a.b(
                InternalLogger.Level.WARN,
                InternalLogger.Target.USER,
                "RUM feature received a JVM crash event where one or more mandatory (throwable, message) fields are either missing or have wrong type.",
                null
            )
            return
        }
        if (map["type"] == "ndk_crash") {
            // Only NDK crashes require the feature registered under "rum".
            val feature = internalSdkCore.getFeature("rum")
            if (feature == null) {
                B3.c_2.a.b(
                    InternalLogger.Level.INFO,
                    InternalLogger.Target.USER,
                    "RUM feature is not registered, won't report NDK crash info as RUM error.",
                    null
                )
                return
            }
            val timestamp = map["timestamp"] as? Long
            val signalName = map["signalName"] as? String
            val stacktrace = map["stacktrace"] as? String
            val message = map["message"] as? String
            // lastViewEvent must already be a Gson JsonObject; anything else counts as missing.
            val serializedEvent = map["lastViewEvent"] as? JsonObject
            val viewEvent: ViewEvent? = if (serializedEvent == null) {
                null
            } else {
                val deserialized: Any? = try {
                    N3.b_2.a(serializedEvent.get("type")?.asString, serializedEvent)
                } catch (e: com.google.gson.f_2) {
                    B3.c_2.a.a(
                        InternalLogger.Level.ERROR,
                        listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                        String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", serializedEvent),
                        e
                    )
                    null
                } catch (e: IllegalStateException) {
                    B3.c_2.a.a(
                        InternalLogger.Level.ERROR,
                        listOf(InternalLogger.Target.MAINTAINER, InternalLogger.Target.TELEMETRY),
                        String.format(Locale.US, "Error while trying to deserialize the serialized RumEvent: %s", serializedEvent),
                        e
                    )
                    null
                }
                // A decoded object that is not a ViewEvent is treated like a failed decode.
                deserialized as? ViewEvent
            }
            // All five values must be present, so a crash whose view fails to decode gets only the
            // warning below.
            if (timestamp != null && signalName != null && stacktrace != null && message != null && viewEvent != null) {
                // The handling time is taken now and passed alongside the crash's own timestamp.
                val currentTimeMillis = System.currentTimeMillis()
                feature.b(S3.a_2(eventConverter, message, timestamp, stacktrace, signalName, viewEvent, dataWriter, currentTimeMillis))
                return
            }
            B3.c_2.a.b(
                InternalLogger.Level.WARN,
                InternalLogger.Target.USER,
                "RUM feature received a NDK crash event where one or more mandatory (timestamp, signalName, stacktrace, message, lastViewEvent) fields are either missing or have wrong type.",
                null
            )
            return
        }
        // Reached for any other type, including a missing one, which formats as null.
        B3.c_2.a.b(
            InternalLogger.Level.WARN,
            InternalLogger.Target.USER,
            String.format(Locale.US, "RUM feature received an event with unknown value of \"type\" property=%s.", map["type"]),
            null
        )
    }

    companion object {
        /**
         * Set once when the companion is initialised; BootTimeSupplier returns it below API 24.
         */
        @JvmField
        val startNanos: Long = System.nanoTime()
    }
}
