package app.dispatch4

import android.os.Bundle
import androidx.camera.video.VideoEncoderSession
import app.ui.helpers.showDialog
import com.google.android.gms.tasks.Task
import com.onesignal.location.internal.controller.impl.d_2
import java.io.File
import java.util.concurrent.ExecutionException
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.internal.Ref

/**
 * One adapter serves several callback interfaces. Only the method for the role it was registered
 * in is called, and that method casts target to the type of that role.
 */
class CallbackAdapter(@JvmField val kind: Int, @JvmField val target: Any?) :
    f.b_2<Any?>, k0.b_2.c_2<Any?>, androidx.fragment.app.FragmentResultListener, H.a_2<Any?, Any?>, S6.a_2<Any?>, ek.d_2,
    io.sentry.util.runtime.a_2.a_3<Any?>, J5.e_2 {

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun apply(o: Any?): com.google.common.util.concurrent.d_2<*> {
        // get() blocks until target completes. A failure in it surfaces as ExecutionException.
        return ((target as com.google.common.util.concurrent.d_2<*>).get() as E.j).a()
    }

    // Camera permission result
    override fun b(o: Any?) {
        val sheet = target as FileSelectorSheet
        val granted = o as Boolean
        // A result that arrives after the sheet is detached is dropped, and no dialog is shown.
        if (sheet.isAdded) {
            if (granted) {
                sheet.onPermissionGranted.invoke()
                return
            }
            // After a denial, a false rationale usually means the system will no longer prompt, so
            // a different dialog with a negative button is shown.
            if (sheet.shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
                sheet.showDialog(
                    titleRes = 2132017400,
                    messageRes = 2132017399,
                    positiveButtonRes = 2132019461,
                    onPositiveClick = ButtonAction(0, sheet),
                )
                return
            }
            sheet.showDialog(
                titleRes = 2132017398,
                messageRes = 2132017397,
                positiveButtonRes = 2132018135,
                negativeButtonRes = 2132017528,
                onPositiveClick = CallbackAction(0, sheet),
            )
        }
    }

    override fun e(m: k0.b_2.a_2<Any?>): Any? =
        when (kind) {
            1 -> {
                val cameraControl = target as C.e_2
                // The request runs on the camera control's executor d, not on the caller's thread.
                cameraControl.d.execute(ExecutorTask(1, cameraControl, m))
                "addCaptureRequestOptions"
            }
            else -> {
                val session = target as VideoEncoderSession
                // The completer is stored on the session so it can be completed later.
                session.m = m
                "ReadyToReleaseFuture " + session
            }
        }

    override fun onComplete(task: Task<Any?>) {
        (target as ScheduledFuture<*>).cancel(false)
    }

    override fun onFailure(e: Exception) {
        d_2.e.k(target as Ref.ObjectRef<*>, e)
    }

    /**
     * Returns false when the directory already exists or cannot be created.
     */
    override fun run(): Any? = (target as File).mkdirs()

    override fun y(bundle: Bundle) {
        (target as Q6.a_2).a.y(bundle)
    }

    override fun onFragmentResult(s: String, bundle: Bundle) {
        ru.fendatia.cbr.internal.presentation.screen.d_2.Wh(
            target as ru.fendatia.cbr.internal.presentation.screen.d_2,
            s,
            bundle
        )
    }
}
