/*
 * Moves a CoordinatorLayout child vertically by an offset that survives relayout. onLayoutChild
 * lets layoutChild place the view, creates a ViewOffsetHelper on the first pass, records the new
 * layout top and reapplies the current target, then applies any offset requested before the helper
 * existed. Before that first layout, setTopAndBottomOffset only parks the value and
 * topAndBottomOffset reads 0.
 */
package com.qualeto.core.ui.widget.refresh.base

import app.ui.refresh.ViewOffsetHelper
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

open class ViewOffsetBehavior<V : View>(
    context: Context?, attrs: AttributeSet?
) : CoordinatorLayout.Behavior<V>(context, attrs) {

    private var offsetHelper: ViewOffsetHelper? = null
    /**
     * Zero also means nothing is pending, so it is applied after layout only when non-zero and is
     * reset once used.
     */
    private var pendingOffset = 0


    open fun layoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int) {
        parent.onLayoutChild(child, layoutDirection)
    }

    /**
     * Final so that subclasses change placement only through layoutChild, while offset bookkeeping
     * always runs after it.
     */
    final override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: V,
        layoutDirection: Int
    ): Boolean {
        layoutChild(parent, child, layoutDirection)
        if (offsetHelper == null) {
            offsetHelper = ViewOffsetHelper(child)
        }
        offsetHelper?.run {
            // The top is re-read on every layout pass, before applyTopOffset, because layout puts
            // the view back at its unshifted position.
            layoutTop = view.top
            // left edge is read but not stored
            view.left
            applyTopOffset()
        }
        val offset = pendingOffset
        if (offset != 0) {
            offsetHelper?.run {
                if (targetTop != offset) {
                    targetTop = offset
                    applyTopOffset()
                }
            }
            pendingOffset = 0
        }
        return true
    }

    val topAndBottomOffset: Int
        get() {
            return offsetHelper?.targetTop ?: 0
        }

    /**
     * Set the top and bottom offset for this [ViewOffsetBehavior]'s layout.
     *
     * @param offset the offset in px.
     * @return true if the offset has changed
     */
    open fun setTopAndBottomOffset(offset: Int): Boolean {
        // Returns true only when the target actually changes; before the first layout it always
        // returns false.
        offsetHelper?.run {
            if (targetTop != offset) {
                targetTop = offset
                applyTopOffset()
                return true
            }
            return false
        }

        pendingOffset = offset
        return false
    }
}
