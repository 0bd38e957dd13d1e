/*
 * Gives items of a grid RecyclerView offsets by column and by row, with no top gap on the first
 * row; spanCount must be positive, since the position is divided by it.
 */
package app.grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val totalSpacing = if (spacing > spanCount) spacing / spanCount else 1
        val position = (view.layoutParams as RecyclerView.LayoutParams).absoluteAdapterPosition

        // No `top` space for the first row.
        outRect.top = if (position < spanCount) 0 else totalSpacing * spanCount

        outRect.bottom = 0

        // Example: spacing 24 and spanCount 3 give a step of 8; position 4 is column 1, so it gets
        // left 8, right 8 and top 24.
        val column = position % spanCount
        // Set `left` space.
        outRect.left = column * totalSpacing
        // Set `right` space.
        outRect.right = (spanCount - column - 1) * totalSpacing
    }
}
