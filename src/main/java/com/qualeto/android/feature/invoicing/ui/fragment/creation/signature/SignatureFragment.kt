/*
 * Shows two attachable items, a signature and a stamp, as a passive view driven by a Moxy
 * presenter. Clicks on each item call the presenter with that item's type, and the presenter
 * reports back through the SignatureView callbacks below. Every view update goes through the
 * nullable screenState, so callbacks that arrive while no binding exists change nothing. A preview
 * bitmap is rendered by the presenter in its own coroutine scope, capped to a width measured from
 * the current window.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import app.ui.screen.BaseFragment
import ui.binding.SignatureScreenState
import app.ui.helpers.applySystemInsets as applyInsetsPadding
import extensions.createErrorSheet
import extensions.setupInsets
import app.ui.helpers.toggleRotation
import files.FileTracker
import app.support.FileSizeFormatter.Companion.formatByteSize as formatFileSize
import app.model2.Signatures
import snackbar.ErrorSnackbar
import com.qualeto.android.feature.invoicing.R
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType.SIGNATURE
import com.qualeto.android.feature.invoicing.ui.fragment.creation.signature.addition.SignatureAdditionFragment.AdditionType.STAMP
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowMetrics
import android.widget.ImageView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import java.io.File
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class SignatureFragment : BaseFragment<SignatureScreenState>(), SignatureView {

    /**
     * Resolved from Koin on first use and passed to both item views whenever they load a file.
     */
    private val fileTracker: FileTracker by lazy { get() }

    /**
     * Koin supplies the instance, and Moxy's delegate keeps it across recreation of this fragment.
     */
    val presenter: SignaturePresenter by moxyPresenter { get() }

    /**
     * Keeps the last error sheet so a new confirmation can dismiss it instead of stacking another
     * one.
     */
    private var snackbar: ErrorSnackbar? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): SignatureScreenState =
        SignatureScreenState.bind(inflater.inflate(R.layout.fg_signature, parent, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        screenState?.run {
            appBar.applyInsetsPadding()
            signatureView.setSubTitle(R.string.signature_addition_toolbar_title)
            stampView.setSubTitle(R.string.stamp_addition_toolbar_title)
            stampView.ivDoc.setImageResource(R.drawable.bg_test_signature)
            signatureView.ivDoc.setImageResource(R.drawable.bg_test_signature)
            signatureView.ivDoc.scaleType = ImageView.ScaleType.CENTER_INSIDE
            stampView.ivDoc.scaleType = ImageView.ScaleType.CENTER_INSIDE
            toolbar.apply {
                setOnNavClickListener { requireActivity().finish() }
            }
            coordinator.setupInsets()
            container.applyInsetsPadding()
            // Saving here only collapses the panel and rotates the icon with animation; it makes
            // no presenter call.
            saveButton.setOnClickListener {
                expandable.setExpanded(false)
                expandIcon.toggleRotation(isButtonExpanded = false, isAnimated = true)
            }
            // Toggles the panel from its current state, so repeated taps alternate between
            // expanded and collapsed.
            expandIcon.setOnClickListener {
                val expand = expandable.isExpanded.not()
                expandable.setExpanded(expand)
                expandIcon.toggleRotation(isButtonExpanded = expand, isAnimated = true)
            }

            // Each listener passes SIGNATURE so the presenter knows which item was touched; the
            // stamp block below mirrors this with STAMP.
            signatureView.apply {
                setRootClickListener { presenter.navigateToAdditionScreen(SignatureAdditionFragment.AdditionType.SIGNATURE) }
                setOnCloseClickListener { presenter.handleCloseClick(type = SIGNATURE) }
                setOnRetryClickListener { presenter.handleRepeatClick(type = SIGNATURE) }
                setOnOperationClickListener { presenter.handleOperationClick(type = SIGNATURE) }
            }

            stampView.apply {
                setRootClickListener { presenter.navigateToAdditionScreen(SignatureAdditionFragment.AdditionType.STAMP) }
                setOnCloseClickListener { presenter.handleCloseClick(type = STAMP) }
                setOnRetryClickListener { presenter.handleRepeatClick(type = STAMP) }
                setOnOperationClickListener { presenter.handleOperationClick(type = STAMP) }
            }

            // Tapping the content area asks the presenter to reload.
            contentLayout.setOnClickListener {
                presenter.onReloadClick()
            }
        }
    }

    /**
     * The presenter's upload flag drives the panel directly, and the icon is rotated without
     * animation so it matches the new state at once.
     */
    override fun setSaveEnabled(isUploadEnabled: Boolean) {
        screenState?.run {
            expandable.setExpanded(isUploadEnabled)
            expandIcon.toggleRotation(isButtonExpanded = isUploadEnabled, isAnimated = false)
        }
    }

    override fun showAdditionType(
        additionType: SignatureAdditionFragment.AdditionType,
        isItemVisible: Boolean,
        isLoading: Boolean,
    ) {
        screenState?.run {
            // The when is exhaustive over the enum, so a new addition type will not compile until
            // it is mapped to an item view.
            when (additionType) {
                SignatureAdditionFragment.AdditionType.STAMP -> stampView
                SignatureAdditionFragment.AdditionType.SIGNATURE -> signatureView
            }.setState(isItemVisible, isLoading)
        }
    }

    override fun setItemEnabled(
        additionType: SignatureAdditionFragment.AdditionType,
        isEnabled: Boolean,
    ) {
        screenState?.run {
            when (additionType) {
                SignatureAdditionFragment.AdditionType.STAMP -> stampView
                SignatureAdditionFragment.AdditionType.SIGNATURE -> signatureView
            }.setEnabledItem(isEnabled)
        }
    }

    /**
     * A null signature forwards null for the file, the name and the size to signatureView; the
     * size is only formatted when a signature is present.
     */
    override fun showSignatureState(signature: Signatures.Signature?) {
        screenState?.run {
            signatureView.loadFile(signature?.file, fileTracker)
            signatureView.setFileInfo(
                signature?.fileName,
                signature?.let { formatFileSize(it.size, requireContext()) }
            )
        }
    }

    /**
     * Despite its name, this fills stampView, using the same steps as showSignatureState.
     */
    override fun showPreviewStatus(signature: Signatures.Signature?) {
        screenState?.run {
            stampView.loadFile(signature?.file, fileTracker)
            stampView.setFileInfo(
                signature?.fileName,
                signature?.let { formatFileSize(it.size, requireContext()) }
            )
        }
    }

    override fun showSignatureBitmap(bitmap: Bitmap) {
        screenState?.previewImage?.setImageBitmap(bitmap)
    }

    override fun showProgress(isVisible: Boolean) {
        // While progress is visible, the preview image is removed from the layout and the content
        // layout fades in or out with the same flag.
        screenState?.previewImage?.isGone = isVisible
        screenState?.contentLayout?.setFadeVisible(isVisible)
    }

    override fun setLoading(isLoading: Boolean) {
        screenState?.loadingLayout?.setVisibleProgressBar(isLoading)
    }

    override fun setContentLoading(isLoading: Boolean) {
        screenState?.contentLayout?.setVisibleProgressBar(isLoading)
    }

    /**
     * Only a sheet that is still shown is dismissed, and the new one replaces the stored
     * reference; the OK button runs the given action.
     */
    override fun showConfirmDialog(message: Int, action: () -> Unit) {
        if (snackbar?.isShown == true) {
            snackbar?.dismiss()
        }
        snackbar = createErrorSheet(
            message = getString(message),
            buttonText = getString(R.string.label_ok_btn),
            buttonClickListener = { action() }
        )
    }

    override fun showDownloadedFile(file: File) {
        // Presenter and context are captured before launching, so the coroutine never calls
        // requireContext, which throws once the fragment is detached.
        val presenter = presenter
        val context = requireContext()
        // Width available for the preview: window width without the system bars' side insets
        val screenWidth = if (Build.VERSION.SDK_INT >= 30) {
            // API 30 and later read the current window metrics; a null activity yields 0.
            activity?.windowManager?.currentWindowMetrics?.screenWidth() ?: 0
        } else {
            // Before API 30 the width comes from the display width minus the side insets of the
            // system bars, for example 1080 - 0 - 126 = 954; rootWindowInsets is null until the
            // decor view is attached, which gives null here.
            val decorView = activity?.window?.decorView
            val insets = activity?.window?.decorView?.rootWindowInsets
            val screenWidth = if (decorView != null && insets != null) {
                WindowInsetsCompat.toWindowInsetsCompat(insets, decorView)
                    .getInsets(WindowInsetsCompat.Type.systemBars())
                    .let { resources.displayMetrics.widthPixels - it.left - it.right }
            } else null
            screenWidth
        }
        // When no width could be measured, 0 is passed on.
        val maxWidth = screenWidth ?: 0
        // Rendering runs in the presenter's scope, not a view-bound scope, so the bitmap arrives
        // through showSignatureBitmap.
        presenter.scope.launch {
            presenter.renderSignatureBitmap(
                context = context,
                file = file,
                maxWidth = maxWidth
            )
        }
    }

    /**
     * Subtracts the system bars' left and right insets from the window bounds, for example 2400 -
     * 0 - 144 = 2256 with a navigation bar on the right.
     */
    private fun WindowMetrics.screenWidth(): Int {
        val insets = windowInsets.getInsets(WindowInsets.Type.systemBars())
        return bounds.width() - insets.left - insets.right
    }

}
