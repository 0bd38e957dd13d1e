/*
 * Inflates status_page into this FrameLayout and binds its title and description text views. The
 * title and description properties read and write those views directly; the setter functions are
 * call forms of them. During construction, the title and description attributes from the XML are
 * copied into the views when present.
 */
package com.qualeto.core.ui.view

import com.qualeto.android.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import binding.StatusPageBinding
import com.google.android.material.textview.MaterialTextView
import styles.AttachmentStyles
import app.paging.ViewFinder

class StatusPageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : FrameLayout(context, attrs, 0, 0) {

    private val binding: StatusPageBinding

    /**
     * The getter reads the view at call time, so it is only usable after the init block below has
     * assigned binding.
     */
    var title: CharSequence
        get() = binding.title.text
        set(title) {
            binding.title.text = title
        }

    var description: CharSequence
        get() = binding.description.text
        set(description) {
            binding.description.text = description
        }

    /**
     * Exposes the description view itself, so callers can change more than its text.
     */
    val tvDescription: TextView
        get() = binding.description

    // Call forms of the two setters above, as most callers use them
    fun setTitle(title: String) {
        this.title = title
    }

    fun setDescription(description: String) {
        this.description = description
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.status_page, this, false).also(
            ::addView
        )
        // Both guideline lookups discard their results; they only check that the views exist.
        ViewFinder.findChildViewById(view, R.id.guideline_top) as Guideline?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.guideline_top)
            )
        ViewFinder.findChildViewById(view, R.id.guideline_bottom) as Guideline?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.guideline_bottom)
            )
        val descriptionView = ViewFinder.findChildViewById(view, R.id.tv_description) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_description)
            )
        val titleView = ViewFinder.findChildViewById(view, R.id.tv_title) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tv_title)
            )
        // The inflated root must be a ConstraintLayout, or a ClassCastException is thrown.
        binding = StatusPageBinding(view as ConstraintLayout, descriptionView, titleView)

        // With no default style attribute or resource, values come only from the XML attributes
        // and the theme.
        val array = context.theme.obtainStyledAttributes(attrs, AttachmentStyles.STATUS_PAGE, 0, 0)
        // Index 1 of STATUS_PAGE holds the title and index 0 the description. getText returns null
        // when an attribute is unset, and then the layout's own text is kept.
        array.getText(1)?.run(titleView::setText)
        array.getText(0)?.run(descriptionView::setText)
        // Returns the TypedArray to the system; the array must not be read after this call.
        array.recycle()
    }
}
