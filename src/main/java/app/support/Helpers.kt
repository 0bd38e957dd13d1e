/*
 * Gathers unrelated helpers in one class: an instance implements several callback interfaces, and
 * its kind field picks what zza, equals and hashCode do, while most other interface methods do
 * nothing or return their input. The companion object holds four preset instances with kinds 7 to
 * 10 for zza, plus standalone static utilities: argument checks, clamping, stable-type resolution,
 * coroutine exception dispatch, byte-array joining, running a coroutine body to completion, and
 * building a preferences file path. resolveStableType passes its visited set through its own
 * recursion, and joinByteArrays does every write through copyBytes.
 */
package app.support

import android.content.Context
import android.os.Parcel
import android.os.RemoteException
import android.util.Log

import androidx.fragment.app.Fragment

import app.analytics.model.SentryEnvelope
import app.concurrent.CryptoWalletUseCase
import app.concurrent.Failed
import kotlin.coroutines.CoroutineContext as ResultWrapper
import app.concurrent.continuation.ContinuationBase
import app.concurrent.internal.ContextDiagnosticException
import app.concurrent.internal.ExceptionHandlers
import app.concurrent.internal.ScopedCoroutine
import app.concurrent.intrinsics.CoroutineStarts
import app.descriptors.TypeParameter
import kotlin.addSuppressed
import app.imageload.EncodeOptions
import app.imageload.FileEncoder
import app.imageload.util.ByteBuffers
import app.logs.InternalLogs
import app.network.AuthHandler
import app.network.RouteInfo
import app.playservices.BaseProxy
import app.playservices.ParcelCodec
import app.playservices.PlayServicesClient
import app.playservices.ServiceProxy
import app.playservices.TaskResultCallback
import walletclient.WalletCardSource
import app.remote.RemoteInvocation
import app.serviceclient.BaseServiceClient
import app.tasks.TaskCompletion
import app.typemodel.SimpleMarker
import app.typemodel.TypeMarker
import app.typeparams.TypeParameterUtils
import app.typeutil.TypeUtils

import com.datadog.android.v2.api.InternalLogger
import com.google.android.gms.internal.measurement.I5_2
import com.google.android.gms.internal.measurement.J5_2
import com.google.android.gms.internal.measurement.P5_2
import com.google.android.gms.internal.measurement.Q5_2
import com.google.android.gms.internal.measurement.j5_2
import com.google.android.gms.measurement.internal.F_2
import com.google.android.gms.measurement.internal.L_2

import io.sentry.DataCategory
import io.sentry.G1_2
import io.sentry.clientreport.DiscardReason

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.reflect.jvm.internal.impl.types.x_2
import kotlin.reflect.jvm.internal.impl.types.checker.b_2
import kotlin.reflect.jvm.internal.impl.types.checker.n_2

/**
 * Multi-purpose implementation whose behaviour in [equals], [hashCode] and [zza] is selected by [kind].
 */
class Helpers(@JvmField val kind: Int) :
    FragmentHandler<Any>,
    FileEncoder<Any>,
    F_2<Any>,
    io.sentry.clientreport.f_2,
    AuthHandler,
    RemoteInvocation<Any, Any> {

    /**
     * Kind 15 matches no case in zza, equals or hashCode, so this instance reads the Q5_2 flag in
     * zza and compares and hashes by identity.
     */
    constructor(stub: WalletCardSource) : this(15)

    /**
     * Only casts the item, so a null or a non-AndroidX Fragment throws and nothing else happens.
     */
    override fun onFragment(item: Any?) {
        val fragment = item as Fragment
    }

    override fun accept(item: Any?) {
        val fragment = item as Fragment
    }

    /**
     * Kind 7 reads a Boolean through J5_2, kind 8 returns I() and kind 9 returns r0() from the
     * object in j5_2.b, and every other kind, including FLAG_SOURCE's 10, reads a Boolean through
     * Q5_2.
     */
    override fun zza(): Any {
        when (kind) {
            7 -> {
                val enabled: Boolean = (I5_2.b.a.a as J5_2).zza()
                return enabled
            }
            8 -> {
                val list = L_2.a
                return j5_2.b.get().I()
            }
            9 -> {
                val list = L_2.a
                val j: Long = j5_2.b.get().r0()
                // Narrowing keeps only the low 32 bits, so a Long of 4294967297 becomes 1.
                return j.toInt()
            }
            else -> {
                val enabled: Boolean = (P5_2.b.a.a as Q5_2).zza()
                return enabled
            }
        }
    }

    /**
     * For kind 0, any object whose runtime class is exactly Helpers and whose kind is also 0 is equal.
     * Subclasses are not equal. Other kinds compare by identity.
     */
    override fun equals(other: Any?): Boolean {
        // The result is symmetric: a kind-0 instance rejects a Helpers of another kind, and that
        // instance falls back to identity and also returns false.
        when (kind) {
            0 -> {
                val z: Boolean
                z = if (this === other) {
                    true
                } else if (Helpers::class.java == other?.javaClass && (other as Helpers).kind == 0) {
                    true
                } else {
                    false
                }
                return z
            }
            else -> {
                return super.equals(other)
            }
        }
    }

    /**
     * This callback and the b, c and d callbacks below ignore their arguments and record nothing.
     */
    override fun a(reason: DiscardReason, category: DataCategory) {
    }

    override fun b(
        reason: DiscardReason,
        category: DataCategory,
        dropCount: Long,
    ) {
    }

    /**
     * Returns the envelope unchanged, including null.
     */
    override fun g(envelope: SentryEnvelope?): SentryEnvelope? {
        return envelope
    }

    /**
     * Returns null for every response and never builds a retried request.
     */
    override fun authenticate(n: RouteInfo?, r: okhttp3.Response): okhttp3.Request? {
        return null
    }

    /**
     * Kind-0 instances all return the class hash, which keeps equal instances at the same hash
     * code; every other kind uses the identity hash.
     */
    override fun hashCode(): Int {
        when (kind) {
            0 -> {
                val hashCode: Int = Helpers::class.java.hashCode()
                return hashCode
            }
            else -> {
                return super.hashCode()
            }
        }
    }

    @Throws(RemoteException::class)
    override fun accept(client: Any, source: Any) {
        val serviceClient: BaseServiceClient = client as PlayServicesClient
        val completion = source as TaskCompletion
        val proxy: BaseProxy = serviceClient.serviceInterface() as ServiceProxy
        val callback = TaskResultCallback(completion)
        val parcel: Parcel = BaseProxy.obtainParcel()
        val flag = ParcelCodec.DEFAULT
        // The callback must be written before transact, because the parcel is sent as it stands
        // when transact is called.
        parcel.writeStrongBinder(callback)
        proxy.transact(parcel, 21)
    }

    override fun d(reason: DiscardReason, envelope: SentryEnvelope?) {
    }

    override fun c(reason: DiscardReason, item: G1_2?) {
    }

    /**
     * Returns true after the whole ByteBuffer is written and false on an IOException. The failure
     * is logged only when debug logging is enabled for the ByteBufferEncoder tag. A non-ByteBuffer
     * argument throws ClassCastException, which is not caught.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        val buffer = data as ByteBuffer
        try {
            ByteBuffers.writeToFile(buffer, file)
            return true
        } catch (e: IOException) {
            if (Log.isLoggable("ByteBufferEncoder", Log.DEBUG)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            return false
        }
    }

    companion object {

        /**
         * Preset zza source of kind 7, which reads the J5_2 Boolean.
         */
        @JvmField
        val BOOLEAN_SOURCE: Helpers = Helpers(7)

        /**
         * Preset zza source of kind 8, which returns I().
         */
        @JvmField
        val LIST_SOURCE: Helpers = Helpers(8)

        /**
         * Preset zza source of kind 9, which returns r0() narrowed to Int.
         */
        @JvmField
        val INT_SOURCE: Helpers = Helpers(9)

        /**
         * Preset zza source of kind 10, which falls through to the Q5_2 Boolean.
         */
        @JvmField
        val FLAG_SOURCE: Helpers = Helpers(10)

        @JvmStatic
        fun checkArgument(condition: Boolean, message: String) {
            if (!condition) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun checkNotNull(instance: Any?) {
            // Delegates with a fixed message, so every null argument fails with the same
            // NullPointerException text.
            checkNotNullWithMessage(instance, "Argument must not be null")
        }

        @JvmStatic
        fun checkNotNullWithMessage(instance: Any?, message: String) {
            if (instance == null) {
                throw NullPointerException(message)
            }
        }

        @JvmStatic
        fun clamp(value: Int, min: Int, max: Int): Int {
            if (value < min) {
                return min
            }
            return if (value > max) max else value
        }

        /**
         * Resolves [notStable] to a stable type, following type parameters to their upper bound.
         * Returns null when a type constructor is visited twice or no stable type can be found.
         */
        @JvmStatic
        fun resolveStableType(notStable: TypeMarker, visited: HashSet<Any>): TypeMarker? {
            val typeSystemContext = n_2.a
            val constructor = typeSystemContext.a0(notStable)
            // The visited set is keyed by type constructor and shared across every recursive call,
            // so each constructor is entered once per top-level resolution.
            if (!visited.add(constructor)) {
                // Recursive condition: T: A, A: T
                return null
            }
            // A null result means the constructor is not a type parameter, and the type is
            // examined directly.
            val typeParameter = b_2.a_2.q(constructor)
            if (typeParameter == null) {
                // If A rejects the constructor, the type counts as already stable and is returned
                // unchanged.
                if (!b_2.a_2.A(constructor)) {
                    return notStable
                }

                if (notStable !is x_2) {
                    throw IllegalArgumentException(
                        "ClassicTypeSystemContext couldn't handle: $notStable, ${notStable::class}",
                    )
                }

                // Any type other than x_2 has already been rejected above; the simple form is
                // resolved recursively with the same visited set, and a null at either step ends
                // the whole resolution with null.
                val simpleType = TypeUtils.simpleTypeOf(notStable) ?: return null

                val stableSimpleTypeWithNullable = resolveStableType(simpleType, visited) ?: return null

                // When F is false for the original type, the resolved form is returned as is; the
                // steps below run only when F holds.
                if (!b_2.a_2.F(notStable)) {
                    return stableSimpleTypeWithNullable
                }

                // Preserve nullability
                if (!b_2.a_2.F(stableSimpleTypeWithNullable) &&
                    !(stableSimpleTypeWithNullable is SimpleMarker && b_2.a_2.G(stableSimpleTypeWithNullable))
                ) {
                    return typeSystemContext.q0(stableSimpleTypeWithNullable)
                }

                // The resolved form already passes F, or is a SimpleMarker passing G, so the
                // original type is kept.
                return notStable
            }

            if (typeParameter !is TypeParameter) {
                throw IllegalArgumentException(
                    "ClassicTypeSystemContext couldn't handle: $typeParameter, ${typeParameter::class}",
                )
            }
            // A type parameter is resolved through its upper bound, which may itself be a type
            // parameter and recurse further.
            val upperBound = TypeParameterUtils.upperBoundOf(typeParameter)
            val stableSupertypeWithNullability = resolveStableType(upperBound, visited) ?: return null

            // The check reads the declared upper bound, not its resolved form, so the two can
            // disagree after recursion.
            val stableSupertypeIsNullable =
                b_2.a_2.A(typeSystemContext.a0(upperBound)) ||
                    upperBound is SimpleMarker && b_2.a_2.G(upperBound)

            if (stableSupertypeWithNullability is SimpleMarker &&
                b_2.a_2.G(stableSupertypeWithNullability) &&
                b_2.a_2.F(notStable) &&
                stableSupertypeIsNullable
            ) {
                // All four conditions must hold; q0 is then applied to the declared upper bound,
                // not to the resolved supertype.
                return typeSystemContext.q0(upperBound)
            }

            // Applies q0 to the resolved supertype when F fails for it and D holds for the
            // original type; otherwise the resolved supertype is returned unchanged.
            if (!b_2.a_2.F(stableSupertypeWithNullability) && b_2.a_2.D(notStable)) {
                return typeSystemContext.q0(stableSupertypeWithNullability)
            }

            return stableSupertypeWithNullability
        }

        @JvmStatic
        fun handleCoroutineException(coroutineContext: ResultWrapper, exception: Throwable) {
            // Every registered handler runs in order. A handler that throws does not stop the
            // rest, and its failure goes straight to the current thread's uncaught exception
            // handler.
            for (handler in ExceptionHandlers.handlers) {
                try {
                    handler.handleException(coroutineContext, exception)
                } catch (handlerException: Throwable) {
                    // If the handler rethrew the original exception, it is reported as is. Any
                    // other failure is wrapped, with the original attached as a suppressed
                    // exception.
                    val reported: Throwable = if (exception === handlerException) {
                        exception
                    } else {
                        val wrapped = RuntimeException("Exception while trying to handle coroutine exception", handlerException)
                        wrapped.addSuppressed(exception)
                        wrapped
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            try {
                // Attaches the coroutine context for diagnostics. Any failure while attaching is
                // ignored so the report below still happens.
                exception.addSuppressed(ContextDiagnosticException(coroutineContext))
            } catch (offset: Throwable) {
            }
            val thread = Thread.currentThread()
            // The original exception always reaches the uncaught exception handler, even after the
            // registered handlers have run.
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        @JvmStatic
        fun joinBytes(items: Collection<ByteArray>, separator: ByteArray): ByteArray {
            // Joins with an empty prefix and suffix: [[1, 2], [3]] with separator [0] gives [1, 2,
            // 0, 3].
            return joinByteArrays(items, separator, ByteArray(0), ByteArray(0))
        }

        @JvmStatic
        fun joinByteArrays(
            items: Collection<ByteArray>,
            separator: ByteArray,
            left: ByteArray,
            right: ByteArray,
        ): ByteArray {
            val accumulator: Iterable<ByteArray> = items
            // The output is sized exactly before copying, so each copyBytes call below passes its
            // bounds checks. With left [9], items [[1, 2], [3]], separator [0] and right [8], the
            // size is 1 + 3 + 1 + 1 = 6 and the result is [9, 1, 2, 0, 3, 8].
            var count = 0
            for (item in accumulator) {
                count += item.size
            }
            // An empty collection needs no separators; without this branch the count would be
            // separator.size times -1.
            val size = if (!items.isEmpty()) {
                separator.size * (items.size - 1)
            } else {
                0
            }
            val newSize = left.size + count + size + right.size
            val length = ByteArray(newSize)
            copyBytes(left, length, 0, left.size)
            var offset = left.size
            for ((index, value) in accumulator.withIndex()) {
                copyBytes(value, length, offset, value.size)
                offset += value.size
                // The separator follows every item except the one at the last index, which assumes
                // iteration yields exactly items.size elements.
                if (index != items.size - 1) {
                    copyBytes(separator, length, offset, separator.size)
                    offset += separator.size
                }
            }
            // With no items, the result is left followed directly by right.
            copyBytes(right, length, offset, right.size)
            return length
        }

        @JvmStatic
        fun copyBytes(src: ByteArray, dest: ByteArray, startOffset: Int, count: Int) {
            if (startOffset + count > dest.size) {
                InternalLogs.DEFAULT.log(
                    InternalLogger.Level.WARN,
                    InternalLogger.Target.MAINTAINER,
                    "Cannot copy ByteArray, dest doesn\'t have enough space",
                    null,
                )
                return
            } else if (count > src.size) {
                InternalLogs.DEFAULT.log(
                    InternalLogger.Level.WARN,
                    InternalLogger.Target.MAINTAINER,
                    "Cannot copy ByteArray, src doesn\'t have enough data",
                    null,
                )
                return
            } else {
                System.arraycopy(src, 0, dest, startOffset, count)
            }
        }

        /**
         * Invokes [function] with [receiver] and [coroutine] without dispatching and completes
         * [coroutine] with the result; returns [COROUTINE_SUSPENDED] while the result is not available yet.
         */
        @JvmStatic
        fun runSuspending(
            coroutine: ScopedCoroutine,
            receiver: ScopedCoroutine,
            function: Function2<Any?, Any?, Any?>,
        ): Any? {
            // Any exception from starting the function is turned into Failed, so it passes through
            // makeCompleting like a normal result.
            val r: Any? = try {
                // Functions that are not ContinuationBase go through startUnintercepted;
                // ContinuationBase instances are invoked directly.
                if (function !is ContinuationBase) {
                    CoroutineStarts.startUnintercepted(function, receiver, coroutine)
                } else {
                    function.invoke(receiver, coroutine)
                }
            } catch (e: Throwable) {
                Failed(e, false)
            }

            // The body suspended before producing a value, so completion happens later, and the
            // caller must suspend as well.
            if (r === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            val state = coroutine.makeCompleting(r)
            // waitingChildren means the coroutine cannot finish until its children do, so the
            // caller suspends instead of getting a value.
            if (state === CryptoWalletUseCase.waitingChildren) {
                return COROUTINE_SUSPENDED
            }
            // A Failed final state rethrows its cause here, whether it came from the body or from
            // completion.
            if (state is Failed) {
                throw state.cause
            }
            return CryptoWalletUseCase.unbox(state)
        }

        @JvmStatic
        fun getPreferencesFile(context: Context, name: String): File {
            // For name "settings" the result is <filesDir>/datastore/settings.preferences_pb under
            // the application context. Only the path is built; no file or directory is created.
            val fileName: String = "$name.preferences_pb"
            val filesDir = context.applicationContext.filesDir
            val destinationSuffix = "datastore/$fileName"
            return File(filesDir, destinationSuffix)
        }
    }
}
