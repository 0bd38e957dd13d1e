/*
 * DiffUtil item callback that compares list items by title alone.
 */
package ui.diff

import androidx.recyclerview.widget.DiffUtil
import app.ui.items.TitledItem

class TitleDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Both checks compare only title, so items with equal titles count as the same and unchanged
     * even if other fields differ. Any item that is not a TitledItem throws ClassCastException.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as TitledItem).title == (newItem as TitledItem).title
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as TitledItem).title == (newItem as TitledItem).title
    }
}
