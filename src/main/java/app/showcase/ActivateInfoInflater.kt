/*
 * Inflates the showcase activate-info layout and builds its binding by hand: the view is inflated
 * unattached, added to the parent only when asked, and then its required children are looked up in
 * a fixed order.
 */
package app.showcase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.flow.ItemShowcaseActivateInfoBinding
import app.paging.ViewFinder
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R

internal object ActivateInfoInflater : (LayoutInflater, ViewGroup, Boolean) -> ItemShowcaseActivateInfoBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): ItemShowcaseActivateInfoBinding {
        val view = inflater.inflate(R.layout.item_showcase_activate_info, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }
        // Each required child must exist; the id of the first missing one is reported
        var id = R.id.icon
        if (ViewFinder.findChildViewById<View>(view, id) != null) {
            id = R.id.description
            val description = ViewFinder.findChildViewById(view, id) as MaterialTextView?
            if (description != null) {
                id = R.id.title
                val title = ViewFinder.findChildViewById(view, id) as MaterialTextView?
                if (title != null) {
                    // The root is cast to ConstraintLayout, so the layout's root view must be one.
                    return ItemShowcaseActivateInfoBinding(view as ConstraintLayout, description, title)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
