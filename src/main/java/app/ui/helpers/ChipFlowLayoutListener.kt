package app.ui.helpers

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import android.view.View
import android.view.ViewTreeObserver
import java.util.ArrayList

class ChipFlowLayoutListener(
    val sourceGroup: ChipGroup,
    val targetGroup: ChipGroup,
    val chips: ArrayList<Chip>,
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs once, on the first layout pass where the source group has a non-zero size. It reorders
     * the chips so that each row starts with the widest chip not yet placed and is then filled
     * with narrower chips that still fit.
     */
    override fun onGlobalLayout() {
        // proceed only when the ChipGroup is measured and laid out
        if (sourceGroup.measuredWidth > 0 && sourceGroup.measuredHeight > 0) {
            // remove this listener to prevent this from being invoked again
            sourceGroup.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // remove all previously added chips so as to avoid duplicates
            val validGroup = targetGroup
            validGroup.removeAllViews()

            // indices of the chips already placed, and the chips in their new order
            val arrangedRows = ArrayList<Int>()
            // Indices in arrangedRows refer to sortedChips, not to chips.
            val resortedChips: ArrayList<Chip> = ArrayList()

            for (chip in chips) {
                // we need to measure each chip because getMeasuredWidth() would be zero otherwise
                chip.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            }

            // sort the chips by decreasing width
            val sortedChips = chips.sortedWith(ChipWidthComparator(0))
            val totalVerticalSpacing = validGroup.chipSpacingHorizontal * 2

            // Example: row width 300, spacing term 16, chips 200, 120, 80, 60. Row one is 200 and
            // 80 (296); 120 would reach 336. Row two is 120 and 60 (196). The result is 200, 80,
            // 120, 60.
            for (i in 0 until chips.size) {
                if (arrangedRows.contains(i)) continue

                // mark this chip as placed
                arrangedRows.add(i)

                // add the first chip in this row to the new list of sorted chips
                resortedChips.add(sortedChips[i])

                // compute the total width of all chips we are planning to put in this same row
                var totalWidth: Int = sortedChips[i].measuredWidth

                // check if we can add more chips to the row that this chip is already in
                for (j in i until chips.size) {
                    val nextChip = sortedChips[j]

                    // skip this chip if adding it is going to overflow the row
                    if (totalWidth + nextChip.measuredWidth + totalVerticalSpacing > validGroup.measuredWidth)
                        continue

                    // otherwise, we can fit this chip into this row, so let's do that!
                    if (!arrangedRows.contains(j)) {
                        totalWidth += nextChip.measuredWidth + totalVerticalSpacing
                        resortedChips.add(nextChip)
                        arrangedRows.add(j)
                    }
                }
            }

            // iterate and add the resorted chips in this chip group
            for (chip in resortedChips) {
                validGroup.addView(chip)
            }
        }
    }
}
