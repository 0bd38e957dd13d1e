package app.design

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.qualeto.android.R
import com.qualeto.android.databinding.ItemDesignBinding

/**
 * Inflates the card design row, optionally adds it to the parent, and wraps the root card and its
 * icon in a binding.
 */
class DesignItemInflater : Function3<LayoutInflater, ViewGroup, Boolean, ItemDesignBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): ItemDesignBinding {
    // Inflated with attachToRoot false; the view is added to the parent only when attachToParent
    // is true.
    val root = inflater.inflate(R.layout.item_design, parent, false)
        if (attachToParent) {
            parent.addView(root)
        }
        // A layout without the icon fails fast with a NullPointerException that names the missing
        // resource.
        val iconView = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.icon)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.icon))
        return ItemDesignBinding(root as CardView, iconView)
    }

    /**
     * DesignAdapter uses this one shared instance for every row.
     */
    companion object {
        val inflater = DesignItemInflater()
    }
}
