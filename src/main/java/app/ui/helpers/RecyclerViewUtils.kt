/*
 * Extension helpers that set up a RecyclerView's layout, insets, decorations and scrolling. Smooth
 * scrolling packs its options into a bit-flag Int, which is turned into a CenterSmoothScroller
 * threshold and snap preference and then started on the LinearLayoutManager. The RecyclerViewUtils
 * object wraps several of them as static calls for Java.
 */
package app.ui.helpers

import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import app.grid.GridSpacingItemDecoration
import com.qualeto.android.R

/** A vertical list (the phonebook's contacts). */
fun RecyclerView.setupList() {
    layoutManager = LinearLayoutManager(context)
}

/** The list keeps clear of the system bars at its bottom. */
fun RecyclerView.setupListInsets() = ViewHelper.applyBaseInsetsPadding(this)

fun RecyclerView.scrollToTopOnDataChange() {
    // Needs the adapter set beforehand; with a null adapter nothing is registered.
    adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            // Jumps to the first item without animation, on full changes and inserts alike.
            this@scrollToTopOnDataChange.scrollToPosition(0)
        }

        override fun onItemRangeInserted(itemPosition: Int, count: Int) {
            this@scrollToTopOnDataChange.scrollToPosition(0)
        }
    })
}

fun RecyclerView.addDivider(@DrawableRes drawableRes: Int, orientation: Int) {
    val itemDecorator = DividerItemDecoration(context, orientation)
    // If the drawable cannot be loaded, the decoration keeps its default divider.
    context.getDrawable(drawableRes)?.let {
        itemDecorator.setDrawable(it)
    }
    addItemDecoration(itemDecorator)
}

fun RecyclerView.addSpacing(itemCount: Int) {
    val spacing = context.resources.getDimensionPixelSize(R.dimen.height_lb)
    // Tests bit 1 of the count: 4 or 5 items give 3 columns, while 2, 3 or 6 give 2.
    val spanCount =
        if (itemCount and 2 == 0) 3
        else 2
    addItemDecoration(
        GridSpacingItemDecoration(
            spacing,
            spanCount
        )
    )
}

// Delays restoring the adapter state
// until the adapter has data
fun RecyclerView.Adapter<*>.preventRestoreWhenEmpty() {
    stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
}

// Consts for controlling the position scroller behaviour
private object ScrollBehaviour {
    const val GO_MAX_SPEED = 4
    const val IGNORE_LAYOUT_PREFS = 8
}

// Applies smooth scroll to a recycler view
// to the specific position
fun RecyclerView.scrollToPositionSmooth(
    positionToScroll: Int,
    quickSpeedThreshold: Int,
    behaviourFlags: Int
) {
    // Flag 4 (GO_MAX_SPEED) sends 0, which CenterSmoothScroller turns into a divisor of 1.
    val quickMaxThreshold =
        if (behaviourFlags and ScrollBehaviour.GO_MAX_SPEED != 0) 0
        else quickSpeedThreshold

    // Flag 8 snaps the target to the start (-1), otherwise to the end (1); a value of 2 sets
    // neither bit.
    val layoutIndicator =
        if (behaviourFlags and ScrollBehaviour.IGNORE_LAYOUT_PREFS != 0) -1
        else 1

    val scroller = CenterSmoothScroller(
        layoutIndicator,
        125f,
        quickMaxThreshold,
        this.context
    )
    // Fails unless layoutManager is a LinearLayoutManager or one of its subclasses.
    scroller.targetPosition = positionToScroll
    (layoutManager as LinearLayoutManager).startSmoothScroll(scroller)
}

/**
 * The same helpers in call form, RecyclerViewUtils.x(recyclerView, ...).
 */
object RecyclerViewUtils {

    @JvmStatic
    fun scrollToTopOnDataChange(recyclerView: RecyclerView) = recyclerView.scrollToTopOnDataChange()

    @JvmStatic
    fun addDivider(recyclerView: RecyclerView, @DrawableRes drawableRes: Int, orientation: Int) =
        recyclerView.addDivider(drawableRes, orientation)

    @JvmStatic
    fun preventRestoreWhenEmpty(adapter: RecyclerView.Adapter<*>) = adapter.preventRestoreWhenEmpty()
}
