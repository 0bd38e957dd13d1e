package app.ui.listeners

import android.animation.ValueAnimator
import android.graphics.Matrix
import com.qualeto.core.ui.widget.ZoomableImageView

/**
 * Update listener of ZoomableImageView's fling: each animated value is a horizontal step (it
 * decays to 0); the vertical step keeps the fling's direction (diffY / diffX). The translation is
 * kept inside [-maxOffset, 0] on both axes, as the drag does (an axis with no room stays).
 */
class FlingUpdateListener(
    private val diffY: Float,
    private val diffX: Float,
    private val view: ZoomableImageView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val stepX = animation.animatedValue as Float
        val stepY = if (diffX != 0f) stepX * diffY / diffX else 0f
        val matrix = view.imageMatrix
        matrix.getValues(view.matrixValues)
        val x = view.matrixValues[Matrix.MTRANS_X]
        val y = view.matrixValues[Matrix.MTRANS_Y]
        val newX = if (view.maxOffsetX > 0f) (x + stepX).coerceIn(-view.maxOffsetX, 0f) else x
        val newY = if (view.maxOffsetY > 0f) (y + stepY).coerceIn(-view.maxOffsetY, 0f) else y
        matrix.postTranslate(newX - x, newY - y)
        view.setImageMatrix(matrix)
        view.invalidate()
    }
}
