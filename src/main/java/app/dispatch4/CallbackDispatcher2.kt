/*
 * Routes several unrelated callback interfaces through one class: the `kind` number picks a
 * handler, and `target` is cast to whatever that handler expects, so a `kind` paired with the
 * wrong target fails with a ClassCastException. Only `onActivityResult`, `onFragmentResult` and
 * `attachCompleter` branch on `kind`; the other overrides cast `target` directly. Activity results
 * feed a file sheet, QR scanning, wallet tokenization or a picker observer. Fragment results go to
 * camera screens or a lambda. The Sentry overrides track screen names and read a startup crash
 * marker.
 */
package app.dispatch4

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.camera.camera2.internal.H_2
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import app.ui.helpers.loadImage as load
import app.wallet.fragment.WalletBaseFragment
import camera.CameraIdWrapper
import com.ekassir.mirpaysdk.client.MirPayTokenization
import com.google.android.gms.measurement.internal.o0_2
import com.google.common.util.concurrent.ListenableFuture
import io.appmetrica.analytics.coreapi.internal.servicecomponents.ActivationBarrierCallback
import io.appmetrica.analytics.impl.h6_2
import io.sentry.O_2
import io.sentry.SentryLevel
import io.sentry.Z0_2
import io.sentry.android.core.SentryAndroidOptions
import java.io.File
import java.util.Collections
import kotlinx.coroutines.launch
import qrscanner.ProcessQrImage
import qrscanner.QrScanFragment
import ru.fendatia.cbr.internal.camera.photo.presentation.PhotoCameraScreen
import ru.fendatia.cbr.internal.core.android.PickerLifecycleObserver
import ru.fendatia.cbr.internal.presentation.screen.preview.selfie.SelfiePreviewScreen

/**
 * Shared callback implementation; [kind] selects which handler runs for [target].
 */
@Suppress("UNCHECKED_CAST")
class CallbackDispatcher2(val kind: Int, val target: Any?) :
    ActivityResultCallback<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    FragmentResultListener,
    H.a_2<Any?, Any?>,
    ActivationBarrierCallback,
    io.sentry.util.f_2.a_2<Any?>,
    Z0_2 {

    /**
     * Ignores `kind`; whatever the wrapper returns is cast to ListenableFuture, so any other
     * return type fails here.
     */
    override fun apply(value: Any?): ListenableFuture<Any?> =
        (target as CameraIdWrapper).invoke(value) as ListenableFuture<Any?>

    override fun onActivityResult(value: Any?) {
        // Only 0, 2 and 4 have their own branch; every other `kind` is handled as a picker
        // observer.
        when (kind) {
            0 -> {
                val sheet = target as FileSelectorSheet
                val uri = value as Uri?
                if (uri != null) {
                    // Wraps the single Uri in a one-element list, so the sheet receives it the
                    // same way as the multi-select list that ListenerDispatcher forwards for kind
                    // 0.
                    sheet.returnSelectedFiles(Collections.singletonList(uri))
                }
            }
            2 -> {
                val fragment = target as QrScanFragment
                val uri = value as Uri?
                if (uri != null) {
                    // The image preview appears only when the binding exists, but QR processing
                    // below still runs when it is null.
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.imagePreview.apply {
                            visibility = View.VISIBLE
                            load(uri)
                        }
                    }

                    fragment.cameraProvider?.h()
                    val presenter = fragment.createPresenter()
                    val context = fragment.requireContext()
                    // Loading is switched on before the launch, so the view shows progress while
                    // ProcessQrImage runs in the presenter's scope.
                    presenter.viewState?.setLoading(true)
                    presenter.scope.launch(
                        block = ProcessQrImage(
                            context = context,
                            imageUri = uri,
                            presenter = presenter,
                        ),
                    )
                }
            }
            4 -> {
                val fragment = target as WalletBaseFragment
                val result = value as ActivityResult
                val presenter = fragment.presenter

                // Results are ignored unless a presenter exists and the result code is RESULT_OK.
                if (presenter != null && result.resultCode == Activity.RESULT_OK) {
                    // runCatching turns a parse exception into a failure; getOrNull then yields
                    // null, and the app context and loading state stay unchanged.
                    val tokenization = runCatching {
                        MirPayTokenization.parseResult(result.data)
                    }

                    val token = tokenization.getOrNull()?.token
                    if (token != null) {
                        presenter.walletComponent.appContext
                            .apply {
                                this.token = token
                                isAvailable = false
                            }

                        // Loading is switched off only on the path where a token was stored.
                        presenter.viewState?.setLoading(false)
                    }
                }
            }
            else -> PickerLifecycleObserver.onPickedUri(
                target as PickerLifecycleObserver,
                value as Uri?,
            )
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (kind) {
            3 -> SelfiePreviewScreen.handleFragmentResult(target as SelfiePreviewScreen, requestKey, result)
            // Target must be a two-argument function; its return value is discarded.
            8 -> (target as (String, Bundle) -> Any?).invoke(requestKey, result)
            else -> PhotoCameraScreen.handleFragmentResult(target as PhotoCameraScreen, requestKey, result)
        }
    }

    /**
     * The returned string is the tag that CallbackToFutureAdapter attaches to the future it
     * creates.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        when (kind) {
            1 -> {
                val future = target as ListenableFuture<*>
                // The listener runs once the target future finishes, on the executor returned by
                // B3.b_2.p().
                future.addListener(H.h_2(0, completer), B3.b_2.p())
                "transformVoidFuture [$future]"
            }
            6 -> {
                (target as H_2.f_2).a = completer
                "waitFor3AResult"
            }
            else -> {
                val surface = target as DeferrableSurface
                // Assigning under the lock held on `surface.a` keeps this write ordered with any
                // other code that locks the same object.
                synchronized(surface.a) { surface.f = completer }
                "DeferrableSurface-close($surface)"
            }
        }

    override fun i(scope: O_2) {
        val strategy = target as io.sentry.android.replay.capture.v_2
        scope.j(strategy.b())
        // Keeps only the text after the last dot, so "com.example.MainActivity" becomes
        // "MainActivity"; a name without dots stays whole and null stays null.
        val screen = scope.u()?.substringAfterLast('.')

        // Stores the screen and notifies the change off the main thread when needed.
        val screenHolder = strategy.l
        // getAndSet swaps the name atomically, so the comparison uses the exact value it replaced;
        // an unchanged name, including null to null, sends no notice.
        val previous = screenHolder.a.getAndSet(screen)
        if (previous != screen) {
            val task = io.sentry.android.replay.capture.j(previous, screen, screenHolder.c)
            val owner = screenHolder.b
            val options = owner.a
            // When the check passes, the task is queued and the method returns; otherwise it runs
            // inline, and any error is logged instead of thrown.
            if (options.threadChecker.a()) {
                owner.e.value
                    .submit(io.sentry.android.replay.util.h_2(o0_2(task), "CaptureStrategy.runInBackground"))
                return
            }
            try {
                task.invoke()
            } catch (e: Throwable) {
                options.logger.d(SentryLevel.ERROR, "Failed to execute task CaptureStrategy.runInBackground", e)
            }
        }
    }

    /**
     * Returns whether the startup crash marker existed, deleting the file once it has been seen.
     */
    override fun h(): Any? {
        val options = target as SentryAndroidOptions
        val outboxPath = options.outboxPath
        var startupCrashMarker = false
        if (outboxPath == null) {
            options.logger.g(SentryLevel.DEBUG, "Outbox path is null, the startup crash marker file does not exist")
        } else {
            val file = File(outboxPath, "startup_crash")
            try {
                val markerExists: Boolean = options.runtimeManager.a { file.exists() }
                // A failed delete is only logged, so the method still reports true and the file
                // may be seen again on the next call.
                if (markerExists && !(options.runtimeManager.a { file.delete() } as Boolean)) {
                    options.logger.g(
                        SentryLevel.ERROR,
                        "Failed to delete the startup crash marker file. %s.",
                        file.absolutePath
                    )
                }
                // Reached only without an exception; after any exception the result stays false.
                startupCrashMarker = markerExists
            } catch (e: Throwable) {
                options.logger.d(
                    SentryLevel.ERROR,
                    "Error reading/deleting the startup crash marker file on the disk",
                    e
                )
            }
        }
        return startupCrashMarker
    }

    override fun onWaitFinished() {
        h6_2.a(target as h6_2)
    }
}
