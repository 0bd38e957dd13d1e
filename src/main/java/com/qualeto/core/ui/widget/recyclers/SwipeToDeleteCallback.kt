package com.qualeto.core.ui.widget.recyclers

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of the payments to sign swiped to the left: its position is reported, then the end of the
 * swipe (SignPaymentsFragment's removal of a payment).
 */
class SwipeToDeleteCallback(
    private val onSwiped: (Int) -> Unit,
    val swipeView: LottieRecyclerSwipeView,
    private val onFinished: () -> Unit,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwiped(viewHolder.absoluteAdapterPosition)
        onFinished()
    }
}
