/*
 * Makes the decoration's drawn area act as a button. A press inside the area sets PRESSED, a
 * release there while pressed calls onClick, and a cancel, or any event outside the area while
 * pressed, resets to NORMAL and redraws. Every path returns false, so the RecyclerView still gets
 * the touches.
 */
package com.qualeto.android.feature.common.search.decoration

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NextButtonTouchListener(
    val recyclerView: RecyclerView,
    val decoration: NextButtonItemDecoration,
    val onClick: () -> Unit
) : RecyclerView.SimpleOnItemTouchListener() {

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        val recyclerViewHeight = recyclerView.height.toFloat()
        val buttonHeight = decoration.buttonHeight
        val padding = decoration.padding

        if (decoration.lastItemView != null) {
            // The area is the bottom band of the list, buttonHeight + 2*padding tall, but no
            // higher than 2*padding below the last item. With list height 1800, buttonHeight 48,
            // padding 16 and the last item ending at 1700, y must exceed 1720 and be at least
            // 1732.
            if (event.y > recyclerViewHeight - (buttonHeight + padding * 2)
                && event.y >= (decoration.lastItemView?.bottom ?: 0) + padding * 2
            ) {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        decoration.state = NextButtonItemDecoration.State.PRESSED
                        recyclerView.invalidateItemDecorations()
                        return false
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                        decoration.state = NextButtonItemDecoration.State.NORMAL
                        recyclerView.invalidateItemDecorations()
                        return false
                    }

                    MotionEvent.ACTION_UP -> {
                        if (decoration.state == NextButtonItemDecoration.State.PRESSED) onClick()
                        decoration.state = NextButtonItemDecoration.State.NORMAL
                        recyclerView.invalidateItemDecorations()
                        return false
                    }

                    else -> return false
                }
            }
        }

        // A move off the button also reaches this point, so dragging away drops the press.
        if (decoration.state == NextButtonItemDecoration.State.PRESSED) {
            decoration.state = NextButtonItemDecoration.State.NORMAL
            recyclerView.invalidateItemDecorations()
        }

        return false
    }
}
