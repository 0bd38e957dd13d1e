/*
 * A custom FrameLayout that shows one attachment slot: a document thumbnail, a title, optional
 * attach text and subtitle, and icons and Lottie animations for adding, closing, checking and
 * saving. The constructor inflates the layout, gathers its children into two binding objects and
 * reads a default title from styled attributes. Callers then drive the slot through bindState for
 * the label, loadImage for the thumbnail, and setLoading and updateIndicators for busy and saved
 * states. Taps are routed to four replaceable listener properties.
 */
package com.qualeto.core.ui.view

import com.qualeto.android.R
import androidx.viewbinding.ViewBindings
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textview.MaterialTextView
import databinding.EventsProvider
import factory.MessageRepository
import app.ui.helpers.setVisibleOrGone
import app.session.SessionData
import coil.request.ImageRequest
import styles.AttachmentStyles
import app.ui.AsyncFileLoaderListener

class AsyncFileLoaderView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs, 0, 0) {

    private val binding: EventsProvider
    private val titleBinding: MessageRepository
    /**
     * The listeners set in init read each click lambda at tap time, so assigning a new lambda
     * later takes effect without rebinding.
     */
    var rootClickListener: () -> Unit = {}
    var onCloseClickListener: () -> Unit = {}
    var onRetryClickListener: () -> Unit = {}
    var onOperationClickListener: () -> Unit = {}
    /**
     * Title restored when no label is bound; the setter also writes the value into the title view
     * through titleBinding.
     */
    private var defaultTitle: CharSequence = ""
        set(value) {
            field = value
            titleBinding.title.text = value
        }

    val ivDoc: ImageView
        get() {
            return binding.ivDoc
        }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_async_file_loader, this, false)
        addView(view)

        // Finds a required child of the inflated layout or fails with the missing view's resource name.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clRoot = requireChild<ConstraintLayout>(R.id.clRoot)
        val ivDoc = requireChild<ImageView>(R.id.ivDoc)
        val ivCheck = requireChild<ImageView>(R.id.ivCheck)
        val ivAdd = requireChild<ImageView>(R.id.ivAdd)
        val ivClose = requireChild<ImageView>(R.id.ivClose)
        val ivSaved = requireChild<ImageView>(R.id.ivSaved)
        val lvProgressBarSave = requireChild<LottieAnimationView>(R.id.lvProgressBarSave)
        val lvProgressBar = requireChild<LottieAnimationView>(R.id.lvProgressBar)
        val tvTitle = requireChild<MaterialTextView>(R.id.tvTitle)
        val tvAttachDocument = requireChild<MaterialTextView>(R.id.tvAttachDocument)
        val tvSubTitle = requireChild<MaterialTextView>(R.id.tvSubTitle)

        // The inflated root must be a ConstraintLayout, otherwise this cast throws.
        binding = EventsProvider(
            view as ConstraintLayout,
            clRoot,
            ivDoc,
            ivCheck,
            ivAdd,
            ivClose,
            ivSaved,
            lvProgressBarSave,
            lvProgressBar,
            tvTitle,
            tvAttachDocument,
            tvSubTitle
        )
        // titleBinding has to exist before defaultTitle is assigned below, because that setter
        // writes through it.
        titleBinding = MessageRepository(tvTitle)

        context.theme.obtainStyledAttributes(attrs, AttachmentStyles.asyncFileLoaderView, 0, 0).run {
            // Attribute index 0 is read as the title; when it is missing, the from_device string
            // is used.
            defaultTitle =  getString(0) ?: context.getString(R.string.from_device)
            recycle()
        }

        binding.clRoot.setOnClickListener { rootClickListener() }
        binding.ivClose.setOnClickListener { onCloseClickListener() }
        binding.ivCheck.setOnClickListener { onRetryClickListener() }
        binding.ivSaved.setOnClickListener { onOperationClickListener() }
    }

    /**
     * Without a file id, the slot shows the add icon padded by size_25 on every side and makes no
     * request. Otherwise it clears that padding and requests the image into ivDoc, with
     * AsyncFileLoaderListener receiving this view.
     */
    fun loadImage(fileId: String?, session: SessionData) {
        val ivDoc = ivDoc

        if (fileId.isNullOrEmpty()) {
            // setLoading(false, false) makes ivDoc visible and hides the check and the save
            // animation, so the add icon can be seen.
            setLoading(false, false)
            ivDoc.setImageDrawable(ivDoc.resources.getDrawable(R.drawable.ic_add, null))
            ivDoc.resources.getDimensionPixelSize(R.dimen.size_25).let { padding ->
                ivDoc.setPadding(
                    padding,
                    padding,
                    padding,
                    padding
                )
            }
            return
        }

        ivDoc.setPadding(0, 0, 0, 0)
        val url = "${session.token}api/v1.38/files/download?file_id=$fileId"
        val credential = session.details

        val request = ImageRequest.Builder(ivDoc.context)
            .data(url)
            .target(ivDoc)
            .listener(AsyncFileLoaderListener(this))
            .build()

        credential.enqueue(request)
    }

    /**
     * A null label means an empty slot: the add icon shows, the close icon hides, the root becomes
     * clickable and the title resets to defaultTitle. A label reverses all three and replaces the
     * title only when it differs. A null documentText hides the attach text and leaves its old
     * text in place.
     */
    fun bindState(label: String?, documentText: String?) {
        setEnabledItem(true)

        binding.ivClose.setVisibleOrGone(label != null)
        binding.ivAdd.setVisibleOrGone(label == null)
        binding.clRoot.apply {
            isClickable = label == null

            if (label == null) {
                binding.tvTitle.text = defaultTitle
            } else {
                if (binding.tvTitle.text != label) {
                    binding.tvTitle.text = label
                }
            }
        }

        binding.tvAttachDocument.apply {
            setVisibleOrGone(documentText != null)
            documentText?.let {
                text = it
            }
        }
    }

    /**
     * While busy or saved, ivDoc is INVISIBLE rather than GONE, so it keeps its space. With
     * loading=true the check hides and the save animation plays; with loading=false and saved=true
     * the check shows and the animation is cancelled.
     */
    fun setLoading(loading: Boolean, saved: Boolean) {
        binding.run {
            if (!loading && !saved) {
                ivDoc.visibility = View.VISIBLE
            } else {
                ivDoc.visibility = View.INVISIBLE
            }

            val showIvCheck = !loading && saved

            ivCheck.setVisibleOrGone(showIvCheck)
            lvProgressBarSave.setVisibleOrGone(loading)

            if (loading) {
                lvProgressBarSave.playAnimation()
            } else {
                lvProgressBarSave.cancelAnimation()
            }
        }
    }

    /**
     * Drives the second indicator set: the close icon appears only when the slot is idle, unsaved
     * and has a non-empty title other than defaultTitle; ivSaved shows when saved and idle;
     * lvProgressBar plays only while loading.
     */
    fun updateIndicators(loading: Boolean, saved: Boolean) {
        binding.run {
            ivClose.setVisibleOrGone(!loading && !saved && tvTitle.text != null && tvTitle.text.isNotEmpty() && tvTitle.text != defaultTitle)
            ivAdd.setVisibleOrGone(!loading && !saved && tvTitle.text.isNullOrEmpty() || tvTitle.text == defaultTitle)
            ivSaved.setVisibleOrGone(!loading && saved)
            lvProgressBar.setVisibleOrGone(loading)
            if (loading) {
                lvProgressBar.playAnimation()
            } else {
                lvProgressBar.cancelAnimation()
            }
        }
    }

    /**
     * Only the title, the attach text and the thumbnail are toggled; the subtitle, the root and
     * the icons keep their enabled state.
     */
    fun setEnabledItem(isEnabled: Boolean) {
        binding.run {
            tvTitle.isEnabled = isEnabled
            tvAttachDocument.isEnabled = isEnabled
            ivDoc.isEnabled = isEnabled
        }
    }

    fun setSubTitle(res: Int) {
        binding.tvSubTitle.setText(res)
    }
}
