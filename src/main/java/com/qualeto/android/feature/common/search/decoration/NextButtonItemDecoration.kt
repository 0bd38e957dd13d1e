/*
 * Draws an outlined button with an uppercase label below the last adapter item of a RecyclerView
 * and reserves space for it, but only while visible is true. The constructor attaches a
 * NextButtonTouchListener to the list. That listener reads buttonHeight, padding and lastItemView
 * and sets state, which picks the colors on the next draw. Only onDraw fills in lastItemView, so
 * the listener knows the button area only after the last item has been drawn once.
 */
package com.qualeto.android.feature.common.search.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.qualeto.android.R
import androidx.core.content.res.ResourcesCompat
import java.util.Locale

class NextButtonItemDecoration(
    view: RecyclerView,
    val context: Context,
    @StringRes val labelRes: Int,
    onClick: () -> Unit
) : RecyclerView.ItemDecoration() {

    enum class State {
        NORMAL,
        PRESSED
    }

    /**
     * Starts false, so no space is reserved and nothing is drawn until it is set.
     */
    var visible = false

    /**
     * Holds the last child that was drawn at the final adapter position.
     */
    var lastItemView: View? = null
    var state = State.NORMAL

    val buttonHeight = context.resources.getDimension(R.dimen.button_height)
    val padding = context.resources.getDimension(R.dimen.medium_padding)

    val backgroundPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(R.dimen.button_border_width)
        color = context.getColor(R.color.colorPrimary)
    }

    val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = ResourcesCompat.getFont(context, R.font.montserrat_regular)
        letterSpacing = 0.1f
        // With COMPLEX_UNIT_PX, the dimension's pixel value is used unchanged.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.small_font_size),
            context.resources.displayMetrics
        )
        color = context.getColor(R.color.colorPrimary)
        textAlign = Paint.Align.CENTER
    }

    init {
        val touchListener = NextButtonTouchListener(view, this, onClick)
        view.addOnItemTouchListener(touchListener)
    }

    /**
     * Only the item at position state.itemCount - 1 gets bottom space of buttonHeight + 2*padding. Every
     * other item, and every item while hidden, gets 0.
     */
    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!visible) {
            rect.bottom = 0
            return
        }

        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // A view with no adapter position returns with rect left as it was passed in.
        if (itemPosition == RecyclerView.NO_POSITION) {
            return // Важно проверить, что индекс элемента действителен
        }

        if (itemPosition == state.itemCount - 1) {
            // For example, buttonHeight 48 and padding 16 reserve 80 px.
            rect.bottom = (buttonHeight + padding * 2).toInt()  // Просто резервируем место под кнопку
        } else {
            rect.bottom = 0
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!visible) {
            return
        }

        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)
            // A child without a position is skipped, and the remaining children in this pass
            // are still drawn.
            if (index == RecyclerView.NO_POSITION) continue // guard clause

            if (index == state.itemCount - 1) {  // Рисуем кнопку только для последнего элемента
                this.lastItemView = child
                // Colors are reapplied on every draw, so a state change made by the touch listener
                // appears after invalidateItemDecorations.
                when (this.state) {
                    State.NORMAL -> {
                        backgroundPaint.color = context.getColor(R.color.colorPrimary)
                        textPaint.color = context.getColor(R.color.colorPrimary)
                    }

                    State.PRESSED -> {
                        backgroundPaint.color = context.getColor(R.color.colorE)
                        textPaint.color = context.getColor(R.color.colorE)
                    }
                }
                // The button's top sits 2*padding below the child, and its bottom is at
                // child.bottom + 2*padding + buttonHeight, exactly where the reserved space ends.
                // Horizontally it runs from padding to child.width - padding.
                val buttonRect = RectF(
                    padding,                                    // Отступ слева
                    child.bottom + padding * 2,                 // Отступ снизу
                    child.width - padding,                      // Отступ справа
                    child.bottom + padding * 2 + buttonHeight   // Отступ снизу
                )

                // Рисуем кнопку
                canvas.drawRect(buttonRect, backgroundPaint)

                // Добавляем текст поверх кнопки
                val text = context.getString(labelRes).uppercase(Locale.ROOT)
                // The text is centered at half the child width, and its baseline sits padding/2.5
                // below the button's middle; for example, top 1016, buttonHeight 48 and padding 16
                // give 1016 + 24 + 6.4 = 1046.4.
                canvas.drawText(
                    text,
                    (child.width / 2).toFloat(),
                    (padding / 2.5 + (buttonHeight / 2 + buttonRect.top)).toFloat(),
                    textPaint
                )
            }
        }
    }
}
