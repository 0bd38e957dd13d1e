/*
 * Previews a chat attachment. When the content resolves to an image media type, it is shown in a
 * zoomable view loaded through Glide; otherwise the file's name, extension and size are shown
 * instead. The content URI is built from the file path through a FileProvider, falling back to the
 * argument's own uri. Loading into the zoom view waits until the view has a nonzero measured size,
 * using a one-shot layout listener. A second one-shot listener enables the share button after it
 * is measured, and a share click passes the URI to the presenter.
 */
package com.qualeto.android.ui.fragment.chat.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.FileProvider
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.chat.image.ImagePreviewPresenter
import com.qualeto.android.presentation.view.chat.image.ChatImageView
import com.qualeto.core.extension.MediaTypes
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.ZoomableImageView
import app.flow.FlowHolder
import app.ui.helpers.gone
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.shareFile
import app.support.FileSizeFormatter
import app.ui.nav.ImagePreviewFragmentArgs
import app.util.MediaTypeResolver
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment
import java.io.File

class ImagePreviewFragment : BaseFragment<ViewBinding>(), ChatImageView {

    /**
     * Injected by Moxy, which obtains the instance from providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: ImagePreviewPresenter

    val args: ImagePreviewFragmentArgs by navArgs()

    /**
     * Built with the navigation args and a dependency resolved from Koin.
     */
    @ProvidePresenter
    fun providePresenter(): ImagePreviewPresenter = ImagePreviewPresenter(args, get())

    /**
     * Nested lookups stop at the first missing view, and id names it in the exception. file_icon
     * and top_guideline are only checked for presence. The remaining views go into FlowHolder in
     * constructor order.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_image_preview, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.file_info_group
        val group = ViewBindings.findChildViewById<Group>(view, R.id.file_info_group)
        if (group != null) {
            id = R.id.file_icon
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.file_icon) != null) {
                id = R.id.fab_share
                val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, R.id.fab_share)
                if (fab != null) {
                    id = R.id.image
                    val zoomView = ViewBindings.findChildViewById<ZoomableImageView>(view, R.id.image)
                    if (zoomView != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, R.id.toolbar)
                        if (toolbar != null) {
                            id = R.id.top_guideline
                            if (ViewBindings.findChildViewById<Guideline>(view, R.id.top_guideline) != null) {
                                id = R.id.file_name
                                val nameText = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.file_name)
                                if (nameText != null) {
                                    id = R.id.file_extension
                                    val extensionText =
                                        ViewBindings.findChildViewById<MaterialTextView>(view, R.id.file_extension)
                                    if (extensionText != null) {
                                        id = R.id.file_size
                                        val sizeText =
                                            ViewBindings.findChildViewById<MaterialTextView>(view, R.id.file_size)
                                        if (sizeText != null) {
                                            return FlowHolder(
                                                view as ConstraintLayout,
                                                group,
                                                fab,
                                                zoomView,
                                                toolbar,
                                                nameText,
                                                extensionText,
                                                sizeText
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as FlowHolder?)?.run {
            toolbar.setPressLift()
            toolbar.setOnNavClickListener {
                presenter.onCloseClicked()
            }

            zoomView.setRippleWithAlpha()
            fab.setRippleWithAlpha(R.dimen.elevation_horizontal)

            // Access the passed file argument
            val file = args.file

            // Create a URI for the file
            val context = requireContext()
            // A file with a path is exposed through the provider's content URI; a null path leaves
            // uri null, so file.uri is used instead.
            var uri = file.path?.let { path ->
                FileProvider.getUriForFile(context, "com.qualeto.android.common.provider.HiceFileProvider", File(path))
            }

            if (uri == null) {
                uri = file.uri
            }

            // Ensure the URI is not null before proceeding
            uri?.let { permittedUri ->
                // Resolve the media type of the content behind the URI
                val mimeType = getContext()?.let { context -> MediaTypeResolver.resolveMediaType(context, permittedUri) }

                // A null mimeType, whether from a detached context or an unresolved type, falls
                // through to the file-info branch.
                if (mimeType != null && mimeType.type.contains(MediaTypes.IMAGE.value)) {
                    // Load the image using Glide
                    zoomView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                    zoomView.visibility = View.VISIBLE
                    group.gone()

                    // this here is the FlowHolder from run, which the listener later passes to
                    // BitmapTarget.
                    zoomView.viewTreeObserver.addOnGlobalLayoutListener(
                        ZoomImageLayoutListener(
                            zoomView,
                            this@ImagePreviewFragment,
                            permittedUri,
                            this
                        )
                    )
                    // Any zoom mode change closes the preview through the presenter.
                    zoomView.onModeChanged = {
                        presenter.onCloseClicked()
                    }
                } else {
                    zoomView.gone()
                    group.visibility = View.VISIBLE
                    // If there's no image, display text information about the file
                    nameText.text = args.file.name?.removeSuffix(".${args.file.extension}")
                    // A null size leaves the size text empty.
                    sizeText.text = args.file.size?.let {
                        FileSizeFormatter.formatByteSize(
                            it,
                            requireActivity()
                        )
                    }
                    extensionText.text = args.file.extension
                }

                // The share button is enabled only once it has been measured with a nonzero size.
                fab.viewTreeObserver.addOnGlobalLayoutListener(
                    ButtonLayoutListener(
                        fab,
                        fab
                    )
                )

                // Handle share button click
                fab.setOnClickListener {
                    presenter.onShareClicked(permittedUri)
                }
            }
        }
    }

    /**
     * Shares the given file with the wildcard MIME type; nothing happens if the fragment has no
     * context.
     */
    override fun showImagePreview(file: File) {
        getContext()?.shareFile("*/*", file)
    }

    /**
     * Receives the decoded bitmap from Glide and puts it into the holder's zoom view.
     */
    class BitmapTarget(
        private val holder: FlowHolder
    ) : CustomTarget<Bitmap>() {
        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
            holder.zoomView.setImageBitmap(bitmap)
        }

        /**
         * The target keeps no reference to the bitmap, so there is nothing to release.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            // no extra work needed on clear
        }
    }

    class ZoomImageLayoutListener(
        private val zoomView: ZoomableImageView,
        private val fragment: ImagePreviewFragment,
        private val uri: Uri,
        private val holder: FlowHolder
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Layout passes can run before the view has a size, so the load waits for positive
         * dimensions. The listener then removes itself so the image is requested only once.
         */
        override fun onGlobalLayout() {
            if (zoomView.measuredWidth > 0 && zoomView.measuredHeight > 0) {
                zoomView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // Load the image using Glide
                Glide.with(fragment.requireContext()).asBitmap().load(uri).into(BitmapTarget(holder))
            }
        }
    }

    /**
     * Waits for button to be measured with a nonzero size, then enables button1; the fragment
     * passes the same FAB for both.
     */
    class ButtonLayoutListener(
        private val button: FloatingActionButton,
        private val button1: FloatingActionButton
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (button.measuredWidth > 0 && button.measuredHeight > 0) {
                button.viewTreeObserver.removeOnGlobalLayoutListener(this)

                button1.isEnabled = true
            }
        }
    }
}
