package com.qualeto.android.ui.fragment.card_account.activation.design

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class LastRowOffsetDecoration(
    context: Context,
    orientation: Int
) : DividerItemDecoration(context, orientation) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Positions itemCount - 2 and itemCount - 1 get no divider offset. With 10 items that is
        // positions 8 and 9, the last row of the two-column grid.
        val lastThreePositions = parent.getChildAdapterPosition(view) >= state.itemCount - 2

        if (lastThreePositions) {
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
