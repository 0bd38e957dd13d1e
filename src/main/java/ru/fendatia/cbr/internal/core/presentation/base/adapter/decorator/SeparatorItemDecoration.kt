/*
 * Draws a horizontal separator over a RecyclerView's children. There is one line along the bottom
 * edge of each attached child except the last, inset by the left and right margins.
 */
package ru.fendatia.cbr.internal.core.presentation.base.adapter.decorator

import android.graphics.Canvas
import android.graphics.Paint

import androidx.annotation.ColorInt
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

internal class SeparatorItemDecoration(
    private val marginLeft: Float,
    private val marginRight: Float,
    private val separatorHeight: Float,
    @ColorInt
    private val color: Int
) : RecyclerView.ItemDecoration() {

    /**
     * The stroke is centred on the line, so a separator of height 2 covers one pixel above and one
     * below the child's bottom edge.
     */
    private val paint = Paint().apply {
        color = this@SeparatorItemDecoration.color
        strokeWidth = separatorHeight
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // This counts attached views, not adapter items, so the last visible child gets no line
        // even when more items follow.
        val itemCount = parent.childCount
        // Draws a line under every child except the last one
        parent.children.withIndex().forEach { (index, view) ->
            if (index != itemCount - 1) {
                val y = view.bottom.toFloat()
                canvas.drawLine(marginLeft, y, view.right.toFloat() - marginRight, y, paint)
            }
        }
    }
}
