/*
 * Keeps a grid of calendar cells in step with the start and end dates held in the shared
 * CalendarConfig. Taps from the days adapter reach onClick, which edits the config and then calls
 * updateSelection. updateSelection rewrites the selected flags, notifies the range that changed
 * and calls scrollToSelection. scrollToSelection picks a selected position and passes it to
 * scrollToItem, which jumps to it and posts a ScrollRunnable that offsets by spacing. recyclerView
 * and spacing are set only in onAttachedToRecyclerView, so no scrolling happens before the adapter
 * is attached.
 */
package app.calendar.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.adapter.ArrayListBase
import com.qualeto.android.R
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarItem
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarMode
import kotlin.math.max
import kotlin.math.min

class CalendarAdapter(
    val config: CalendarConfig,
    delegate: CalendarItemDelegate,
    adapter: CalendarDaysAdapter
) : ArrayListBase<List<CalendarItem>>(delegate, adapter) {

    /**
     * Set on attach; read by scrollToSelection and by ScrollRunnable.
     */
    var recyclerView: RecyclerView? = null
    /**
     * Pixel offset from R.dimen.list_offset, 0 until attached; ScrollRunnable scrolls by this
     * amount.
     */
    var spacing = 0

    init {
        // Every day tap from the inner adapter goes through onClick, so the config and the flags
        // change together.
        adapter.clickHandler = { onClick(it) }
    }

    /**
     * A tapped day (the first commit's CallbackDispatcher case 0). PERIOD: the first tap sets the
     * start, the second the end (swapped if it precedes the start), a third starts over. DATE: the
     * tap sets the date. The selection is then redrawn.
     */
    fun onClick(item: CalendarItem) {
        val date = item.date
        when (config.mode) {
            CalendarMode.PERIOD -> {
                val startDate = config.startDate
                if (startDate == null) {
                    config.startDate = date
                } else if (config.endDate == null) {
                    // A null date makes this comparison false, so endDate is set to null and the
                    // start-only state remains.
                    if (date?.before(startDate) == true) {
                        config.endDate = config.startDate
                        config.startDate = date
                    } else {
                        config.endDate = date
                    }
                } else {
                    config.startDate = date
                    config.endDate = null
                }
            }
            // DATE mode leaves endDate as it is.
            CalendarMode.DATE -> config.startDate = date
        }
        // Redraws the selection and also scrolls it into view.
        updateSelection()
    }

    /** Brings the selection into view (the view state's "scroll to selected position"). */
    fun smoothScrollToTop() = scrollToSelection()

    /**
     * Resets only the flags and sends no notification, so callers must notify the range they
     * cleared.
     */
    fun clearSelection() {
        val list = items.filter { it.selected }
        list.forEach { it.selected = false }
    }

    // Scrolls to the position when it is not fully on screen, then nudges by the spacing toward it.
    fun scrollToItem(manager: GridLayoutManager, lastVisible: Int, firstVisible: Int, position: Int) {
        when {
            manager.findViewByPosition(position) == null ||
                    position < firstVisible || position > lastVisible -> {
                manager.scrollToPosition(position)
                // The 100 ms delay lets the jump finish before the spacing offset; firstVisible is
                // the target that decides the offset's direction.
                recyclerView?.postDelayed(
                    ScrollRunnable(
                        this,
                        position,
                        firstVisible
                    ), 100L
                )
            }
        }
    }

    fun scrollToSelection() {
        // Only selected items that are neither enabled nor clickable count here; each index is -1
        // when no item matches.
        val firstSelectablePosition =
            items.indexOfFirst { it.selected && !it.enabled && !it.clickable }
        val lastSelectablePosition =
            items.indexOfLast { it.selected && !it.enabled && !it.clickable }

        (recyclerView?.layoutManager as? GridLayoutManager)?.also { manager ->
            val lastVisible = manager.findLastCompletelyVisibleItemPosition()
            val firstVisible = manager.findFirstCompletelyVisibleItemPosition()
            when (config.mode) {
                CalendarMode.PERIOD -> {
                    // Only one end is matched, so the view goes to it.
                    if (firstSelectablePosition >= 0 && lastSelectablePosition < 0) {
                        scrollToItem(
                            manager,
                            lastVisible,
                            firstVisible,
                            firstSelectablePosition
                        )
                    } else {
                        // Compares the space below the range end with the part of the range hidden
                        // above. Example: firstVisible 5, lastVisible 20, range 3..18 gives 2
                        // against 2, so it scrolls to 3. With a range of 0..19 and firstVisible
                        // 10, the result is 1 against 10, so it scrolls to 19.
                        if (lastSelectablePosition <= lastVisible) {
                            val visibleCount = lastVisible - lastSelectablePosition
                            val invisibleCount = firstVisible - firstSelectablePosition
                            if (visibleCount >= invisibleCount) {
                                scrollToItem(
                                    manager,
                                    lastVisible,
                                    firstVisible,
                                    firstSelectablePosition
                                )
                                return
                            }
                        }
                        // Reached when the range end lies past lastVisible or when more of the
                        // range is hidden above than there is space below.
                        scrollToItem(
                            manager,
                            lastVisible,
                            firstVisible,
                            lastSelectablePosition
                        )
                    }
                }

                CalendarMode.DATE -> {
                    // DATE mode has a single selected cell, so the first match is used.
                    scrollToItem(
                        manager,
                        lastVisible, firstVisible, firstSelectablePosition
                    )
                }
            }
        }
    }

    fun updateSelection() {
        when (config.mode) {
            CalendarMode.PERIOD -> {
                // The old selected range is captured before clearing, so the notified range covers
                // both the old and the new cells.
                val itemsStartPosition =
                    items.indexOfFirst { it.selected }
                val itemsFinishPosition =
                    items.indexOfLast { it.selected }
                clearSelection()
                if (config.startDate == null) {
                    // No start date means nothing new is selected; only the old range is redrawn.
                    if (itemsStartPosition >= 0) notifyItemRangeChanged(
                        itemsStartPosition, itemsFinishPosition - itemsStartPosition + 1
                    )
                } else {
                    if (config.endDate == null) {
                        // Cells are matched by date equality, and the last matching cell is used.
                        val newStartPosition =
                            items.indexOfLast { item ->
                                item.date == config.startDate }
                        if (newStartPosition >= 0) {
                            items[newStartPosition].selected = true
                            // Example: old range 10..14 and new start 4 give min(10, 4) = 4 and
                            // max(14, 4) = 14, so 11 cells are notified from 4. With no old range
                            // (-1), only the new cell is notified.
                            val fromPosition =
                                min(
                                    if (itemsStartPosition < 0) newStartPosition else itemsStartPosition,
                                    newStartPosition
                                )
                            val untilPosition =
                                max(
                                    itemsFinishPosition, newStartPosition
                                )
                            notifyItemRangeChanged(
                                fromPosition, untilPosition - fromPosition + 1
                            )
                        }
                    } else {
                        val startPosition =
                            items.indexOfLast { item ->
                                item.date == config.startDate }
                        val finishPosition =
                            items.indexOfLast { item ->
                                item.date == config.endDate }
                        // Marks every cell from the start match through the end match inclusive.
                        for (position in startPosition..finishPosition) {
                            items[position].selected = true
                        }
                        // Example: old range 8..9 and new range 3..12 give from 3 and until 12, so
                        // 10 cells are notified.
                        val fromPosition =
                            min(
                                if (itemsStartPosition < 0) startPosition else itemsStartPosition, startPosition
                            )
                        val untilPosition =
                            max(
                                itemsFinishPosition, finishPosition
                            )
                        notifyItemRangeChanged(
                            fromPosition,
                            untilPosition - fromPosition + 1
                        )
                    }
                }
            }

            // First clears and redraws the old cell, then selects and redraws the cell whose date
            // equals startDate.
            CalendarMode.DATE -> {
                var selectedItemPosition: Int
                items?.run {
                    selectedItemPosition = indexOfFirst { it.selected }
                    if (selectedItemPosition >= 0) {
                        clearSelection()
                        notifyItemChanged(selectedItemPosition)
                    }
                }
                selectedItemPosition = items.indexOfLast { item ->
                    item.date == config.startDate }
                items[selectedItemPosition].selected = true
                notifyItemChanged(selectedItemPosition)
            }
        }
        // Every update ends by bringing the selection into view.
        scrollToSelection()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
        spacing =
            recyclerView.context?.resources?.getDimensionPixelSize(R.dimen.list_offset)
                ?: 0
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        (recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // A cell's span is its firstDayOfWeek value, or 0 when the item at that position
                // is not a CalendarItem.
                override fun getSpanSize(position: Int) =
                    (items[position] as? CalendarItem)?.firstDayOfWeek ?: 0
            }
    }
}
