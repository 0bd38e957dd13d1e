/*
 * One object implements several callback interfaces and casts target to whatever type the invoked
 * callback needs, so a target of the wrong type fails with ClassCastException. kind is consulted
 * only in i, where 4, set by the secondary constructor, takes the hub branch and every other value
 * writes into a string ref.
 */
package app.internal

import androidx.camera.core.a0_2
import androidx.camera.core.impl.c0_2
import androidx.camera.video.internal.encoder.EncoderImpl
import callbacks.ValueCallback
import futures.CompleterAdapter
import io.sentry.Z0_2
import io.sentry.android.core.ActivityLifecycleIntegration
import io.sentry.android.replay.ReplayIntegration
import java.io.File

// One adapter serving several callback interfaces; [kind] selects the behavior where an interface is shared.
class CallbackAdapter(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : c0_2.a_2,
    ValueCallback,
    CompleterAdapter.CaptureResultListener,
    Z0_2,
    io.sentry.util.runtime.a_2.a_3 {

    /**
     * Fixes kind to 4 so that i takes the hub branch. The integration argument is not kept.
     */
    constructor(integration: ActivityLifecycleIntegration, hub: io.sentry.a0_2) : this(4, hub)

    /**
     * Forwards to the static bi with target and value cast. value must be a Map or null.
     */
    override fun onValue(value: Any?) { ru.fendatia.cbr.internal.geo.presentation.a_2.bi(target as ru.fendatia.cbr.internal.geo.presentation.a_2, value as Map<*, Any?>?) }

    /**
     * Returns without doing anything when result.a() yields null. An IllegalStateException from
     * any step is caught and handed to a0_2.c with the tag instead of propagating.
     */
    override fun c(result: c0_2) {
        val request = target as CaptureNodeState
        try {
            val image = result.a() ?: return

            // With no current request, nothing else receives the image, so it is closed here.
            // Otherwise it passes in the packet to postviewImageEdge.
            if (request.currentRequest == null) {
                a0_2.g(
                    "CaptureNode",
                    "Postview image is closed due to request completed or aborted",
                )
                image.close()
                return
            }

            val consumer = request.output.postviewImageEdge
            consumer.accept(
                PostviewPacket(
                    request.currentRequest,
                    image,
                ),
            )
        } catch (e: IllegalStateException) {
             a0_2.c(
                "CaptureNode",
                "Failed to acquire latest image of postview",
                e,
            )
        }
    }

    override fun attach(captureRequestContext: CompleterAdapter.CaptureRequestContext): Any {
        val callback = target as EncoderImpl.a_2
        // Queues a TextViewUtils task of kind 5 through execute and returns the fixed label
        // "acquireBuffer" at once, without waiting for the task to run.
        callback.`this$0`.h.execute(TextViewUtils(5, callback, captureRequestContext))
        return "acquireBuffer"
    }


    override fun i(scope: io.sentry.O_2) {
        // Kind 4 passes scope a new c_2 built from the hub and scope through H. Any other kind
        // stores scope.u() cut to the text after its last dot, so "a.b.Main" becomes "Main", a
        // string with no dot stays whole, and null stays null.
        when (kind) {
            4 -> { val sc = target as io.sentry.a0_2; scope.H(io.sentry.android.core.c_2(sc, scope)) }
            else -> {
                val replayState = ReplayIntegration.r
                (target as kotlin.jvm.internal.Ref.ObjectRef<String?>).element =
                    scope.u()?.let { k -> k.substringAfterLast('.', k) }
            }
        }
    }

    /**
     * Reports whether the target File exists, boxed as Any.
     */
    override fun run(): Any {
        return (target as File).exists()
    }

}
