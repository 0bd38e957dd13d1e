/*
 * Adds spacing to a two-column RecyclerView grid: only the left column gets a right inset, and
 * items below the first row get a top inset.
 */
package app.ui.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int, private val verticalSpacing: Int) : RecyclerView.ItemDecoration() {

    private val spanCount = 2

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        if (column < spanCount - 1) {
            // With spacing 16, column 0 gets right = 16 * 1 / 2 = 8, and column 1 gets no right
            // inset.
            outRect.right = spacing * (column + 1) / spanCount
        }
        if (position >= spanCount) {
            outRect.top = verticalSpacing
        }
    }
}
