/*
 * Holds a day's date and its slots along with mutable view state (selection, expansion,
 * sticky-date decoration status), and finds which slot is booked.
 */
package dayslots

import booking.Slot
import com.qualeto.core.data.entity.ui.enums.decoration.StickyDateDecorationStatus
import java.util.Date

class DaySlot(
    val date: Date,
    val slots: ArrayList<Slot>,
) {

    var selected: Boolean = false
    var expanded = false
    var status: StickyDateDecorationStatus = StickyDateDecorationStatus.NORMAL

    /**
     * Returns the first booked slot, or null when no slot is booked or the list is empty.
     */
    fun getSelectedSlot(): Slot? {
        return slots.firstOrNull { it.booked }
    }

    /** The day's card is open (ExpandClickListener keeps its expansion in selected). */
    fun isExpand(): Boolean = selected

    fun hasSelectedSlot(): Boolean {
        return slots.isNotEmpty() && slots.any { it.booked }
    }

    /**
     * Equality and hash use only date and slots, so days that differ only in selected, expanded or
     * status compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else {
            other is DaySlot && this.date == other.date && this.slots == other.slots
        }
    }

    override fun hashCode(): Int {
        return this.date.hashCode() * 31 + this.slots.hashCode()
    }

    override fun toString(): String {
        return "DaySlot(date=" + this.date + ", slots=" + this.slots + ")"
    }
}
