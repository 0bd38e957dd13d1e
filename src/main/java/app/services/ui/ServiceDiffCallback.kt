package app.services.ui

import androidx.recyclerview.widget.DiffUtil
import com.qualeto.android.domain.entity.services.Service

class ServiceDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * Both items must be Service, or the cast throws. Two entries match by type alone.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as Service).type == (newItem as Service).type
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        oldItem as Service
        newItem as Service
        // These four fields are compared, then the whole item, so changes elsewhere are noticed too.
        return oldItem.enabled == newItem.enabled &&
            oldItem.role == newItem.role &&
            oldItem.description == newItem.description &&
            oldItem.title == newItem.title &&
            oldItem == newItem
    }
}
