/*
 * Shows one chat attachment, either as an image or video preview or as a document card with name
 * and size. setSource chooses the mode from the media type resolved for the file's path. Each mode
 * hides the other mode's views and swaps the container background. setOnRemoveClickListener
 * forwards clicks on the remove icon.
 */
package com.qualeto.core.ui.widget

import com.qualeto.android.R
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ChatAttachmentBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.data.db.entity.file.HiceFile
import com.qualeto.core.extension.MediaTypes
import app.ui.helpers.loadImage
import app.ui.helpers.setGone
import app.support.FileSizeFormatter
import java.io.File
import app.util.MediaTypeResolver
import app.paging.ViewFinder

class ChatAttachmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private val binding: ChatAttachmentBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.chat_attachment, this, false).also(
            ::addView
        )
        // The inflated root must be a ConstraintLayout. It fills both the root and the container
        // slots of the binding.
        val layout = view as ConstraintLayout
        val preview = ViewFinder.findChildViewById(view, R.id.iv_preview) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_preview)
            )
        val remove = ViewFinder.findChildViewById(view, R.id.iv_remove) as AppCompatImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.iv_remove)
            )
        val name = ViewFinder.findChildViewById(view, R.id.tv_name) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_name)
            )
        val size = ViewFinder.findChildViewById(view, R.id.tv_size) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_size)
            )
        binding = ChatAttachmentBinding(layout, layout, preview, remove, name, size)
    }

    fun setOnRemoveClickListener(listener: () -> Unit) {
        binding.remove.setOnClickListener { listener() }
    }

    /**
     * Switches to the document card: the preview is hidden, and the name and size are shown on the
     * document background.
     */
    private fun setDoc(hiceFile: HiceFile) {
        binding.preview.setGone()
        binding.container.setBackgroundResource(R.drawable.chat_attachment_doc_container)

        binding.name.visibility = VISIBLE
        binding.size.visibility = VISIBLE

        // Show the file name without its extension
        binding.name.text = hiceFile.name.run {
            // Everything from the last dot onward is dropped: "report.final.pdf" becomes
            // "report.final" and ".env" becomes an empty string. A name without a dot is kept as
            // it is, and a null name gives null text.
            if (this?.contains(".") == true) {
                substring(0, lastIndexOf("."))
            } else {
                this
            }
        }

        // A null size sets null text; otherwise FileSizeFormatter formats the byte count with the
        // context.
        binding.size.text = hiceFile.size?.run { FileSizeFormatter.formatByteSize(this, context) }
    }

    /**
     * Switches to the preview: name and size are hidden. With a null uri, the image view keeps
     * whatever it last showed.
     */
    private fun setMediaPreview(uri: Uri?) {
        binding.preview.visibility = VISIBLE
        binding.container.setBackgroundResource(R.drawable.chat_attachment_media_container)

        binding.name.setGone()
        binding.size.setGone()

        if (uri != null) {
            binding.preview.loadImage(uri)
        }
    }

    /**
     * A null path leaves the view unchanged. Otherwise the path becomes a file Uri, and the media
     * type is resolved for it up to twice.
     */
    fun setSource(hiceFile: HiceFile) {
        with(hiceFile) {
            path?.run {
                File(this).run(Uri::fromFile).run {
                    // A type containing the IMAGE or VIDEO value of MediaTypes gets a preview. Any
                    // other type, or a type that cannot be resolved, falls through to the document
                    // card.
                    if (MediaTypeResolver.resolveMediaType(context, this)?.type?.contains(MediaTypes.IMAGE.value) == true ||
                        MediaTypeResolver.resolveMediaType(context, this)?.type?.contains(MediaTypes.VIDEO.value) == true
                    ) {
                        setMediaPreview(this)
                    } else {
                        setDoc(hiceFile)
                    }
                }
            }
        }
    }
}
