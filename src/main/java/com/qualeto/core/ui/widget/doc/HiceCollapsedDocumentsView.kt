/*
 * Inflates a layout, checks that three child views exist by id and keeps a binding to its root and
 * label, which callers then use to show a count with a plus sign and attach a click action.
 */
package com.qualeto.core.ui.widget.doc

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import binding.HiceCollapsedDocumentsBinding
import com.google.android.material.textview.MaterialTextView

class HiceCollapsedDocumentsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        const val ZERO = 0
    }

    @JvmField
    val binding: HiceCollapsedDocumentsBinding

    init {
        // With attachToRoot false and the view added by hand, view is the layout's own root, which
        // is later cast to ConstraintLayout.
        val view = LayoutInflater.from(context).inflate(2131558994, this, false)
        addView(view)
        // Bind the required child views; the last checked id is reported if one is missing
        var missingId = 2131361948
        var label: MaterialTextView? = null
        if (ViewBindings.findChildViewById<View>(view, 2131361948) != null) {
            missingId = 2131363025
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131363025) != null) {
                missingId = 2131364203
                label = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364203)
            }
        }
        // label stays null unless both earlier lookups succeeded, so this one check covers all
        // three views.
        if (label == null) {
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        binding = HiceCollapsedDocumentsBinding(view as ConstraintLayout, label)
    }

    fun setCollapsedCount(hiddenNum: Int) {
        // For example, 3 shows as "3+", and zero or negative values get no special handling.
        binding.label.text = hiddenNum.toString() + "+"
    }

    fun setOnClickListener(action: () -> Unit) {
        // The listener goes on the inflated root rather than on this frame and replaces any
        // earlier listener there.
        binding.root.setOnClickListener { action.invoke() }
    }
}
