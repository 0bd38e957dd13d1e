package app.ui.helpers

import com.google.android.material.chip.Chip
import io.reactivex.schedulers.Timed
import java.util.Comparator

class ChipWidthComparator(val mode: Int) : Comparator<Any> {

    /**
     * Mode 0 expects Chip arguments, and any other mode expects Timed. Passing another type
     * throws ClassCastException.
     */
    override fun compare(first: Any?, second: Any?): Int {
        return when (mode) {
            0 -> { // chips, widest first
                (second as Chip).measuredWidth.compareTo((first as Chip).measuredWidth)
            }
            else -> {
                (first as Timed<*>)
                (second as Timed<*>)
                // Ascending by rank.
                first.time().compareTo(second.time())
            }
        }
    }
}
