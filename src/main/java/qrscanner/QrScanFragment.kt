/*
 * Camera QR scanner screen: once camera permission is settled, CameraX binds a preview and an
 * analyzer that runs each frame through an ML Kit barcode scanner on one background thread.
 * Detected codes unbind the camera and go to the presenter from createPresenter, and
 * onScanFinished resets the overlay and rebinds the camera so scanning resumes. Gallery images
 * take a separate path through processQrImage. Subclasses supply the title and the presenter.
 */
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
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.CameraSelector
import androidx.camera.core.TorchState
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
import app.ui.helpers.applySystemInsets
import app.ui.helpers.applyStatusBarInsets
import app.ui.helpers.setVisible
import app.ui.helpers.showDialog
import app.ui.helpers.ContextUtils
import com.qualeto.android.R
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.launch
import qrbinding.QrScannerBinding
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal abstract class QrScanFragment : BaseFragment<QrScannerBinding>(), QrScannerView {

    /**
     * Set in startCamera and passed again on every onScanFinished rebind, like preview.
     */
    var imageAnalysis: ImageAnalysis? = null
    /**
     * Kept so onDestroyView can dismiss the dialog that onError shows.
     */
    var permissionDialog: ConfirmDialogFragment? = null
    /**
     * Null until startCamera's listener runs, so earlier ?. calls on it do nothing.
     */
    var cameraProvider: ProcessCameraProvider? = null
    var preview: Preview? = null
    var barcodeScanner: BarcodeScanner? = null
    /**
     * Belongs to the fragment, not its view, so it survives view recreation and is shut down only
     * in onDestroy; its single thread analyzes one frame at a time.
     */
    val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * A field initializer registers early enough for registerForActivityResult, which must run
     * before the fragment is created; the rationale dialog relaunches this same request.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // If granted, the camera starts; if denied, a rationale is shown when the system allows
            // it, otherwise a dialog that leads to the app's settings.
            if (granted) startCamera()
            else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) showPermissionRationale()
            else showDialog(titleId = R.string.qr_no_permissions_text, messageId = R.string.camera_permission_title,
                positiveButtonId = R.string.qr_settings_button, negativeButtonId = R.string.dialog_button_cancel,
                onConfirmListener = { ContextUtils.openAppSettings(requireContext()) })
        }

    /**
     * A cancelled pick gives a null uri and leaves the camera running.
     */
    val settingsLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            if (uri != null) {
                // The camera stops before the picked image is processed, with loading shown.
                cameraProvider?.unbindAll()
                val presenter = createPresenter()
                presenter.viewState?.setLoading(true)
                // Processing is launched in the presenter's scope rather than the fragment's.
                presenter.scope.launch { processQrImage(requireContext(), uri, presenter as BaseQrScannerPresenter<QrScannerView>) }
            }
        }

    abstract val titleResId: Int

    /**
     * While loading, the progress view replaces the title and both buttons ignore clicks; with no
     * binding, ?: Unit keeps the result Unit.
     */
    final override fun setLoading(progress: Boolean) = binding?.run {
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
        // Passes the preview's size along with the bounds; nothing happens once the binding is
        // gone.
        binding?.graphicOverlay?.updateBounds(
            bounds,
            previewWidth,
            previewHeight
        )
    }

    /**
     * Each required child is looked up in turn, and the binding is built only if all of them
     * exist. id always holds the last ID tried, so the thrown message names the first missing
     * view. For example, with both buttons found but no preview view, id still holds the preview
     * view's ID at the throw.
     */
    final override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): QrScannerBinding {
        val view = inflater.inflate(2131558679, container, false)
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
                    // This child must exist, but it is not kept in the binding.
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onScanFinished() {
        binding?.run {
            // Resets the overlay's paint colour from a colour resource, clears its rectangle and
            // redraws it.
            graphicOverlay.paint.color = graphicOverlay.context.getColor(2131100877)
            graphicOverlay.rect = null
            graphicOverlay.invalidate()
        }
        binding?.run {
            scanFrameImage.setVisible()
        }
        // Before startCamera's listener runs, the provider is null and only the views reset.
        // Afterwards, preview and analysis are rebound to the fragment's lifecycle, which restarts
        // frames after a detection unbound them.
        cameraProvider?.run {
            val camera = bindToLifecycle(
                this@QrScanFragment,
                CameraSelector.DEFAULT_BACK_CAMERA,
                preview,
                imageAnalysis
            )
            // The flashlight is enabled only on cameras with a flash unit; each rebind installs a
            // new listener that holds the newly bound camera.
            if (camera.cameraInfo.hasFlashUnit()) {
                binding?.flashlightButton?.isEnabled = true
                binding?.flashlightButton?.setOnClickListener {
                    it.isSelected = !it.isSelected
                    // The torch turns on only when its state reads OFF; any other value, including
                    // null, turns it off, while the button's selection flips regardless.
                    camera.cameraControl.enableTorch(camera.cameraInfo.torchState.value == TorchState.OFF)
                }
            }
        }
    }

    /**
     * Called for each detection and each gallery pick; its result is used at once.
     */
    abstract fun createPresenter(): BaseQrScannerPresenter<*>

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            toolbar.applyStatusBarInsets()
            contentLayout.applySystemInsets()
            toolbar.setOnNavClickListener { navigateUp() }
            titleTextView.setText(titleResId)

            galleryButton.viewTreeObserver.addOnGlobalLayoutListener(LayoutReadyListener(galleryButton, this))
            galleryButton.setOnClickListener {
                settingsLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            }

            // If permission is granted, the camera starts at once; otherwise a rationale is shown
            // when the system asks for one, and failing that the system request is launched. Since
            // run is inline, each return leaves onViewCreated.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                startCamera()
                return
            }
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                showPermissionRationale()
                return
            }
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Once the camera provider is ready (on the main thread), the preview and the frame analysis
     * are built and bound.
     */
    fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            preview = Preview.Builder().build().also { it.surfaceProvider = binding?.previewView?.surfaceProvider }
            // The three format flags are or-ed into one mask so that only those formats are
            // reported; the client is stored so onDestroyView can close it.
            val scanner = BarcodeScanning.getClient(BarcodeScannerOptions.Builder().setBarcodeFormats(256 or 4096 or 16).build()).also { barcodeScanner = it }
            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so detection
            // always sees the newest one.
            imageAnalysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build().also {
                // Each frame goes through the detector; found codes go to the presenter and the
                // camera stops until the scan is finished.
                it.setAnalyzer(cameraExecutor) { proxy ->
                    val media = proxy.image ?: return@setAnalyzer proxy.close()
                    // The complete listener closes the frame on success or failure, since CameraX
                    // delivers no further frames until each proxy is closed.
                    scanner.process(InputImage.fromMediaImage(media, proxy.imageInfo.rotationDegrees))
                        .addOnSuccessListener { codes ->
                            if (codes.isNotEmpty()) { cameraProvider?.unbindAll(); createPresenter().onBarcodesDetected(codes) }
                        }
                        .addOnCompleteListener { proxy.close() }
                }
            }
            // The first binding happens through onScanFinished.
            onScanFinished()
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    fun showPermissionRationale() {
        // Confirming relaunches the permission request, whose result returns to
        // permissionLauncher.
        showDialog(
            titleId = 2132017400,
            messageId = 2132017399,
            positiveButtonId = 2132019461,
            onConfirmListener = { permissionLauncher.launch(Manifest.permission.CAMERA) }
        )
    }

    override fun onError() {
        // Dismissing this dialog in any way navigates up.
        permissionDialog = showDialog(
            titleId = 2132018816,
            messageId = 2132018815,
            positiveButtonId = 2132019461,
            onDismissListener = { navigateUp() }
        )
    }

    /**
     * Stops the camera and closes the scanner along with the view; the executor is left to
     * onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        cameraProvider?.unbindAll()
        barcodeScanner?.close()
        permissionDialog?.dismiss()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shut down here rather than with the view, so a recreated view can still submit frames to
        // it.
        cameraExecutor.shutdown()
    }

    // Enables the binding's gallery button once the given button has been measured.
    class LayoutReadyListener(
        private val button: FloatingActionButton,
        private val binding: QrScannerBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removes itself at the first layout with a non-zero size, so enabling happens only once;
         * zero-size layouts leave it registered.
         */
        override fun onGlobalLayout() {
            if (button.measuredWidth > 0 && button.measuredHeight > 0) {
                button.viewTreeObserver.removeOnGlobalLayoutListener(this)
                binding.galleryButton.isEnabled = true
            }
        }
    }
}
