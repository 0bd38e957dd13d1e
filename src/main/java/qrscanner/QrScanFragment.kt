package qrscanner

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.F_2
import androidx.camera.core.e0_2
import androidx.camera.core.u_2
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.common.scanner.BaseQrScannerPresenter
import com.qualeto.android.feature.common.scanner.core.GraphicOverlay
import com.qualeto.core.ui.widget.HiceToolbar
import app.ui.screen.BaseFragment
import app.ui.helpers.ConfirmDialogFragment
import app.ui.helpers.handleInsets
import app.ui.helpers.handleTopInsets
import app.ui.helpers.setVisible as show
import app.ui.helpers.showDialog
import app.dispatch2.ActionDispatcher
import app.dispatch2.ClickDispatcher
import app.dispatch4.CallbackDispatcher
import app.dispatch4.CallbackDispatcher2
import app.dispatch4.ActionRunner
import app.payment.commission.ViewActionRunner
import app.feature.navargs.SwitchClickListener
import qrbinding.QrScannerBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal abstract class QrScanFragment : BaseFragment<QrScannerBinding>(), QrScannerView {

    var imageAnalysis: F_2? = null
    var permissionDialog: ConfirmDialogFragment? = null
    var cameraProvider: ProcessCameraProvider? = null
    var preview: e0_2? = null
    /**
     * One background thread runs image analysis, so frames are processed one at a time and in
     * order.
     */
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), CallbackDispatcher(1, this))

    val settingsLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), CallbackDispatcher2(2, this))

    abstract val titleResId: Int

    /**
     * Yields Unit when the view is gone; the buttons stop taking clicks while progress shows.
     */
    final override fun setLoading(progress: Boolean) = viewState?.run {
        titleTextView.isVisible = !progress
        progressView.isVisible = progress
        flashlightButton.isClickable = !progress
        galleryButton.isClickable = !progress
    } ?: Unit

    final override fun showCodeBounds(
        bounds: Rect,
        previewWidth: Int,
        previewHeight: Int
    ) {
        // This does nothing once the view state is gone.
        viewState?.graphicOverlay?.updateBounds(
            bounds,
            previewWidth,
            previewHeight
        )
    }

    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): QrScannerBinding {
        val view = inflater.inflate(2131558679, container, false)
        // id always holds the last ID looked up, so the exception names the first view that was
        // missing.
        var id = 2131362037
        val flashlightButton = ViewBindings.findChildViewById<FloatingActionButton>(view, id)
        if (flashlightButton != null) {
            id = 2131362084
            val galleryButton = ViewBindings.findChildViewById<FloatingActionButton>(view, id)
            if (galleryButton != null) {
                id = 2131362170
                val previewView = ViewBindings.findChildViewById<PreviewView>(view, id)
                if (previewView != null) {
                    id = 2131362481
                    // This view is only checked for presence and is not passed into the binding.
                    if (ViewBindings.findChildViewById<View>(view, id) != null) {
                        id = 2131362869
                        val scanFrameImage = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (scanFrameImage != null) {
                            id = 2131363165
                            val progressView = ViewBindings.findChildViewById<LottieAnimationView>(view, id)
                            if (progressView != null) {
                                id = 2131364081
                                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
                                if (toolbar != null) {
                                    id = 2131364369
                                    val titleTextView = ViewBindings.findChildViewById<MaterialTextView>(view, id)
                                    if (titleTextView != null) {
                                        id = 2131364593
                                        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                                        if (contentLayout != null) {
                                            id = 2131364599
                                            val graphicOverlay = ViewBindings.findChildViewById<GraphicOverlay>(view, id)
                                            if (graphicOverlay != null) {
                                                return QrScannerBinding(
                                                    view as ConstraintLayout,
                                                    flashlightButton,
                                                    galleryButton,
                                                    previewView,
                                                    scanFrameImage,
                                                    progressView,
                                                    toolbar,
                                                    titleTextView,
                                                    contentLayout,
                                                    graphicOverlay
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; every view is required.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".concat(resourceName))
    }

    override fun onScanFinished() {
        viewState?.run {
            // The overlay colour is reset and its old bounds are cleared before the camera is
            // bound again.
            graphicOverlay.paint.color = graphicOverlay.context.getColor(2131100877)
            graphicOverlay.clear()
            graphicOverlay.invalidate()
        }
        viewState?.run {
            scanFrameImage.show()
        }
        cameraProvider?.run {
            // The use cases are tied to this fragment's lifecycle, so the camera follows its start
            // and stop.
            val camera = bindToLifecycle(
                this@QrScanFragment,
                u_2.c,
                preview,
                imageAnalysis
            )
            // The flashlight button is enabled and wired only when this camera check passes;
            // otherwise it stays as inflated.
            if (camera.c.q.f()) {
                viewState?.flashlightButton?.isEnabled = true
                viewState?.flashlightButton?.setOnClickListener(SwitchClickListener(2, this@QrScanFragment, camera))
            }
        }
    }

    abstract fun createPresenter(): BaseQrScannerPresenter<*>

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewState?.run {
            toolbar.handleTopInsets()
            contentLayout.handleInsets()
            toolbar.setOnNavClickListener(ActionDispatcher(6, this@QrScanFragment))
            titleTextView.setText(titleResId)

            // The gallery button is enabled only after it has been laid out with a non-zero size.
            galleryButton.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(galleryButton, this))
            galleryButton.setOnClickListener(ClickDispatcher(6, this@QrScanFragment))

            // If permission is already granted, the camera starts as soon as the provider future
            // completes, on the main thread.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
                cameraProviderFuture.addListener(ViewTask(0, this@QrScanFragment, cameraProviderFuture), ContextCompat.getMainExecutor(requireContext()))
                return
            }
            // If a rationale is due, the dialog is shown before any request; only otherwise is the
            // system prompt launched.
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showPermissionRationale()
                return
            }
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    fun showPermissionRationale() {
        showDialog(
            title = 2132017400,
            message = 2132017399,
            confirmText = 2132019461,
            onConfirm = ActionRunner(6, this)
        )
    }

    override fun onError() {
        permissionDialog = showDialog(
            title = 2132018816,
            message = 2132018815,
            confirmText = 2132019461,
            onDismiss = ViewActionRunner(5, this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The dialog from onError is dismissed here so it does not outlive the view.
        cameraProvider?.h()
        permissionDialog?.dismiss()
    }

    // Enables the binding's gallery button once the given button has been measured.
    class LayoutReadyListener(
        private val button: FloatingActionButton,
        private val binding: QrScannerBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layouts with zero size are ignored, and the listener stays registered until a
            // measured pass arrives.
            if (button.measuredWidth > 0 && button.measuredHeight > 0) {
                // The listener removes itself so the button is enabled only once.
                button.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.galleryButton.isEnabled = true
            }
        }
    }
}
