/*
 * Draws date headers for a day list onto the RecyclerView canvas. onDraw walks the visible
 * children from bottom to top and looks up each child's DaySlot by adapter position. For each one
 * it paints a box with the day of month and weekday, plus a full formatted date when the item is
 * expanded. Headers are pushed upward so that neighbouring ones never overlap. After the loop it
 * paints one more header for the topmost drawn item, placed one offset above it. The mutable
 * sizing fields and the day and week paints are shared state rewritten for every item, so that
 * final header uses whatever the last drawn item left behind.
 */
package app.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.qualeto.core.data.entity.ui.enums.decoration.StickyDateDecorationStatus

import dayslots.DaySlot
import app.packageinfo.AppUtils

import java.util.Calendar

/**
 * items is indexed by adapter position, and a null list or null entry means that row gets no
 * header.
 */
class StickyDateDecoration(
    private val context: Context,
    private val items: List<DaySlot?>?
) : RecyclerView.ItemDecoration() {

    private val rectLeft = context.resources.getDimension(com.qualeto.core.R.dimen.stroke_width_12)
    private val rectRight = context.resources.getDimension(com.qualeto.core.R.dimen.margin_12)
    /**
     * headerTop, stickyHeaderOffset and topOffset are reassigned in onDraw for every item from
     * headerPadding, stickyHeaderHeight and verticalPadding, so these initial values only matter
     * until the first item is drawn.
     */
    private var headerTop = context.resources.getDimension(com.qualeto.core.R.dimen.margin_10)
    private val headerPadding = context.resources.getDimension(com.qualeto.core.R.dimen.margin_10)
    /**
     * The minimum vertical distance between stacked headers; stickyHeaderHeight holds the same sum
     * as the fixed base that expanded items add verticalPadding to.
     */
    private var stickyHeaderOffset = 
        context.resources.getDimension(com.qualeto.core.R.dimen.height_8) + headerTop
    private val stickyHeaderHeight =
        context.resources.getDimension(com.qualeto.core.R.dimen.height_8) + headerTop
    private val textGap = context.resources.getDimension(com.qualeto.core.R.dimen.height_1)
    private val verticalPadding = context.resources.getDimension(com.qualeto.core.R.dimen.margin_8)
    private var topOffset = context.resources.getDimension(com.qualeto.core.R.dimen.margin_8)
    private val secondaryTextOffset = context.resources.getDimension(com.qualeto.core.R.dimen.height_10)

    private val dayPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = ResourcesCompat.getFont(context, com.qualeto.core.R.font.helvetica_light_subset)
        // With COMPLEX_UNIT_PX, applyDimension returns the pixel value unchanged, so the size
        // equals the text_size_16 dimension.
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(com.qualeto.core.R.dimen.text_size_16),
            context.resources.displayMetrics
        )
        color = context.getColor(com.qualeto.core.R.color.onPrimaryContainer)
        textAlign = Paint.Align.CENTER
    }
    private val weekPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = ResourcesCompat.getFont(context, com.qualeto.core.R.font.helvetica_light_subset)
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(com.qualeto.core.R.dimen.text_size_16),
            context.resources.displayMetrics
        )
        color = context.getColor(com.qualeto.core.R.color.onPrimaryContainer)
        textAlign = Paint.Align.CENTER
    }
    /**
     * This paint is left-aligned so the full date starts at rectLeft, while the day and weekday
     * are centred on xPos.
     */
    private val headerPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = ResourcesCompat.getFont(context, com.qualeto.core.R.font.helvetica_light_subset)
        textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(com.qualeto.core.R.dimen.text_size_16),
            context.resources.displayMetrics
        )
        color = context.getColor(com.qualeto.core.R.color.onPrimaryContainer)
        textAlign = Paint.Align.LEFT
    }

    /**
     * NORMAL headers are outlined with this stroke instead of filled, and its width is the same
     * dimension as rectLeft.
     */
    private val borderPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = context.resources.getDimension(com.qualeto.core.R.dimen.stroke_width_12)
        color = context.getColor(com.qualeto.core.R.color.outlineVariant)
    }

    private val normalBackgroundPaint = Paint().apply {
        color = context.getColor(com.qualeto.core.R.color.onPrimaryContainer)
    }

    private val pressedBackgroundPaint = Paint().apply {
        color = context.getColor(com.qualeto.core.R.color.surfaceContainerHighest)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // With no children there is nothing to place headers against, which also keeps
        // getChildAt(0) below non-null.
        if (parent.childCount == 0) return

        // Headers are stacked upwards, starting from the bottom-most visible child
        var stickyTop = Float.MAX_VALUE
        // Because children are visited bottom-up, this ends as the adapter position of the topmost
        // child that got a header.
        var topChildPosition = -1

        for (i in parent.childCount - 1 downTo 0) {
            val child = parent.getChildAt(i)
            if (child.bottom < 0 || child.top + child.translationY.toInt() > parent.height) continue

            val position = parent.getChildAdapterPosition(child)

            // A child with no adapter position (getOrNull(-1) is null) or no DaySlot is skipped
            // and does not move stickyTop.
            val item = items?.getOrNull(position) ?: continue
            val date = item.date
            // Expanded items get verticalPadding added to both the header height and the stacking
            // offset, and their text is shifted down by it.
            if (item.expanded == true) {
                headerTop = headerPadding + verticalPadding
                stickyHeaderOffset = stickyHeaderHeight + verticalPadding
                topOffset = verticalPadding
            } else {
                headerTop = headerPadding
                stickyHeaderOffset = stickyHeaderHeight
                topOffset = 0f
            }
            val childTop = child.top.toFloat() + child.translationY

            // A child scrolled partly above the list pins its header at 0.
            val top = if (childTop < 0f) 0f else childTop
            // Each header must sit at least stickyHeaderOffset above the one drawn just before it.
            // For example, with an offset of 50, children at tops 300 and 280 give 300 for the
            // first header, then min(250, 280) = 250 for the second, so the upper header is pushed
            // up. On the first pass the subtraction from Float.MAX_VALUE leaves a huge value, so
            // the first header simply takes its child's top.
            stickyTop -= stickyHeaderOffset
            if (top <= stickyTop) stickyTop = top
            var rectTop = stickyTop
            if (item.status == StickyDateDecorationStatus.NORMAL) {
                rectTop += rectLeft
            }

            val bottom = stickyTop + headerTop

            val backgroundPaint = when (item.status) {
                StickyDateDecorationStatus.NORMAL -> borderPaint
                StickyDateDecorationStatus.PRESSED -> pressedBackgroundPaint
                StickyDateDecorationStatus.SELECTED -> normalBackgroundPaint
            }

            c.drawRect(
                rectLeft,
                rectTop + topOffset,
                rectRight,
                bottom,
                backgroundPaint
            )

            // dayPaint and weekPaint are shared, so their colour is reset for every header before
            // drawing.
            val textColor = if (item.status == StickyDateDecorationStatus.NORMAL) {
                context.getColor(com.qualeto.core.R.color.onPrimaryContainer)
            } else {
                context.getColor(com.qualeto.core.R.color.onPrimaryFixed)
            }
            dayPaint.color = textColor
            weekPaint.color = textColor

            // The day baseline is one text size plus 1.5 gaps below the header top, then moved
            // down by topOffset. The weekday baseline sits a further text size and gap below that.
            val textPosDay = stickyTop + dayPaint.textSize + textGap * 1.5f + topOffset

            if (item.expanded == true) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                c.drawText(
                    AppUtils.formatDateTimeCapitalized(calendar, context),
                    rectLeft,
                    stickyTop + headerPaint.textSize + secondaryTextOffset,
                    headerPaint
                )
            }

            val calendar = Calendar.getInstance()
            calendar.time = date
            val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
            // This centres the day and weekday between x 0 and rectRight.
            val xPos = (rectRight) / 2
            c.drawText(day, xPos.toFloat(), textPosDay, dayPaint)

            val weekday = with(AppUtils) { date.russianWeekday() } ?: ""
            c.drawText(
                weekday,
                xPos.toFloat(),
                textPosDay + weekPaint.textSize + textGap,
                weekPaint
            )
            topChildPosition = position
        }

        // If the loop drew no header, this falls back to the position after the first child.
        val headerPosition = if (topChildPosition == -1) {
            val firstVisibleChild = parent.getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: ${parent.childCount}")
            val childAdapterPosition = parent.getChildAdapterPosition(firstVisibleChild) + 1
            childAdapterPosition
        } else {
            topChildPosition
        }
        val itemCount = items?.size ?: 0

        // Walks indices from 0 while they are below headerPosition; stops at itemCount
        var index = 0
        // This leaves index equal to headerPosition, or 0 when headerPosition is negative. For
        // example, headerPosition 4 with 10 items gives 4. A headerPosition past itemCount returns
        // at itemCount, and one equal to it makes getOrNull below return null.
        while (index < headerPosition) {
            if (index == itemCount) return
            index++
        }

        val item = items?.getOrNull(index) ?: return
        val date = item.date

        // The extra header sits one stacking offset above the topmost loop header, sized by the
        // headerTop and stickyHeaderOffset left by the last item the loop drew.
        val top = stickyTop - stickyHeaderOffset
        val bottom = headerTop + top
        val backgroundPaint = when (item.status) {
            StickyDateDecorationStatus.NORMAL -> borderPaint
            StickyDateDecorationStatus.PRESSED -> pressedBackgroundPaint
            StickyDateDecorationStatus.SELECTED -> normalBackgroundPaint
        }

        c.drawRect(
            0f,
            top,
            rectRight,
            bottom,
            backgroundPaint
        )

        val textColor = if (item.status == StickyDateDecorationStatus.NORMAL) {
            context.getColor(com.qualeto.core.R.color.onPrimaryContainer)
        } else {
            context.getColor(com.qualeto.core.R.color.onPrimaryFixed)
        }
        dayPaint.color = textColor
        weekPaint.color = textColor

        // Unlike the loop headers, no topOffset is added here, and the weekday below gets no extra
        // textGap.
        val textPosDay =
            top + dayPaint.textSize + textGap * 1.5f

        if (item.expanded == true) {
            val calendar = Calendar.getInstance()
            calendar.time = date
            c.drawText(
                AppUtils.formatDateTimeCapitalized(calendar, context),
                rectLeft,
                top + headerPaint.textSize + secondaryTextOffset,
                headerPaint
            )
        }

        val calendar = Calendar.getInstance()
        calendar.time = date
        val day = calendar.get(Calendar.DAY_OF_MONTH).toString()
        val xPos = (rectRight) / 2

        c.drawText(day, xPos.toFloat(), textPosDay, dayPaint)

        val weekday = with(AppUtils) { date.russianWeekday() } ?: ""
        c.drawText(weekday, xPos.toFloat(), textPosDay + weekPaint.textSize, weekPaint)
    }
}
