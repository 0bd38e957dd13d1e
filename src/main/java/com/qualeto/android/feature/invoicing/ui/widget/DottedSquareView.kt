/*
 * Draws a square outline inside the view, either as a dashed path with extra corner strokes or as
 * a plain rectangle, depending on the dashed flag read at each draw. The side of the square is the
 * view width minus twice a padding dimension, and the square is centred vertically, so onDraw and
 * getRectF work out the same bounds. One stroke-only paint is set up at construction and reused by
 * both modes.
 */
package com.qualeto.android.feature.invoicing.ui.widget

import com.qualeto.android.R
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class DottedSquareView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Read only in onDraw, where true selects the dashed path and false the solid rectangle; a
     * change shows on the next redraw.
     */
    var dashed = true
    var animator: ValueAnimator? = null
    init {
        with(paint) {
            strokeWidth = context.resources.getDimension(R.dimen.height_screen_2)
            // Stroke style makes both drawPath and drawRect draw only the outline, leaving the
            // inside unfilled.
            style = Paint.Style.STROKE
            color = context.getColor(R.color.white_alfa_600)
        }
    }

    /**
     * Side = width - 2*padding, and left works out to padding because (width - side)/2 reduces to
     * it. Example: width 300, height 400 and padding 20 give side 260 and RectF(20, 70, 280, 330).
     * If the height is less than the side, top goes negative and the square runs past the view's
     * top and bottom.
     */
    fun getRectF(): RectF {
        val padding: Int = resources.getDimensionPixelSize(R.dimen.padding_image_paw)
        val qrCodeWidth = (width - padding * 2).toFloat()
        val offsetX = (width - qrCodeWidth) / 2
        val offsetY = (height - qrCodeWidth) / 2
        val left = offsetX
        val top = offsetY
        return RectF(left, top, left+qrCodeWidth, top+qrCodeWidth)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val padding: Int = resources.getDimensionPixelSize(R.dimen.padding_image_paw)
        val size = (width - padding * 2).toFloat()
        val offsetX = padding.toFloat()
        val offsetY = (height - size) / 2
        val left = offsetX
        val top = offsetY
        val right = offsetX + size
        val bottom = offsetY + size
        if (dashed) {
            val intervals = floatArrayOf(
                context.resources.getDimension(R.dimen.corner_rounding_full_corner),
                context.resources.getDimension(R.dimen.height_51_dp)
            )
            // The two dimensions are the on and off lengths of the dash pattern, and the phase of
            // 6 shifts where that pattern starts along the path.
            paint.pathEffect = DashPathEffect(intervals, 6f)
            // Square outline with a short segment drawn at each corner
            val pathLines = Path().apply {
                // Each corner is its own L-shaped contour from a point on one edge into the corner
                // and out along the other edge, while the moveTo/lineTo pairs between them trace
                // the full edges, so every corner area is stroked twice.
                moveTo(left, top + context.resources.getDimension(R.dimen.height_51_dp))
                lineTo(left, top)
                lineTo(left + context.resources.getDimension(R.dimen.height_51_dp), top)

                moveTo(left, top)
                lineTo(right, top)
                moveTo(right, top + context.resources.getDimension(R.dimen.height_51_dp))
                lineTo(right, top)
                lineTo(right - context.resources.getDimension(R.dimen.height_51_dp), top)

                moveTo(right, top)
                lineTo(right, bottom)
                moveTo(right, bottom - context.resources.getDimension(R.dimen.height_51_dp))
                lineTo(right, bottom)
                lineTo(right - context.resources.getDimension(R.dimen.height_51_dp), bottom)

                moveTo(right, bottom)
                lineTo(left, bottom)
                moveTo(left + context.resources.getDimension(R.dimen.height_51_dp), bottom)
                lineTo(left, bottom)
                lineTo(left, bottom - context.resources.getDimension(R.dimen.height_51_dp))

                moveTo(left, bottom)
                lineTo(left, top)
            }
            canvas.drawPath(pathLines, paint)
        } else {
            // Uses the same bounds as the dashed path, taken from getRectF.
            canvas.drawRect(getRectF(), paint)
        }

    }

}
