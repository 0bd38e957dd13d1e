/*
 * Shows calendar days in a RecyclerView through BaseAdapter and binds each CalendarItem's
 * displayed and selected flags onto an ItemCalendarDayBinding cell. A tapped day goes through
 * onDayClick, which is built when clickHandler is set. The owner's handler runs first, then the
 * dayClickListener passed to the constructor.
 */
package app.calendar.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseAdapter
import app.filelist.BindingViewHolder
import app.adapter.ItemBindings
import com.qualeto.android.databinding.ItemCalendarDayBinding
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarItem
import java.util.Calendar

class CalendarDaysAdapter(
    private val dayClickListener: (CalendarItem) -> Unit
) : BaseAdapter() {
    /**
     * Stays null until clickHandler is assigned, and until then a tapped day calls nothing, not
     * even dayClickListener.
     */
    var onDayClick: ((CalendarItem, (CalendarItem) -> Unit) -> Unit)? = null

    /**
     * The owning adapter's own step for a tapped day (CalendarAdapter.onClick); it runs before
     * the screen's listener.
     */
    var clickHandler: ((CalendarItem) -> Unit)? = null
        set(value) {
            field = value
            // Assigning null still leaves onDayClick non-null, so later taps reach only the
            // listener that is passed in.
            onDayClick = { item, listener -> value?.invoke(item); listener(item) }
        }

    override fun isItemEnabled(position: Int, items: Any): Boolean {
        return !(items as List<CalendarItem>).get(position).enabled
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return DayViewHolder(parent)
    }

    override fun bindItem(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val dayViewHolder = holder as DayViewHolder
        val item = (items as List<CalendarItem>).get(position)
        with(dayViewHolder.binding) {
            // An item whose displayed flag is false shows both the cell and its text as disabled.
            root.isEnabled = item.displayed
            dayText.apply {
                isSelected = item.selected
                isEnabled = item.displayed
            }
            if (item.clickable) {
                root.isSelected = false
                dayText.text = ""
            } else {
                root.isSelected = item.selected
                dayText.text = item.calendar.get(Calendar.DAY_OF_MONTH).toString()
            }
            // The listener is set again on each bind, so a tap always passes the item from this
            // holder's latest bind.
            root.setOnClickListener { onDayClick?.invoke(item, dayClickListener) }
        }
    }

    inner class DayViewHolder(parent: ViewGroup) : BindingViewHolder<ItemCalendarDayBinding>(
        ItemBindings.inflate(parent, ItemCalendarDayBinding::inflate)
    )
}
