/*
 * Inflates the settings_divider layout into a TextWithRootBinding, in the form passed to
 * ItemBindings.inflate. The view is always inflated unattached and is added to the parent only
 * when the flag is true. The root must be a ConstraintLayout that holds a MaterialTextView with id
 * text. Otherwise the cast fails, or a NullPointerException naming the missing id is thrown.
 */
package app.calendar.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.flow.TextWithRootBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R

object HeaderBindingInflater {
    val INFLATER: (LayoutInflater, ViewGroup, Boolean) -> TextWithRootBinding = { layoutInflater, parent, add ->
        val rootView = layoutInflater.inflate(R.layout.settings_divider, parent, false)
        if (add) {
            parent.addView(rootView)
        }
        TextWithRootBinding(
            rootView as ConstraintLayout,
            ViewBindings.findChildViewById<MaterialTextView>(rootView, R.id.text)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        rootView.resources.getResourceName(R.id.text)
                    }"
                )
        )
    }
}
