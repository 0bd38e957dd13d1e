/*
 * Handles touch events for two unrelated uses, with the use chosen by mode. The three Any fields
 * are cast on every event according to that mode, and wrong types throw ClassCastException at the
 * first touch. Mode 0 expects a DaySlot, its AppointmentDateAdapter and its DateViewHolder, and
 * tracks the day's pressed state. Any other mode expects a MessageSnackbarView and two FloatRefs,
 * which it uses to drag the snackbar upward and to dismiss it or snap it back. Both branches
 * return true, so the listener consumes every event.
 */
package appointment.list

import android.view.MotionEvent
import android.view.View
import com.qualeto.core.data.entity.ui.enums.decoration.StickyDateDecorationStatus
import dayslots.DaySlot
import kotlin.jvm.internal.Ref
import ui.snackbar.MessageSnackbarView

class PressAndDragListener(
    val target: Any,
    val source: Any,
    val extra: Any,
    val mode: Int,
) : View.OnTouchListener {
    override fun onTouch(
        v: View,
        event: MotionEvent,
    ): Boolean {
        return when (mode) {
            // pressed state of a day item
            0 -> {
                val slot = target as DaySlot
                val adapter = source as AppointmentDateAdapter
                val h = extra as AppointmentDateAdapter.DateViewHolder
                when (event.action) {
                    // A press marks the day PRESSED and reports its position, so the screen can
                    // redraw the list's sticky dates.
                    MotionEvent.ACTION_DOWN -> {
                        slot.status = StickyDateDecorationStatus.PRESSED
                        v.isPressed = true
                        adapter.onDateClicked.invoke(h.absoluteAdapterPosition)
                    }

                    MotionEvent.ACTION_UP -> {
                        h.itemView.isPressed = false
                        // This performClick runs whichever click listener AppointmentDateAdapter
                        // set on the card.
                        v.performClick()
                    }

                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_OUTSIDE,
                    -> {
                        slot.status = StickyDateDecorationStatus.NORMAL
                        v.isPressed = false
                        adapter.onDateClicked.invoke(h.absoluteAdapterPosition)
                    }
                }
                true
            }

            // vertical dragging of the snackbar
            else -> {
                val view = target as MessageSnackbarView
                val params = source as Ref.FloatRef
                val startPoint = extra as Ref.FloatRef
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        view.binding?.root?.isSelected = true
                        // source stores the offset from finger to view top, and extra stores the
                        // finger's start Y. For example, view.y = 800 and rawY = 850 give an
                        // offset of -50 and a start of 850.
                        params.element = view.y - event.rawY
                        startPoint.element = event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {

                        val newY = event.rawY + params.element

                        // only allows moving up from the start position
                        if (newY <= params.element + startPoint.element) {
                            view.animate().y(newY).setDuration(0).start()
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        view.binding?.root?.isSelected = false

                        // The raw finger Y is compared with half of the view's bottom edge. With
                        // bottom = 1000, a release above 500 calls onDismissed(100); any other
                        // release returns the view to its original y.
                        if (event.rawY < view.bottom / 2) {
                            view.onDismissed(100)
                        } else {
                            view
                                .animate()
                                .y(params.element + startPoint.element)
                                .setDuration(0)
                                .start()
                        }

                        // A gesture lasting under 100 ms from down to up also counts as a click.
                        if ((event.eventTime - event.downTime) < 100) {
                            v.performClick()
                        }
                    }
                }
                true
            }
        }
    }
}
