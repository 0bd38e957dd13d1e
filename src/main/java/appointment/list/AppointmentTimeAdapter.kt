package appointment.list

import app.adapter.c_2
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.packageinfo.AppUtils.Companion.formatDate
import app.filelist.BindingViewHolder
import app.text.StringUtils
import booking.Slot
import questionnaire.ClickDispatcher
import com.google.android.gms.internal.measurement.Q2_2
import com.qualeto.android.feature.ors.databinding.ItemAppointmentTimeBinding

/**
 * Nested list of one day's slots. Row clicks go to ClickDispatcher with this adapter and mode 1.
 */
class AppointmentTimeAdapter(
    val slotAdapter: SelectExclusiveAction,
) : c_2() {

    override fun a(
        itemType: Int,
        itemModel: Any,
    ): Boolean {
        val slot = itemModel as List<*>

        return true
    }

    override fun b(
        itemModel: Any,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        params: List<Any?>?,
    ) {
        // The model is the full slot list, and position picks the row.
        val items = itemModel as List<Slot>
        val item = items[position]
        val timeHolder: TimeViewHolder = viewHolder as AppointmentTimeAdapter.TimeViewHolder
        var startAt = item.startAt
        val binding = timeHolder.binding
        val adapter = this@AppointmentTimeAdapter
        // Shows "HH:mm–HH:mm" when endAt exists, for example 09:00–09:30. Otherwise only the start
        // time.
        binding.timeText.text =
            item.endAt?.let { StringUtils.concat(startAt.formatDate("HH:mm"), "–", it.formatDate("HH:mm")) }
                ?: startAt.formatDate("HH:mm")
        // The selected look follows item.booked and is reset on every bind.
        binding.container.isSelected = item.booked
        timeHolder.itemView.setOnClickListener(
            ClickDispatcher(
                binding,
                adapter,
                item,
                1
            )
        )
    }

    override fun c(parent: ViewGroup): RecyclerView.ViewHolder {
        return TimeViewHolder(parent)
    }

    inner class TimeViewHolder(
        parent: ViewGroup,
    ) : BindingViewHolder<ItemAppointmentTimeBinding>(
        Q2_2.d(parent, ItemAppointmentTimeBinding::inflate)
    )

}
