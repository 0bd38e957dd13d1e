/*
 * Shows one attached file as a tile, laid out either as a document (name, size, extension) or as
 * media (image preview). setFile reads the file's status and picks a State. setDoc or setMedia
 * then fills the texts and calls applyState, which fades child views in or out and picks the
 * switcher icon. The current state, type and file are kept in fields. Click callbacks read the
 * state at click time. iconFor, setMultipleMode and the Error branch share the multipleMode flag.
 */
package com.qualeto.core.ui.widget.doc

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageSwitcher
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.android.data.db.entity.file.HiceFileStatus
import com.qualeto.core.R
import com.qualeto.core.extension.MediaTypes
import app.binding.item.DocumentBinding
import app.support.FileSizeFormatter
import app.util.MediaTypeResolver
import app.dispatch.MiscUtils
import app.ui.helpers.fadeInDefault
import app.ui.helpers.fadeOut
import app.ui.helpers.hide
import app.ui.helpers.loadContentUri
import widgets.ControlClickListener
import widgets.ImageViewFactory
import java.io.File

class HiceDocumentView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Built by hand in init from the inflated child views, and assigned before any other member
     * touches the views.
     */
    val binding: DocumentBinding

    private var file: HiceFile? = null
    private var previewEnabled: Boolean = false
    private var multipleMode: Boolean = false
    /**
     * Last icon passed to setIcon, which skips repeated values; null at first, so the first call
     * always applies. -1 means no icon.
     */
    private var iconRes: Int? = null
    /**
     * Read when a control click fires and by setMultipleMode, so it must match what applyState
     * last drew.
     */
    private var state: State = State.Empty
    private var type: Type? = null

    /**
     * Called by setMedia with file.copy() when small media has no local path and no status; the
     * default does nothing.
     */
    var onDownload: (HiceFile) -> Unit = {}

    init {
        // Inflated without attaching and then added, so the layout root becomes the only child of
        // this frame.
        val root = LayoutInflater.from(context).inflate(R.layout.view_document, this, false)
        addView(root)

        // Every child view is required; the first missing one is reported
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup throws with the resource name if the layout lacks that ID; the guideline's
        // result is discarded but it is still checked.
        val background = ViewBindings.findChildViewById<View>(root, R.id.background) ?: missingView(R.id.background)
        ViewBindings.findChildViewById<Guideline>(root, R.id.guideline) ?: missingView(R.id.guideline)
        val switcher = ViewBindings.findChildViewById<ImageSwitcher>(root, R.id.icon) ?: missingView(R.id.icon)
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.image) ?: missingView(R.id.image)
        val extension = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.extension) ?: missingView(R.id.extension)
        val hint = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.hint) ?: missingView(R.id.hint)
        val size = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.size) ?: missingView(R.id.size)
        val name = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.title) ?: missingView(R.id.title)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progress) ?: missingView(R.id.progress)

        binding = DocumentBinding(
            root as ConstraintLayout,
            background,
            switcher,
            imageView,
            extension,
            hint,
            size,
            name,
            progressBar
        )

        // Styleable indexes 0, 1 and 2 are read as the default title, the preview flag and whether
        // to show the add icon; recycle runs even if a read throws.
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.HiceDocumentView, 0, 0)
        val icon = try {
            val defaultTitle = attributes.getString(0)
            setDefaultTitle(defaultTitle)
            previewEnabled = attributes.getBoolean(1, false)
            attributes.getBoolean(2, false)
        } finally {
            attributes.recycle()
        }

        // Starting look before any file is set: only the title is shown.
        binding.name.visibility = View.VISIBLE
        binding.size.hide()
        binding.extension.hide()
        binding.progressBar.hide()
        binding.imageView.hide()

        // The factory has to be set before setIcon, because ImageSwitcher needs its child views to
        // show a drawable.
        binding.switcher.setFactory(ImageViewFactory(context))
        if (icon) setIcon(R.drawable.ic_add, true)
    }

    /**
     * A null file leaves all three texts null; the type is always Doc here.
     */
    private fun setDoc(state: State) {
        with(binding) {
            extension.text = file?.extension
            name.text = file?.name
            size.text = file?.size?.let { FileSizeFormatter.formatByteSize(it, context) }
        }

        applyState(state, type = Type.Doc)
    }

    private fun setMedia(state: State) {
        val name = file?.name
        val path = file?.path

        with(binding) {
            // Small media without a local copy is requested for download right away
            if (path == null && file?.size != null && file!!.size!! < 10_000_000L && file?.hiceFileStatus == null) {
                imageView.setBackgroundColor(context.getColor(R.color.communication_message_download))
                file?.let { onDownload(it.copy()) }
            } else {
                imageView.loadContentUri(file?.path, file?.path, file?.uri)
            }

            // Keeps everything after the first dot: "photo.jpg" gives "jpg" and "a.tar.gz" gives
            // "tar.gz". A name without a dot gives indexOf -1 + 1 = 0, so the whole name.
            extension.text = name?.substring(name.indexOf(".") + 1, name.length)
            size.text = file?.size?.let { FileSizeFormatter.formatByteSize(it, context) }
        }

        applyState(state, type = Type.Media)
    }

    /**
     * Stores both values first, so the Error branch's delayed callback and later clicks see this
     * state; the type may be null, and then the per-type branches do nothing.
     */
    fun applyState(newState: State, type: Type?) {
        state = newState
        this.type = type
        with(binding) {
            imageView.foreground = null

            when (state) {
                State.Empty -> {
                    setProgressBackground(android.R.color.transparent)
                    name.fadeInDefault()
                    setIcon(R.drawable.ic_add, true)

                    size.fadeOut()
                    extension.fadeOut()
                    progressBar.fadeOut()
                    imageView.fadeOut()
                    hint.fadeOut()
                    background.setBackgroundResource(R.drawable.right_up)
                }
                // Loading and Selected both show the animated loader; only Loading shows the
                // progress bar, and only Loading shows size and extension for media.
                State.Loading -> {
                    setProgressBackground(android.R.color.transparent)
                    setIcon(R.drawable.ic_animated_loader, true)

                    switcher.fadeInDefault()
                    progressBar.fadeInDefault()
                    hint.fadeOut()
                    background.setBackgroundResource(R.drawable.right_up)
                    when (type) {
                        Type.Doc -> {
                            name.fadeInDefault()
                            size.fadeInDefault()
                            extension.fadeInDefault()
                            imageView.fadeOut()
                        }
                        Type.Media -> {
                            name.fadeOut()
                            size.fadeInDefault()
                            extension.fadeInDefault()
                            imageView.fadeInDefault()
                        }
                        else -> {}
                    }

                }
                State.Selected -> {
                    setProgressBackground(android.R.color.transparent)
                    setIcon(R.drawable.ic_animated_loader, true)

                    hint.fadeOut()
                    progressBar.fadeOut()
                    background.setBackgroundResource(R.drawable.right_up)
                    when (type) {
                        Type.Doc -> {
                            name.fadeInDefault()
                            size.fadeInDefault()
                            extension.fadeInDefault()
                            imageView.fadeOut()
                        }
                        Type.Media -> {
                            name.fadeOut()
                            size.fadeOut()
                            extension.fadeOut()
                            imageView.fadeInDefault()
                        }
                        else -> {}
                    }
                }
                State.Preview -> {
                    setProgressBackground(android.R.color.transparent)
                    hint.fadeOut()

                    background.setBackgroundResource(R.drawable.right_up)
                    // Media icon: a local path or a size under 10_000_000 gives the play icon for
                    // video and no icon (-1) otherwise; a 20_000_000-byte file without a path gets
                    // the download icon instead.
                    if (type == Type.Media) {
                        if (isImage()) background.setBackgroundResource(R.drawable.static_document_preview_bg)

                        name.fadeOut()
                        val icon =
                            if (file?.path != null || (file?.size != null && file!!.size!! < 10_000_000L)) {
                                if (isVideo()) R.drawable.ic_play else -1
                            } else R.drawable.ic_download
                        setIcon(icon, true)

                        size.fadeOut()
                        extension.fadeOut()
                        progressBar.fadeOut()
                        imageView.fadeInDefault()
                    } else if (type == Type.Doc) {
                        background.setBackgroundResource(R.drawable.right_up)

                        name.fadeInDefault()
                        val icon = if (file?.path != null) R.drawable.ic_east else R.drawable.ic_download
                        setIcon(icon, true)

                        size.fadeInDefault()
                        extension.fadeInDefault()
                        progressBar.fadeOut()
                        imageView.fadeOut()
                    }
                }
                State.Downloaded -> {
                    setProgressBackground(android.R.color.transparent)
                    hint.fadeOut()
                    background.setBackgroundResource(R.drawable.right_up)

                    if (type == Type.Media) {
                        name.fadeOut()
                        val icon = if (isVideo()) R.drawable.ic_play else -1
                        setIcon(icon, true)

                        size.fadeOut()
                        extension.fadeOut()
                        progressBar.fadeOut()
                        imageView.fadeInDefault()
                    } else if (type == Type.Doc) {
                        name.fadeInDefault()
                        setIcon(R.drawable.ic_east, true)
                        size.fadeInDefault()
                        extension.fadeInDefault()
                        progressBar.fadeOut()
                        imageView.fadeOut()
                    }
                }
                // Unlike the other states, this one leaves the progress bar background as it was.
                State.NotDownloaded -> {
                    hint.fadeOut()
                    background.setBackgroundResource(R.drawable.right_up)

                    if (type == Type.Media) {
                        name.fadeOut()
                        setIcon(R.drawable.ic_download, true)
                        size.fadeInDefault()
                        extension.fadeInDefault()
                        progressBar.fadeOut()
                        imageView.fadeInDefault()
                    } else if (type == Type.Doc) {
                        name.fadeInDefault()
                        setIcon(R.drawable.ic_download, true)
                        size.fadeInDefault()
                        extension.fadeInDefault()
                        progressBar.fadeOut()
                        imageView.fadeOut()
                    }
                }
                // The sync icon is set without animation and the switcher is disabled. When the
                // progress bar's fade-out ends, it is enabled again and the icon from iconFor is
                // animated in.
                State.Error -> {
                    setProgressBackground(R.color.communication_message_upload)
                    setIcon(R.drawable.ic_sync, false)
                    switcher.isEnabled = false

                    progressBar.fadeOut(onEnd = {
                        switcher.isEnabled = true
                        setIcon(iconFor(type), true)
                    })
                    if (type == Type.Media) {
                        name.fadeOut()
                        size.fadeOut()
                        extension.fadeOut()
                        imageView.fadeInDefault()
                    } else if (type == Type.Doc) {
                        name.fadeInDefault()
                        size.fadeInDefault()
                        extension.fadeOut()
                        imageView.fadeOut()
                    }
                }
            }
        }
    }

    /**
     * Returns early on an equal icon, so calling it again does not restart the switch animation.
     * enable only chooses whether the change slides in and out.
     */
    fun setIcon(icon: Int, enable: Boolean) {
        if (iconRes == icon) return
        iconRes = icon

        with(binding) {
            if (enable) {
                switcher.inAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_in_fading_right)
                switcher.outAnimation =
                    AnimationUtils.loadAnimation(context, R.anim.slide_out_fading_right)
            } else {
                switcher.inAnimation = null
                switcher.outAnimation = null
            }

            if (icon != -1) {
                switcher.setImageDrawable(root.context.getDrawable(icon))
            } else switcher.setImageDrawable(null)
        }
    }

    /**
     * The switcher lambda reads state when clicked, not when registered, so it always reports the
     * latest applied state.
     */
    fun setOnControlClickListener(listener: (State, HiceDocumentView) -> Unit) {
        with(binding) {
            switcher.setOnClickListener {
                listener(state, this@HiceDocumentView)
            }
            root.setOnClickListener(
                ControlClickListener(
                    this@HiceDocumentView,
                    this,
                    listener
                )
            )
        }
    }

    /**
     * color is a color resource ID, resolved through context.getColor.
     */
    fun setProgressBackground(color: Int) {
        binding.progressBar.setBackgroundColor(context.getColor(color))
    }

    /**
     * value is a fraction: 0.42 sets progress 42. The bar is shown only strictly between 0 and 1,
     * so it is hidden at 0 and at 1. The value is also written back to the file.
     */
    fun setProgress(value: Float) = with(binding) {
        progressBar.progress = (value * 100).toInt()
        progressBar.visibility = if (value > 0F && value < 1F) View.VISIBLE else View.GONE
        file?.progress = value
    }

    /**
     * Only the Error state shows an icon from iconFor, so only then is the icon redrawn.
     */
    fun setMultipleMode(enable: Boolean) {
        multipleMode = enable
        if (state == State.Error) setIcon(iconFor(type), true)
    }

    /**
     * Changes the held file object in place and then redraws. With no file, the status is dropped.
     */
    fun setStatus(status: HiceFileStatus) {
        this.file?.hiceFileStatus = status
        setFile(file)
    }

    /**
     * Each status maps to a State, and media or document is chosen by isVideo/isImage on the new
     * file.
     */
    fun setFile(file: HiceFile?) {
        this.file = file
        val isMedia = isVideo() || isImage()

        when (file?.hiceFileStatus) {
            null -> {
                if (isMedia) setMedia(State.NotDownloaded) else setDoc(State.NotDownloaded)
            }
            HiceFileStatus.UPLOADING -> {
                if (isMedia) setMedia(State.Selected) else setDoc(State.Selected)
                // Restores the saved upload progress after the layout is drawn.
                file?.progress?.let { setProgress(it) }
            }
            HiceFileStatus.UPLOADED -> {
                // A status that claims a local copy is trusted only if the path exists on disk.
                // Otherwise the status is set to null on the caller's object, which also lets
                // setMedia request a download for small media.
                if (file?.path?.let { File(it).exists() } != true) {
                    file?.hiceFileStatus = null
                    if (isMedia) setMedia(State.NotDownloaded) else setDoc(State.NotDownloaded)
                } else {
                    // Finished uploads show Preview only when the preview attribute is set,
                    // otherwise Selected.
                    if (isMedia) setMedia(if (previewEnabled) State.Preview else State.Selected) else setDoc(
                        if (previewEnabled) State.Preview else State.Selected
                    )
                }
            }
            HiceFileStatus.DOWNLOADING -> {
                if (isMedia) setMedia(State.Loading) else setDoc(State.Loading)
            }
            HiceFileStatus.DOWNLOADED -> {
                if (file?.path?.let { File(it).exists() } != true) {
                    file?.hiceFileStatus = null
                    if (isMedia) setMedia(State.NotDownloaded) else setDoc(State.NotDownloaded)
                } else {
                    // Finished downloads always show Preview, whatever previewEnabled is.
                    if (isMedia) setMedia(State.Preview) else setDoc(State.Preview)
                }
            }
            HiceFileStatus.UPLOADING_FAILED, HiceFileStatus.DOWNLOADING_FAILED -> {
                if (isMedia) setMedia(State.Error) else setDoc(State.Error)
            }
            else -> Unit
        }
    }

    /**
     * These setters only store values and do not redraw; call applyState or setFile to refresh the
     * views.
     */
    fun setCurrentState(state: State) { this.state = state }
    fun getCurrentState() = this.state

    fun setCurrentType(type: Type?) { this.type = type }
    fun getCurrentType() = this.type

    fun getHiceFile() = file
    fun setHiceFile(value: HiceFile?) { file = value }

    fun setDefaultTitle(value: String?) { binding.name.text = value }

    /**
     * True if the media type resolved from the local path starts with the video prefix, or the
     * extension is a key in videoMimeTypes, either as written or lowercased (so "MP4" can match
     * "mp4").
     */
    fun isVideo(): Boolean {
        val mediaType = MediaTypeResolver.resolveMediaType(context, file?.path?.let { Uri.fromFile(File(it)) })
        return mediaType?.type?.startsWith(MediaTypes.VIDEO.value) == true || MiscUtils.videoMimeTypes()
            .containsKey(file?.extension) || MiscUtils.videoMimeTypes()
            .containsKey(file?.extension?.lowercase())
    }

    /**
     * Same three checks as isVideo, against the image prefix and imageMimeTypes.
     */
    fun isImage(): Boolean {
        val mediaType = MediaTypeResolver.resolveMediaType(context, file?.path?.let { Uri.fromFile(File(it)) })
        return mediaType?.type?.startsWith(MediaTypes.IMAGE.value) == true || MiscUtils.imageMimeTypes()
            .containsKey(file?.extension) || MiscUtils.imageMimeTypes()
            .containsKey(file?.extension?.lowercase())
    }

    /**
     * In multiple mode with a failed upload, documents get ic_east and media get no icon (-1);
     * every other case gets ic_close.
     */
    fun iconFor(type: Type?) = if (multipleMode && file?.hiceFileStatus == HiceFileStatus.UPLOADING_FAILED) {
        if (type == Type.Doc) R.drawable.ic_east else -1
    } else R.drawable.ic_close
}
