/*
 * A framed attachment row that inflates its layout into itself and takes its starting text and
 * extension from styled attributes. It can swap the text for a progress indicator while work runs.
 * The click callback goes to the inner container, and setVisibleProgress turns that container's
 * clickability off and back on with the progress state.
 */
package com.qualeto.core.ui.widget.attachment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.item.AttachmentBinding
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.ui.helpers.gone
import styles.AttachmentStyles

class AttachmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private val binding = AttachmentBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Index 0 of the styled array is read as the text and index 1 as the extension; the array
        // is recycled in finally even if a setter throws.
        val array = context.theme.obtainStyledAttributes(attrs, AttachmentStyles.attachmentView, 0, 0)
        try {
            setText(array.getString(0))
            setExtension(array.getString(1))
        } finally {
            array.recycle()
        }
    }

    fun setExtension(extension: String?) {
        binding.extension.showNonEmptyText(extension)
    }

    fun setOnClickListener(onClickListener: () -> Unit) {
        binding.container.setOnClickListener { onClickListener() }
    }

    fun setText(text: String?) {
        binding.text.showNonEmptyText(text)
    }

    /**
     * Taps are ignored while progress shows, because the container is made unclickable.
     */
    fun setVisibleProgress(value: Boolean) {
        if (value) {
            binding.text.gone()
            binding.progress.visibility = View.VISIBLE
            binding.container.isClickable = false
        } else {
            binding.text.visibility = View.VISIBLE
            binding.progress.gone()
            binding.container.isClickable = true
        }
    }

    companion object {
        const val NONE = 0
    }
}
