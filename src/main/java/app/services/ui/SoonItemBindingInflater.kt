/*
 * Inflates the force-update row and adds it to the parent only when attach is true. It then checks
 * that the row's text view exists before wrapping the ConstraintLayout root in a
 * SimpleRootBinding.
 */
package app.services.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.paging.ViewFinder
import app.flow.SimpleRootBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R

object SoonItemBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> SimpleRootBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attach: Boolean
    ): SimpleRootBinding {
        return inflater.inflate(R.layout.item_soon, parent, false).run {
            if (attach) parent.addView(this)
            // The text view is only checked, not kept in the binding. A missing view throws with
            // its resource name.
            if ((ViewFinder.findChildViewById(this, 2131364484) as MaterialTextView?) == null) {
                val resourceName = resources.getResourceName(2131364484)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            return SimpleRootBinding(this as ConstraintLayout)
        }
    }
}
