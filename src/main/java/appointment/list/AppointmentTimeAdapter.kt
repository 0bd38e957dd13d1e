/*
 * Binds one row per Slot in the nested list that AppointmentDateAdapter builds for a day. Each row
 * shows the slot's time span and marks its container selected when the slot is booked. A tap on
 * the row is handed to the shared SelectExclusiveAction.
 */
package appointment.list

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.packageinfo.AppUtils.Companion.formatDate
import app.filelist.BindingViewHolder
import app.text.StringUtils
import booking.Slot
import app.adapter.ItemBindings
import com.qualeto.android.feature.ors.databinding.ItemAppointmentTimeBinding

/**
 * Nested list of one day's slots. A row's click marks its time selected and hands the slot to slotAdapter.
 */
class AppointmentTimeAdapter(
    val slotAdapter: SelectExclusiveAction,
) : AdapterDelegate<List<Slot>>() {

    override fun isForViewType(
        itemModel: List<Slot>,
        itemType: Int,
    ): Boolean {

        // Accepts every position, so every slot row uses this delegate.
        return true
    }

    override fun onBindViewHolder(
        itemModel: List<Slot>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        params: MutableList<Any>,
    ) {
        val items = itemModel
        val item = items[position]
        val timeHolder: TimeViewHolder = viewHolder as AppointmentTimeAdapter.TimeViewHolder
        var startAt = item.startAt
        val binding = timeHolder.binding
        val adapter = this@AppointmentTimeAdapter
        // The row shows "HH:mm–HH:mm", or only the start time when endAt is null.
        binding.timeText.text =
            item.endAt?.let { StringUtils.concat(startAt.formatDate("HH:mm"), "–", it.formatDate("HH:mm")) }
                ?: startAt.formatDate("HH:mm")
        // Booked slots draw their container in the selected state, and this is set again on every
        // bind.
        binding.container.isSelected = item.booked
        // The tapped time is marked selected before the slot is handed on (ClickDispatcher's slot case).
        timeHolder.itemView.setOnClickListener {
            binding.timeText.isSelected = true
            adapter.slotAdapter.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return TimeViewHolder(parent)
    }

    inner class TimeViewHolder(
        parent: ViewGroup,
    ) : BindingViewHolder<ItemAppointmentTimeBinding>(
        ItemBindings.inflate(parent, ItemAppointmentTimeBinding::inflate)
    )

}
