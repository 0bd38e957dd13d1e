/*
 * Binds each DaySlot of a list as an expandable day card, showing either a time summary or a
 * nested list of that day's slots. For each bind it computes header padding flags, applies the
 * selection colours and texts through the companion helpers, and wires the click handling. A day
 * with exactly one slot becomes a tap target that picks that slot directly. Any other day gets a
 * fresh nested ListDelegationAdapter of AppointmentTimeAdapter rows and an ExpandClickListener.
 * The binding and nested adapter of each position are kept in the two SparseArrays, and touch
 * events go through PressAndDragListener in mode 0, which reports presses back through
 * onDateClicked.
 */
package appointment.list

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.text.format.DateUtils
import android.util.SparseArray
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.packageinfo.AppUtils.Companion.formatDate
import app.filelist.BindingViewHolder
import app.time.formatTime
import app.ui.helpers.gone
import app.ui.helpers.toggleRotation
import app.text.StringUtils
import booking.Slot
import app.adapter.ItemBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.ors.R
import com.qualeto.android.feature.ors.databinding.ItemAppointmentDateBinding
import dayslots.DaySlot
import java.util.Calendar
import java.util.Date

class AppointmentDateAdapter(
    // The screen's callbacks (AppointmentDateFragment): a day opened (its position), a slot chosen,
    // a day pressed or let go (its position; the list's sticky dates are drawn again).
    val onDateSelected: (Int) -> Unit,
    val onSlotSelected: (Slot) -> Unit,
    val onDateClicked: (Int) -> Unit,
) : AdapterDelegate<List<DaySlot>>() {
    /**
     * Holds the nested slot adapter of each day position, keyed by absoluteAdapterPosition. It is
     * filled only for days that do not have exactly one slot, and each rebind of a position
     * replaces its entry.
     */
    val nestedAdapters = SparseArray<ListDelegationAdapter<List<Slot>>>()

    /**
     * Holds the row binding last bound at each absoluteAdapterPosition. It is written on every
     * bind.
     */
    val bindings = SparseArray<ItemAppointmentDateBinding>()

    override fun isForViewType(
        itemModel: List<DaySlot>,
        itemType: Int,
    ): Boolean {

        // Accepts every position, so each row of the list is drawn as a day card by this delegate.
        return true
    }

    override fun onBindViewHolder(
        itemModel: List<DaySlot>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        params: MutableList<Any>,
    ) {
        val items = itemModel
        // первый элемент списка
        if (position == 0) {
            items[position].expanded = true
        }
        // следующий элемент отмечается, если с него начинается новый месяц
        if ((position + 1) < items.size) {

            val nextSlot = items[position + 1]
            val currentSlot = items[position]

            // A new Calendar is used for each date, so the two month reads cannot share state.
            // Both use the default time zone.
            var calendar = Calendar.getInstance()

            calendar.timeInMillis = currentSlot.date.time
            val currentMonth = calendar[Calendar.MONTH]

            calendar = Calendar.getInstance()
            calendar.timeInMillis = nextSlot.date.time
            val nextMonth = calendar[Calendar.MONTH]

            nextSlot.expanded = currentMonth != nextMonth
        }

        val dateHolder = viewHolder as DateViewHolder
        val daySlot = items[position]
        val bookingTimes = daySlot.slots

        val binding = dateHolder.binding
        // Flagged days get a larger top padding taken from a dimension resource. The other three
        // sides keep their current values.
        if (daySlot.expanded == true) {
            binding.root.setPadding(
                binding.root.paddingLeft,
                binding.container.resources.getDimensionPixelOffset(2131165269),
                binding.root.paddingRight,
                binding.root.paddingBottom,
            )
        }
        val cardView = binding.container
        val expandable = binding.expandable
        val timeText = binding.timeText
        val dateText = binding.dayLabel
        val arrow = binding.arrow
        // The card's open or closed state and the arrow's rotation both follow isExpand().
        expandable.setExpanded(daySlot.isExpand())
        bindings.put(dateHolder.absoluteAdapterPosition, binding)
        // A day containing a selected slot is drawn with the selected background, colour and up
        // arrow.
        val first = daySlot.hasSelectedSlot()
        applySelection(first, cardView, dateText, timeText, arrow)
        arrow.toggleRotation(daySlot.isExpand(), false)

        bindTimes(daySlot, timeText, dateText, arrow)

        // The PressAndDragListener set below returns true for every touch, so the click listeners
        // set here run only through its performClick on ACTION_UP.
        if (bookingTimes.size == 1) {
            // The one slot is chosen as a slot of an open day's list is.
            dateHolder.itemView.setOnClickListener { SelectExclusiveAction(bookingTimes, binding.recycler, this, daySlot).invoke(bookingTimes[0]) }
        } else {
            // Covers both zero slots and several slots. A new nested adapter and
            // SelectExclusiveAction are built on every bind, and they replace the recycler's
            // previous adapter.
            val recyclerView = binding.recycler
            val calendarActionCallback =
                SelectExclusiveAction(bookingTimes, recyclerView, this, daySlot)
            val adaptersList =
                arrayOf<AdapterDelegate<List<Slot>>>(AppointmentTimeAdapter(calendarActionCallback))
            val nestedAdapter = ListDelegationAdapter<List<Slot>>(*adaptersList)

            nestedAdapter.items = bookingTimes
            nestedAdapters.put(dateHolder.absoluteAdapterPosition, nestedAdapter)

            recyclerView.adapter = nestedAdapter
            dateHolder.itemView.setOnClickListener(
                ExpandClickListener(
                    binding,
                    this,
                    dateHolder,
                    daySlot,
                ),
            )
        }

        // Days without slots get no press-state touch listener.
        if (bookingTimes.size > 0) {
            dateHolder.itemView.setOnTouchListener(PressAndDragListener(
                daySlot,
                this,
                dateHolder,
                0,
            ))
        }
    }

    override fun onCreateViewHolder(container: ViewGroup): RecyclerView.ViewHolder {
        return DateViewHolder(container)
    }

    inner class DateViewHolder(parent: ViewGroup) :
        BindingViewHolder<ItemAppointmentDateBinding>(
            ItemBindings.inflate(parent, ItemAppointmentDateBinding::inflate),
        )

    companion object {
        /**
         * Chooses the card text by slot count. With one slot, the arrow is hidden, the day label
         * comes from the slot's start, and the time reads "start–end" (or only the start if endAt
         * is null) through ors_time. With zero slots, the day label and arrow are hidden and the
         * empty-list text is shown. With two or more slots, the arrow is shown and bindTimeRange
         * fills the texts.
         */
        fun bindTimes(
            daySlot: DaySlot,
            timeText: MaterialTextView,
            dateText: MaterialTextView,
            arrow: ImageView,
        ) {
            val slots = daySlot.slots
            when (slots.size) {
                1 -> {
                    arrow.gone()

                    bindDayLabel(slots.firstOrNull()?.startAt, dateText)
                    timeText.text = timeText.context.getString(
                        R.string.ors_time,
                        slots.firstOrNull()?.let { slot ->
                            slot.endAt?.let {
                                StringUtils.concat(
                                    slot.formatTime,
                                    "–",
                                    it.formatDate("HH:mm")
                                )
                            } ?: run {
                                slot.formatTime
                            }
                        }
                    )
                }

                0 -> {
                    dateText.gone()
                    arrow.gone()
                    timeText.text = timeText.context.getString(R.string.ors_empty_list)
                }

                else -> {
                    arrow.isVisible = true
                    bindTimeRange(daySlot, timeText, dateText)
                }
            }
        }

        /**
         * Switches a card between its selected and plain looks. Selected gives a ripple
         * background, a colour taken from a colour resource and an up arrow. Plain gives no
         * background, black text and a down arrow.
         */
        fun applySelection(
            isSelected: Boolean,
            cardView: ConstraintLayout,
            dateText: MaterialTextView,
            timeText: MaterialTextView,
            arrow: ImageView,
        ) {
            if (isSelected) {

                // mutate() gives this card its own drawable state, so its changes do not reach
                // other users of the same resource.
                cardView.background =
                    cardView.context.getDrawable(R.drawable.bg_card_ripple_select).apply { this?.mutate() }
                cardView.isSelected = true

                val cardListColor =
                    androidx.core.content.ContextCompat.getColor(
                        cardView.context,
                        2131099678,
                    )
                dateText.setTextColor(cardListColor)
                timeText.setTextColor(cardListColor)
                arrow.setImageResource(R.drawable.ic_arrow_up)
            } else {
                cardView.background =
                    null
                cardView.isSelected = false

                val cardListColor =
                    androidx.core.content.ContextCompat.getColor(
                        cardView.context,
                        R.color.black,
                    )
                dateText.setTextColor(cardListColor)
                timeText.setTextColor(cardListColor)

                arrow.setImageResource(R.drawable.ic_arrow_down)
            }
        }

        /* ----------  TIME RANGES  ---------- */

        fun bindTimeRange(
            daySlot: DaySlot,
            timeText: TextView,
            dateText: TextView,
        ) {
            val selectedSlot = daySlot.getSelectedSlot()
            val slots = daySlot.slots

            if (daySlot.isExpand()) {
                timeText.text = timeText.context.getString(R.string.ors_choose_time_slot)
                dateText.gone()
                return
            }
            if (daySlot.hasSelectedSlot()) {
                dateText.text = dateText.context.getString(R.string.ors_selected_time_slot)

                // Built the same way as the single-slot text in bindTimes: "start–HH:mm of end",
                // or only formatTime when endAt is null.
                val timeString = selectedSlot?.endAt?.let {
                    StringUtils.concat(
                        selectedSlot?.formatTime,
                        "–",
                        selectedSlot?.endAt?.formatDate("HH:mm")
                    )
                } ?: run {
                    selectedSlot?.formatTime
                }

                timeText.text = timeString

                dateText.isVisible = true
            } else {

                // The label is shown again because an earlier bind may have hidden it. The
                // bindDayLabel call next can still hide it.
                dateText.isVisible = true

                bindDayLabel(daySlot.date, dateText)

                timeText.text = timeText.context.getString(
                    R.string.ors_available_time_slot,
                    slots.firstOrNull()?.formatTime,
                    slots.lastOrNull()?.formatTime,
                )
            }
        }

        /**
         * Each branch shifts the date back by whole days and asks DateUtils.isToday. If the date
         * minus one day is today, the date is tomorrow. For example, with today as 10 June, a date
         * of 12 June 14:00 minus two days lands on 10 June, so the third branch is taken. A null
         * date becomes -1 ms, which is never today, so the label is hidden. Dates outside the
         * three days are hidden too.
         */
        fun bindDayLabel(
            date: Date?,
            dateText: TextView,
        ) {
            when {
                DateUtils.isToday(date?.time ?: -1) -> {
                    dateText.text = dateText.context.getString(R.string.ors_today)
                }

                DateUtils.isToday(date?.time?.minus(DateUtils.DAY_IN_MILLIS) ?: -1) -> {
                    dateText.text = dateText.context.getString(R.string.ors_tomorrow)
                }

                DateUtils.isToday(date?.time?.minus(2 * DateUtils.DAY_IN_MILLIS) ?: -1) -> {
                    dateText.text = dateText.context.getString(R.string.due_tomorrow)
                }

                else -> {
                    dateText.gone()
                }
            }
        }
    }
}
