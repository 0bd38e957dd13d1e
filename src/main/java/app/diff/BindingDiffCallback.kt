/*
 * Compares a mixed list of Binding entries and plain String items for DiffUtil.
 */
package app.diff

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.sbp.c2b.Binding

class BindingDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Bindings match by id, and any two Strings count as the same item whatever their text; a
        // Binding never matches a String.
        return (oldItem is Binding && newItem is Binding && oldItem.id == newItem.id) ||
                (oldItem is String && newItem is String)
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Any two Strings are equal in content, so a change in their text never triggers a rebind;
        // two Bindings must agree on all six listed fields.
        return (oldItem is Binding &&
                newItem is Binding &&
                oldItem.isEnabled == newItem.isEnabled &&
                oldItem.isProgress == newItem.isProgress &&
                oldItem.name == newItem.name &&
                oldItem.bound == newItem.bound &&
                oldItem.icon == newItem.icon &&
                oldItem.legalName == newItem.legalName) ||
                (oldItem is String && newItem is String)
    }
}
