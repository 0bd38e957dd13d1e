/*
 * Builds an ItemWillPayBinding for an accounting entry row. It inflates the row layout unattached,
 * adds it to the parent only when asked, then resolves each required child view by ID. A missing
 * view throws NullPointerException naming its resource, and a root that is not a ConstraintLayout
 * fails the cast.
 */
package app.accounting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.flow.ItemWillPayBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R

/**
 * AccountingServiceDelegate passes this object to ItemBindings.inflate as its inflater function.
 */
object WillPayBindingInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemWillPayBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemWillPayBinding {
        val root = inflater.inflate(2131558892, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        // The icon must be present in the layout but is not kept in the binding.
        ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.icon) ?: throw NullPointerException(
            "Missing required view with ID: ${root.resources.getResourceName(R.id.icon)}"
        )
        // Of the five views checked, only line, date, purpose and amount are kept, and these are
        // the fields AccountingServiceDelegate reads.
        return ItemWillPayBinding(
            root = root as ConstraintLayout,
            line = ViewBindings.findChildViewById<View>(root, R.id.line) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.line)}"
            ),
            date = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.date) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.date)}"
            ),
            purpose = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.purpose) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.purpose)}"
            ),
            amount = ViewBindings.findChildViewById<MaterialTextView>(root, R.id.amount) ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.amount)}"
            )
        )
    }
}
