/*
 * Forwards callbacks from several unrelated interfaces to a single target object. Each method
 * casts target to the type that interface needs, so a target of the wrong type fails with a
 * ClassCastException when the callback fires. For attachCompleter and onResult, kind picks which
 * cast and branch runs. The only state of its own is the bottom margin cached by the first insets
 * callback.
 */
package app.dispatch

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.internal.CaptureSession
import androidx.camera.core.F_2
import androidx.camera.core.Q_2
import androidx.camera.core.impl.c0_2
import androidx.camera.core.j0_2
import app.concurrent.DeferredJob
import app.internal.CaptureError
import app.internal.ImageIntake
import app.internal.RequestFuture
import app.paging.ViewFinder
import com.qualeto.android.feature.payment.file1c.fragment.FromFile1cPaymentFragment
import completion.CompleterForwarder
import files.UriFiles
import futures.FutureAdapter
import insets.InsetsCompatInstance
import io.sentry.android.core.D_2
import io.sentry.android.core.y_2
import java.util.concurrent.atomic.AtomicReference
import results.ResultCallback
import ru.fendatia.cbr.core.widget.applicantData.CBRApplicantDataSelectionCountryFieldView
import ru.fendatia.cbr.internal.prooface.presentation.CBRLiveness3dFaceFragment
import scheduling.ContextRescheduler
import sync.PairingCallbacks
import views.ComponentCallbacks

/**
 * Routes several callback interfaces to [target]; [kind] selects the behaviour where one
 * interface serves more than one caller.
 */
class CallbackAdapter(val kind: Int, val target: Any?) : FutureAdapter.CaptureResultListener,
    c0_2.a_2, PairingCallbacks.GuardedBlock, ResultCallback, ComponentCallbacks.WindowInsetsListener,
    F_2.a_2, io.sentry.util.runtime.a_2.a_3, androidx.fragment.app.FragmentResultListener {

    /**
     * Fixes kind at 5, which matches no explicit branch, so attachCompleter and onResult take
     * their else branches.
     */
    constructor(target: View, view: View) : this(5, target)

    /**
     * Stays null until the first onApplyWindowInsets call, then keeps the margin seen at that
     * point.
     */
    private var baseBottomMargin: Int? = null

    override fun c(c0: c0_2) {
        target as ImageIntake
        try {
            // When no image is returned, an error is reported only if a request is pending. With
            // no pending request the call does nothing.
            c0.a()?.let { target.onImage(it) } ?: target.pendingRequest?.let {
                target.onError(
                    CaptureError(
                        it.requestId,
                        Q_2("Failed to acquire latest image", null)
                    )
                )
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException from acquiring or handling the image is reported with the
            // same message as a null image, but with the exception attached as its cause.
            target.pendingRequest?.let {
                target.onError(
                    CaptureError(
                        it.requestId,
                        Q_2("Failed to acquire latest image", e)
                    )
                )
            }
        }
    }

    /**
     * Passes the result unchanged to target, which must implement this same interface.
     */
    override fun a(result: j0_2) = (target as F_2.a_2).a(result)

    override fun onApplyWindowInsets(v: View?, insets: InsetsCompatInstance, initialPadding: ComponentCallbacks.InsetsPadding): InsetsCompatInstance {
        val layoutParams = (target as View).layoutParams as ViewGroup.MarginLayoutParams
        val bottomInset = insets.impl.getInsets(527).bottom
        // Each call lowers the margin recorded on the first call, not the current one. For
        // example, a margin of 100 with a 48 inset becomes 52.
        val baseMargin = baseBottomMargin ?: layoutParams.bottomMargin.also { baseBottomMargin = it }
        // The margin can go negative: a base of 20 with a 48 inset gives -28.
        layoutParams.bottomMargin = baseMargin - bottomInset
        // The params are assigned back so the view picks up the changed margin.
        target.layoutParams = layoutParams
        // The insets are returned as they came, so they are not consumed here.
        return insets
    }

    @Suppress("UNCHECKED_CAST")
    override fun attachCompleter(completer: FutureAdapter.CaptureRequestContext): Any {
        // The string returned only labels the attachment. Kinds 0, 2, 6 and 8 have their own
        // branches, and every other kind goes to the DeferredJob branch.
        return when(kind) {
            0 -> {
                val requestCompleteListener = target as EventsProvider.RequestCompleteListener
                requestCompleteListener.completer = completer
                "RequestCompleteListener[$requestCompleteListener]"
            }
            2 -> {
                val requestCompleteListener = target as RequestFuture
                requestCompleteListener.completer = completer
                "RequestCompleteFuture"
            }
            6 -> {
                val session = target as CaptureSession
                // checkState rejects a second completer while one is already stored, so one is
                // attached at a time under the session lock.
                synchronized(session.a) {
                    ViewFinder.checkState("Release completer expected to be null", session.k == null)
                    session.k = completer
                    "Release[session=$session]"
                }
            }
            8 -> {
                // Unlike kind 6, this branch overwrites any completer already stored.
                val inputBuffer = target as AtomicReference<FutureAdapter.CaptureRequestContext?>
                inputBuffer.set(completer)
                "Terminate InputBuffer"
            }
            else -> {
                val deferred = target as DeferredJob
                // The completer is completed through the deferred job's completion callback.
                deferred.onCompletion(CompleterForwarder(completer, deferred))
                "Deferred.asListenableFuture"
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResult(result: Any?) {
        when(kind) {
            4 -> CBRLiveness3dFaceFragment.Yh(target as CBRLiveness3dFaceFragment, result as Map<String, Boolean>)
            9 -> {
                val fragment = target as FromFile1cPaymentFragment
                val uri: Uri? = result as Uri?

                if (uri != null) {
                    val presenter = fragment.presenter
                    val uris = listOf(uri)
                    val context = presenter.context
                    // Files of 256 MB or more and files other than .txt are rejected with an error.
                    if (UriFiles.getSize(context, uris[0]) >= 268435456L) {
                        presenter.viewState.showError(
                            context.getString(2132018283),
                            context.getString(2132018282, UriFiles.getName(context, uris[0]))
                        )
                    } else if (UriFiles.getName(context, uris[0]).substringAfterLast(".") != "txt") {
                        presenter.viewState.showError(
                            context.getString(2132018283),
                            context.getString(2132018281, UriFiles.getName(context, uris[0]))
                        )
                    } else {
                        // Only a .txt file under the size limit reaches the import.
                        presenter.importFile(uris[0])
                    }
                }
            }
            else -> ru.fendatia.cbr.internal.camera.video.presentation.a_2.Yh(target as ru.fendatia.cbr.internal.camera.video.presentation.a_2, result as Map<String, Boolean>)
        }
    }

    override fun execute(): Any? {
        val eventCategory = target  as ContextRescheduler
        val provider = eventCategory.store.loadActive()
        // Every item that loadActive returns is scheduled with the same argument of 1. The method
        // returns null whether or not anything was loaded.
        for (o in provider) {
            eventCategory.scheduler.schedule(o, 1)
        }
        return null
    }

    override fun run() = D_2.a((target as y_2).a);

    override fun onFragmentResult(key: String, result: Bundle) {
        // Passes the key and bundle unchanged to the target view.
        CBRApplicantDataSelectionCountryFieldView.c(target as CBRApplicantDataSelectionCountryFieldView, key, result)
    }
}
