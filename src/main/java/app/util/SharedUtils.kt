/*
 * Bundles unrelated helpers in one open class whose instances differ only by kind. The companion
 * holds static functions: JSON serializer guards, sample-rate math, closing resources with
 * suppressed exceptions, package-fragment lookup, duration and audio conversions, reflective
 * window lookup, dependency-injection options, recursive image-cache deletion and qualifier
 * selection. Each instance also runs a workspec SQL update, acts as a Sentry logger that prints to
 * standard output, builds a d_2 from a container, logs failures and reads flags. Only zza reads
 * kind, and the six companion presets fix it at 11 through 16.
 */
package app.util

import kotlinx.coroutines.CompletableDeferred
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributes
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeAttributesKt
import android.content.ContentProviderClient
import android.content.ContentValues
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import android.view.Window
import app.dispatch.MiscUtils
import com.google.android.gms.internal.measurement.C5_2
import com.google.android.gms.internal.measurement.D5_2
import com.google.android.gms.internal.measurement.g5_2
import com.google.android.gms.internal.measurement.h5_2
import com.google.android.gms.internal.measurement.j5_2
import com.google.android.gms.measurement.internal.F_2
import com.google.mlkit.common.sdkinternal.i_2
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.replay.x_2
import io.sentry.util.l_2
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.TypeUsage
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import okhttp3.OkHttpClient
import java.io.Closeable
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Field
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.dsl.onOptions

open class SharedUtils(@JvmField val kind: Int) : P6.e_2, y1.a_2, F_2, J5.f_2, ILogger {

    companion object {
        /**
         * The presets differ only in kind, which selects the branch zza reads. Kind 16 matches no
         * explicit case and takes the else branch.
         */
        @JvmField
        val MEASUREMENT_FLAG_11 = SharedUtils(11)

        @JvmField
        val MEASUREMENT_FLAG_12 = SharedUtils(12)

        @JvmField
        val MEASUREMENT_FLAG_13 = SharedUtils(13)

        @JvmField
        val MEASUREMENT_FLAG_14 = SharedUtils(14)

        @JvmField
        val MEASUREMENT_FLAG_15 = SharedUtils(15)

        @JvmField
        val MEASUREMENT_FLAG_16 = SharedUtils(16)

        /**
         * Returns a deferred already completed with null, so await on it returns at once without
         * suspending.
         */
        @JvmStatic
        fun completedInstance(): CompletableDeferred<Any?> {
            val instance = CompletableDeferred<Any?>()
            instance.complete(null)
            return instance
        }

        /**
         * Appends name as one segment: parent a.b with name c gives a.b.c.
         */
        @JvmStatic
        fun childName(name: String, parent: FqName): FqName {
            return parent.child(Name.identifier(name))
        }

        /**
         * Only checks the type and returns nothing, so callers still cast the encoder themselves.
         * Any encoder other than a JsonEncoder throws, with its class named in the message.
         */
        @JvmStatic
        fun requireJsonEncoder(encoder: Encoder) {
            if (encoder !is JsonEncoder) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got ${encoder::class}"
                )
            }
        }

        /**
         * Returns the same decoder, now typed as JsonDecoder. Any other decoder throws instead of
         * producing null.
         */
        @JvmStatic
        fun requireJsonDecoder(decoder: Decoder): JsonDecoder {
            val jsonDecoder = decoder as? JsonDecoder
            if (jsonDecoder == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got ${decoder::class}"
                )
            }
            return jsonDecoder
        }

        // Returns the decision unchanged if it already has a random value, else a copy with one.
        @JvmStatic
        fun withSampleRand(decision: A7.h_2): A7.h_2 {
            if (decision.c as Double? != null) {
                return decision
            }
            // Field a goes in as the sampled flag and b as the rate, and passing null as the
            // existing value forces a fresh draw. The copy keeps a, b, d and e and puts the new
            // value in the third position.
            val rate = decision.b as Double?
            val sampleRand = computeSampleRand(decision.a as Boolean?, null, rate)
            return A7.h_2(
                decision.a as Boolean?,
                decision.b as Double?,
                sampleRand,
                decision.d as Boolean?,
                decision.e as Double?
            )
        }

        // Picks a random value that is below the rate when sampled and at or above it otherwise.
        @JvmStatic
        fun computeSampleRand(sampled: Boolean?, sampleRand: Double?, sampleRate: Double?): Double? {
            if (sampleRand != null) {
                return sampleRand
            }
            val random = l_2.a().c()
            if (sampleRate != null && sampled != null) {
                if (sampled) {
                    // With rate 0.25 and a draw of 0.5, a sampled decision gets 0.25 × 0.5 =
                    // 0.125, below the rate. An unsampled one gets 0.75 × 0.5 + 0.25 = 0.625, at
                    // or above it.
                    return sampleRate * random
                }
                return (1.0 - sampleRate) * random + sampleRate
            }
            // Without both a rate and a sampled flag, the raw draw is returned unscaled.
            return random
        }

        /**
         * With no pending cause, close failures propagate to the caller. With one, the close
         * failure is attached to the cause as suppressed, so the original exception stays primary.
         * A null closeable does nothing.
         */
        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                    return
                }
                try {
                    closeable.close()
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        /**
         * Follows the same pattern as closeFinally for AutoCloseable. With no cause, the resource
         * is closed or released directly and failures propagate. With a cause, it is handed to
         * F0.c_2.h, and any failure is added to the cause as suppressed.
         */
        @JvmStatic
        fun autoCloseFinally(closeable: AutoCloseable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    if (closeable is AutoCloseable) {
                        closeable.close()
                        return
                    }
                    if (closeable is ExecutorService) {
                        I0.n_2.f(closeable)
                        return
                    }
                    if (closeable is TypedArray) {
                        closeable.recycle()
                        return
                    }
                    if (closeable is MediaMetadataRetriever) {
                        closeable.release()
                        return
                    }
                    if (closeable is MediaDrm) {
                        closeable.release()
                        return
                    }
                    if (closeable is DrmManagerClient) {
                        closeable.release()
                        return
                    }
                    if (closeable !is ContentProviderClient) {
                        throw IllegalArgumentException()
                    }
                    closeable.release()
                    return
                }
                try {
                    F0.c_2.h(closeable)
                } catch (closeException: Throwable) {
                    cause.addSuppressed(closeException)
                }
            }
        }

        /**
         * Appends to result without clearing it, so entries already there stay. Optimized
         * providers fill the list in place; others return a collection that is added as a whole.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun collectPackageFragments(provider: PackageFragmentProvider, fqName: FqName, result: ArrayList<Any?>) {
            if (provider is PackageFragmentProviderOptimized) {
                provider.collectPackageFragments(fqName, result as MutableCollection<PackageFragmentDescriptor>)
                return
            }
            result.addAll(provider.getPackageFragments(fqName) as Collection<Any?>)
        }

        /**
         * The factor is how many target units fit in one source unit, truncated by TimeUnit.
         * Seconds to milliseconds gives 1000, so the value is multiplied. Milliseconds to seconds
         * gives 0, so the code instead divides by the reverse factor, 1000.
         */
        @JvmStatic
        fun convertDurationUnit(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val factor = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
            if (factor > 0L) {
                return value * factor
            }
            return value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
        }

        /**
         * Multiplies before dividing so precision is not lost: 22050 samples at 44100 per second
         * give 1,000,000,000 × 22050 / 44100 = 500,000,000 ns. The condition rate > 0 goes to
         * B1.b_2.p with its message. The product with sampleCount has to fit in a Long.
         */
        @JvmStatic
        fun samplesToDurationNanos(sampleRate: Int, sampleCount: Long): Long {
            val rate = sampleRate.toLong()
            B1.b_2.p(rate > 0L, "sampleRate must be greater than 0.")
            return TimeUnit.SECONDS.toNanos(1L) * sampleCount / rate
        }

        // Reads the window of a view whose root is a phone window decor view.
        @JvmStatic
        fun findWindow(view: View): Window? {
            val rootView = view.rootView
            // The decor view class and its window field both come from lazy values on x_2. If
            // either is null, or the root view is of another class, the result is null. Otherwise
            // the field is read reflectively from the root view.
            val decorClass = (x_2.a_6 as Lazy<*>).value as Class<*>?
            if (decorClass != null && decorClass.isInstance(rootView)) {
                val windowField = (x_2.b_5 as Lazy<*>).value as Field?
                if (windowField != null) {
                    return windowField.get(rootView) as Window?
                }
            }
            return null
        }

        @JvmStatic
        fun isEmptyPackage(provider: PackageFragmentProvider, fqName: FqName): Boolean {
            if (provider is PackageFragmentProviderOptimized) {
                // Optimized providers answer directly, without collecting fragments into a list.
                return provider.isEmpty(fqName)
            }
            // Other providers collect their fragments into a fresh list, and the package counts as
            // empty when nothing was added.
            val fragments = ArrayList<Any?>()
            collectPackageFragments(provider, fqName, fragments)
            return fragments.isEmpty()
        }

        /**
         * Accepts only 0.0 to 1.0 inclusive: 1.0 passes, while 1.01 and NaN fail. A null rate is
         * valid only when allowNull is true.
         */
        @JvmStatic
        fun isValidRate(rate: Double?, allowNull: Boolean): Boolean {
            if (rate == null) {
                return allowNull
            }
            return !rate.isNaN() && rate >= 0.0 && rate <= 1.0
        }

        /**
         * Wraps limiterName in Em.a_2, builds a ReentrantBlocker through its OkHttpClient
         * constructor, and wraps that in Dm.c_2.a_2.
         */
        @JvmStatic
        fun createBlockingLimiter(
            parallelism: OkHttpClient,
            limiterName: String,
        ): Dm.c_2.a_2 {
            val name = Em.a_2(limiterName)
            return Dm.c_2.a_2(
                ReentrantBlocker(
                    parallelism,
                    name,
                ),
            )
        }

        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun applyOptions(holder: KoinDefinition<*>, options: ((BeanDefinition<*>) -> Unit)?) {
            // Koin's onOptions: with no options nothing changes; otherwise the options run on the
            // definition, each secondary type becomes one more key for the same factory, and a
            // createdAtStart single is queued for eager creation.
            (holder as KoinDefinition<Any?>).onOptions(options as ((BeanDefinition<Any?>) -> Unit)?)
        }

        /**
         * Walks depth-first, children before the entry itself, deleting every file or directory
         * whose name contains either marker. A matching directory goes only if it is empty by
         * then, because File.delete does not remove a non-empty directory. listFiles returns null
         * when the entry cannot be listed, which skips that subtree. Each recursive call has its
         * own catch, so a failure in one child does not stop its siblings.
         */
        @JvmStatic
        fun deleteImageFiles(file: File) {
            try {
                if (file.isDirectory) {
                    val files = file.listFiles()
                    if (files != null) {
                        for (child in files) {
                            deleteImageFiles(child)
                        }
                    }
                }
                if (file.name.contains("MixpanelAPI.Images.") || file.name.contains("MP_IMG_")) {
                    file.delete()
                }
            } catch (e: Exception) {
                // Best-effort cleanup; failures are ignored.
            }
        }

        // Covariant: prefers the own value, else the low or high one present in the set.
        // Invariant: the single value of the set (with the own value added), if there is exactly one.
        @JvmStatic
        fun selectQualifier(
            set: Set<Any?>,
            low: Enum<*>,
            high: Enum<*>,
            own: Enum<*>?,
            isCovariant: Boolean
        ): Any? {
            if (isCovariant) {
                val present: Enum<*>? = if (set.contains(low)) {
                    low
                } else if (set.contains(high)) {
                    high
                } else {
                    null
                }
                // Set {low, high} with own high gives null, and with own null it gives low. Set
                // {high} with own low gives low, since a non-null own value is returned unless
                // this low/high clash applies.
                if (present == low && own == high) {
                    return null
                }
                if (own == null) {
                    return present
                }
                return own
            }
            // Set {A} with own A gives A. Set {A} with own B holds two values and gives null. An
            // empty set with no own value gives null.
            return (if (own != null) (set + own).toSet() else set).singleOrNull()
        }

        /**
         * Integer division drops a trailing partial frame: 4 bytes per frame and 10 bytes give 2
         * frames. The condition frameSize > 0 goes to B1.b_2.p with its message.
         */
        @JvmStatic
        fun bytesToFrames(bytesPerFrame: Int, byteCount: Long): Long {
            val frameSize = bytesPerFrame.toLong()
            B1.b_2.p(frameSize > 0L, "bytesPerFrame must be greater than 0.")
            return byteCount / frameSize
        }

        // Bits of defaultMask mark arguments that take their default value.
        @JvmStatic
        fun createTypeAttributes(usage: TypeUsage, flag: Boolean, bound: TypeParameterDescriptor?, defaultMask: Int): JavaTypeAttributes {
            // Bit 1 forces the first flag to false, bit 2 sets the second flag to false (it is
            // true otherwise), and bit 4 drops the bound. A mask of 5 gives false, true and a null
            // bound, whatever flag and bound were passed in.
            val flagValue = if ((defaultMask and 1) != 0) false else flag
            val secondFlag = (defaultMask and 2) == 0
            var upperBound = bound
            if ((defaultMask and 4) != 0) {
                upperBound = null
            }
            return JavaTypeAttributesKt.toAttributes(usage, flagValue, secondFlag, upperBound)
        }
    }

    /**
     * Sets period_count to 1 on every workspec row whose last_enqueue_time and interval_duration
     * are both non-zero. It then passes O1 a one-column ContentValues holding the current time in
     * milliseconds under last_enqueue_time, with an empty argument array.
     */
    override fun a(database: F1.b_2) {
        database.E("UPDATE workspec SET period_count = 1 WHERE last_enqueue_time <> 0 AND interval_duration <> 0")
        val values = ContentValues(1)
        values.put("last_enqueue_time", System.currentTimeMillis())
        database.O1(values, arrayOf<Any?>())
    }

    override fun log(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) {
        // message must be a valid format string for args, since String.format throws otherwise.
        // The text printed to standard output holds the level, the formatted message, the
        // throwable's text and its stack trace.
        val formatted = String.format(message, *args)
        // A null throwable prints as "null" with an empty stack trace.
        val throwableText = throwable.toString()
        val writer = StringWriter()
        throwable?.printStackTrace(PrintWriter(writer))
        val stackTrace = writer.toString()
        System.out.println("$level: $formatted \n $throwableText\n$stackTrace")
    }

    /**
     * A null throwable goes to the plain overload with no arguments. Otherwise the throwable's
     * text is the single format argument, so a %s in the message is replaced by it, and the stack
     * trace follows.
     */
    override fun log(level: SentryLevel, message: String, throwable: Throwable?) {
        if (throwable == null) {
            log(level, message)
            return
        }
        val formatted = String.format(message, throwable.toString())
        val writer = StringWriter()
        throwable.printStackTrace(PrintWriter(writer))
        val stackTrace = writer.toString()
        System.out.println("$level: $formatted\n$stackTrace")
    }

    /**
     * Passes the Java class of i_2 to container.d and wraps what comes back in a new d_2.
     */
    override fun f(container: P6.y_2): Any {
        return com.google.mlkit.common.sdkinternal.d_2(container.d(i_2::class.java))
    }

    /**
     * Prints every message to standard output, whatever the level.
     */
    override fun log(level: SentryLevel, message: String, vararg args: Any?) {
        val formatted = String.format(message, *args)
        System.out.println("$level: $formatted")
    }

    /**
     * Every level, null included, counts as enabled, so no log call is filtered out.
     */
    override fun isEnabled(level: SentryLevel?): Boolean {
        return true
    }

    /**
     * Only logs the exception under a fixed tag. Nothing is rethrown or retried.
     */
    override fun onFailure(e: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e)
    }

    // Reads the measurement flag selected by kind.
    override fun zza(): Any? {
        return when (kind) {
            // Kind 11 narrows its value to Int, and kinds 12 to 14 call different getters on the
            // same source. Any kind outside 11 to 15, including 16, reaches the else branch.
            11 -> j5_2.b.get().d0().toInt()
            12 -> j5_2.b.get().K()
            13 -> j5_2.b.get().S()
            14 -> j5_2.b.get().T()
            15 -> (C5_2.b.a.a as D5_2).e()
            else -> (g5_2.b.a.a as h5_2).zza()
        }
    }
}
