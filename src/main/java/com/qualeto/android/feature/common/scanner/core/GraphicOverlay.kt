/*
 * Draws the four corner brackets of a frame rectangle over a camera preview. Until a barcode is
 * reported, the frame is a default square that updateRect builds on the first draw that finds rect
 * null. updateBounds replaces it with a detected box mapped from image pixels to view pixels,
 * changes the paint color, gives haptic feedback and asks for a redraw. scale, offsetX, offsetY
 * and rect are the state these steps share with onDraw.
 */
package com.qualeto.android.feature.common.scanner.core

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import com.qualeto.android.R

class GraphicOverlay(context: Context, attrs: AttributeSet) : View(context, attrs, 0, 0) {

    /**
     * Set by updateBounds; the default frame from updateRect does not use them.
     */
    var scale = 1f
    var offsetX = 0f
    var offsetY = 0f

    var rect: RectF? = null
    val paint: Paint

    init {
        paint = Paint().apply {
            style = Paint.Style.STROKE
            color = context.getColor(R.color.color_f_100)
            strokeWidth = context.resources.getDimension(R.dimen.corner_line_width)
        }
    }

    /**
     * Reads the view's current width and height, so the view must already be laid out. The mapping
     * fills the view and crops the overflow evenly on both sides. For a 1920x1080 image in a
     * 1080x1800 view, the image is relatively wider, so scale = 1800/1080 ≈ 1.667 and offsetX =
     * (3200 - 1080)/2 = 1060. For a 1080x1920 image in the same view, scale = 1 and offsetY =
     * (1920 - 1800)/2 = 60.
     */
    fun updateBounds(rect: Rect, imageWidth: Int, imageHeight: Int) {
        performHapticFeedback(if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) HapticFeedbackConstants.CONFIRM else HapticFeedbackConstants.KEYBOARD_TAP)

        val iw = imageWidth.toFloat()
        val ih = imageHeight.toFloat()
        val vw = width.toFloat()
        val vh = height.toFloat()
        val imageAspectRatio = iw / ih
        val viewAspectRatio = vw / vh

        val color = context.getColor(R.color.color_f_20)
        paint.color = color
        if (imageAspectRatio > viewAspectRatio) {
            scale = vh / ih
            offsetX = (iw * scale - vw) / 2
            offsetY = 0f
        } else {
            scale = vw / iw
            offsetX = 0f
            offsetY = (ih * scale - vh) / 2
        }

        val localRect = RectF(
            rect.left * scale,
            rect.top * scale,
            rect.right * scale,
            rect.bottom * scale
        )
        // Subtracting the offsets removes the cropped part on the leading side, so the box lines
        // up with the visible part of the image.
        localRect.offset(-offsetX, -offsetY)
        this.rect = localRect

        invalidate() // Перерисовать View
    }

    /**
     * When the view is wide enough, this centers a square of qr_size with corner_line_offset free
     * on both sides; for example, width 1000, qrSize 600 and offset 40 give left 200 and right
     * 800. Otherwise the square spans the width minus offset on each side, so width 600 gives
     * 40..560 and a 520-tall square around the vertical middle, using integer division.
     */
    fun updateRect() {
        val offset = context.resources.getDimensionPixelSize(R.dimen.corner_line_offset)
        val qrSize = context.resources.getDimensionPixelSize(R.dimen.qr_size)

        if (width > qrSize + offset + offset) {
            val left = (width - qrSize).toFloat() / 2f
            val top = height.toFloat() / 2f - qrSize.toFloat() / 2f
            val right = left + qrSize.toFloat()
            val bottom = height.toFloat() / 2f + qrSize.toFloat() / 2f
            rect = RectF(left, top, right, bottom)
        } else {
            val left = offset.toFloat()
            val top = (height / 2 - (width / 2 - offset)).toFloat()
            val right = (width - offset).toFloat()
            val bottom = (width / 2 - offset + height / 2).toFloat()
            rect = RectF(left, top, right, bottom)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (rect == null) {
            updateRect()
        }
        rect?.let { frameRect ->
            // Левый-верхний угол
            canvas.drawLine(frameRect.left - paint.strokeWidth / 2, frameRect.top, frameRect.left + context.resources.getDimensionPixelSize(R.dimen.corner_line_length), frameRect.top, paint)
            // Each stroke of a corner starts half a stroke width beyond the corner point, so the
            // two butt-ended lines overlap and fill the corner square.
            canvas.drawLine(frameRect.left, frameRect.top - paint.strokeWidth / 2, frameRect.left, frameRect.top + context.resources.getDimensionPixelSize(R.dimen.corner_line_length), paint)

            // Правый-верхний угол
            canvas.drawLine(frameRect.right + paint.strokeWidth / 2, frameRect.top, frameRect.right - context.resources.getDimensionPixelSize(R.dimen.corner_line_length), frameRect.top, paint)
            canvas.drawLine(frameRect.right, frameRect.top - paint.strokeWidth / 2, frameRect.right, frameRect.top + context.resources.getDimensionPixelSize(R.dimen.corner_line_length), paint)

            // Левый-нижний угол
            canvas.drawLine(frameRect.left - paint.strokeWidth / 2, frameRect.bottom, frameRect.left + context.resources.getDimensionPixelSize(R.dimen.corner_line_length), frameRect.bottom, paint)
            // The bottom corners draw their vertical strokes upward by subtracting
            // corner_line_length from bottom.
            canvas.drawLine(frameRect.left, frameRect.bottom - paint.strokeWidth / 2, frameRect.left, frameRect.bottom - context.resources.getDimensionPixelSize(R.dimen.corner_line_length), paint)

            // Правый-нижний угол
            canvas.drawLine(frameRect.right + paint.strokeWidth / 2, frameRect.bottom, frameRect.right - context.resources.getDimensionPixelSize(R.dimen.corner_line_length), frameRect.bottom, paint)
            canvas.drawLine(frameRect.right, frameRect.bottom - paint.strokeWidth / 2, frameRect.right, frameRect.bottom - context.resources.getDimensionPixelSize(R.dimen.corner_line_length), paint)
        }
    }
}
