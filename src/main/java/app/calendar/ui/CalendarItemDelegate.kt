/*
 * Draws each CalendarItem as a header row made by HeaderBindingInflater, with the formatted date
 * followed by its year. The list is cast to List<*> and the holder to this delegate's ViewHolder,
 * so both must come from this delegate. Enabled state is read straight from the item's enabled
 * flag, and a non-CalendarItem entry fails the cast.
 */
package app.calendar.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.BaseAdapter
import app.filelist.BindingViewHolder
import app.flow.TextWithRootBinding
import app.packageinfo.AppUtils
import app.adapter.ItemBindings
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarItem
import java.util.Calendar

class CalendarItemDelegate : BaseAdapter() {

    inner class ViewHolder(binding: TextWithRootBinding) :
        BindingViewHolder<TextWithRootBinding>(binding) {
    }

    override fun isEnabled(position: Int, list: Any?): Boolean =
        ((list as List<*>)[position] as CalendarItem).enabled


    override fun bind(
        list: Any, position: Int, holder: RecyclerView.ViewHolder,
        payloads: List<Any?>
    ) {
        val items = list as List<*>
        val viewHolder = holder as ViewHolder
        val calendarItem = items[position] as CalendarItem
        // The text is AppUtils' capitalized date format for the item's calendar, then a space,
        // then Calendar.YEAR.
        viewHolder.binding.text.text = calendarItem.calendar.run {
            "${
                AppUtils.formatDateTimeCapitalized(
                    this, holder.itemView.context
                )
            } ${get(Calendar.YEAR)}"
        }
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(
            ItemBindings.inflate(
                parent,
                HeaderBindingInflater.INFLATER
            )
        )
}
