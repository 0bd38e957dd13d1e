/*
 * Treats banks as the same row when their ids match, and as unchanged when name and icon are
 * equal.
 */
package app.sbp.banks

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.sbp.me2me.Me2MeBank

class Me2MeBankDiffCallback : DiffUtil.ItemCallback<Me2MeBank>() {
    override fun areItemsTheSame(oldItem: Me2MeBank, newItem: Me2MeBank): Boolean {
        // All null-id entries, which are add-bank rows, match one another.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Me2MeBank, newItem: Me2MeBank): Boolean =
        oldItem.name == newItem.name && oldItem.icon == newItem.icon
}
