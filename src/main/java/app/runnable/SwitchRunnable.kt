/*
 * Runs one of eleven numbered actions, or a fallback, on a single target: run() switches on kind
 * and casts target to the type that branch expects, so a kind paired with the wrong target type
 * throws ClassCastException. Any kind outside 0 to 10 treats target as a Task and executes it.
 * Most branches make one call; kind 9 renders a pending picture onto a surface and then requests a
 * pixel copy into a cached bitmap.
 */
package app.runnable

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.view.PixelCopy

import androidx.camera.camera2.internal.ProcessingCaptureSession
import androidx.camera.core.P_2
import androidx.camera.core.a0_2
import androidx.camera.core.e0_2
import androidx.camera.video.internal.encoder.EncoderImpl

import dispatch.DispatchTask

import encoder.EncoderCallback

import kotlin.Function0 as Callback

import futures.FutureUtils

import io.sentry.SentryLevel
import io.sentry.android.replay.screenshot.CanvasStrategy

import kotlin.jvm.internal.Ref

import results.ResultHolder

import tasks.Task

class SwitchRunnable(
    val kind: Int,
    val target: Any
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                val subscriptions = (target as PaymentConfirmationViewState).subscriptions
                // A null map means there is nothing to cancel; otherwise every value is cancelled
                // and the map itself is left as is.
                if (subscriptions != null) {
                    for (subscription in subscriptions.values) {
                        subscription.cancel()
                    }
                }
            }

            1 -> {
                val holder = target as ResultHolder
                // The work is not done here: the holder is wrapped in a DispatchTask of kind 3 and
                // handed to its own dispatcher.
                holder.dispatcher.dispatch(DispatchTask(3, holder))
            }

            2 -> (target as P_2.i_2).clear()

            3 -> {
                val session = target as ProcessingCaptureSession
                a0_2.a("ProcessingCaptureSession", "== deInitSession (id=" + session.m + ")")
                session.a.d()
            }

            4 -> (target as e0_2).p()

            5 -> {
                val impl = target as EncoderImpl
                FutureUtils.addCallback(
                    impl.a(),
                    EncoderCallback(5, impl),
                    impl.h
                )
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val cleanup = (target as Ref.ObjectRef<Callback?>).element
                // element is read when run() executes, so whichever callback was stored last is
                // invoked; a null element is skipped.
                cleanup?.invoke()
            }

            7 -> (target as PendingCall).invoke()

            8 -> com.onesignal.core.internal.purchases.impl.a_2.a(
                target as com.onesignal.core.internal.purchases.impl.a_2
            )

            9 -> {
                val strategy = target as CanvasStrategy
                // k works as a closed flag; once it is true, nothing is rendered.
                if (strategy.k.get()) {
                    strategy.c.logger.g(SentryLevel.DEBUG, "Canvas Strategy already closed, skipping picture render")
                } else {
                    // getAndSet(null) takes the pending picture and empties the slot, so each
                    // picture is drawn at most once even if runs overlap.
                    val picture = strategy.f.getAndSet(null)
                    if (picture != null) {
                        try {
                            val canvas = strategy.m.lockHardwareCanvas()
                            // The finally block posts the canvas even when drawing throws, so the
                            // surface is not left locked.
                            try {
                                // CLEAR mode ignores the colour and resets every pixel to
                                // transparent, so the earlier frame does not show beneath the new
                                // picture.
                                canvas.drawColor(-16777216, PorterDuff.Mode.CLEAR)
                                picture.draw(canvas)
                            } finally {
                                strategy.m.unlockCanvasAndPost(canvas)
                            }

                            // The bitmap is made once, d.a by d.b pixels, and reused by later
                            // runs; e is tested again inside the g.a() block in case another run
                            // set it meanwhile.
                            if (strategy.e == null) {
                                strategy.g.a().use {
                                    if (strategy.e == null) {
                                        val screenshotSize = strategy.d
                                        strategy.e = Bitmap.createBitmap(
                                            screenshotSize.a,
                                            screenshotSize.b,
                                            Bitmap.Config.ARGB_8888
                                        )
                                    }
                                }
                            }

                            // Double check if the strategy was closed while we were creating the bitmap
                            if (strategy.k.get()) {
                                strategy.c.logger.g(SentryLevel.DEBUG, "Canvas Strategy already closed, skipping pixel copy request")
                                return
                            }

                            // copy pixels from the surface to the bitmap
                            PixelCopy.request(
                                strategy.m,
                                strategy.e!!,
                                io.sentry.android.replay.screenshot.a_2(strategy),
                                strategy.a.h()
                            )
                        } catch (e: Throwable) {
                            // Failures in drawing, bitmap creation or the copy request are logged
                            // at ERROR and i is set to false, without rethrowing.
                            strategy.c.logger.d(SentryLevel.ERROR, "Canvas Strategy: picture render failed", e)
                            strategy.i.set(false)
                        }
                    }
                }
            }

            10 -> ru.fendatia.cbr.internal.camera.photo.presentation.document.b_2.bi(
                target as ru.fendatia.cbr.internal.camera.photo.presentation.document.b_2
            )

            else -> (target as Task).execute()
        }
    }
}
