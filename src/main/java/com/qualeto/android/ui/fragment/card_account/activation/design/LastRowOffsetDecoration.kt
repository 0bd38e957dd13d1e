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
        // Items in the last row of the two-column grid get no divider offset. With 10 items that is
        // positions 8 and 9, the last row of the two-column grid.
        val lastRowSize = if (state.itemCount % 2 == 0) 2 else 1
        val lastThreePositions = parent.getChildAdapterPosition(view) >= state.itemCount - lastRowSize

        if (lastThreePositions) {
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
