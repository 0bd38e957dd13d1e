package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.core.ui.R
import com.qualeto.core.ui.widget.events.EventView

/**
 * EventsView's list: one EventView per event, told its position and the list size before the
 * event so it picks the single or the list layout. A tap on a row reports that row's event.
 */
class BankView(private val onClick: (Event) -> Unit) : ListAdapter<Event, BankView.EventHolder>(EventDiff) {

    /** Display switches EventsView sets before submitting a list. */
    class Settings {
        var showCloseButton: Boolean = false
    }

    val settings = Settings()

    class EventHolder(val view: EventView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder =
        EventHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_event_view, parent, false) as EventView)

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        val event = getItem(position)
        holder.view.position = position
        holder.view.size = itemCount
        holder.view.event = event
        // Bound, the row's texts fade in (they wait INVISIBLE until then; the first commit's DispatchAction runs it).
        holder.view.fadeInViews()
        holder.view.setOnClickListener { onClick(event) }
    }

    private object EventDiff : DiffUtil.ItemCallback<Event>() {
        override fun areItemsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem == newItem

        override fun areContentsTheSame(oldItem: Event, newItem: Event): Boolean = oldItem == newItem
    }
}
