/*
 * Image view that draws a rounded handle whose size and color come from the theme. The constructor
 * builds the shape and applies the tint. onMeasure then sizes the view from the theme's handle
 * width and height, and falls back to normal measuring when either value is missing.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRMetricElement
import ru.fendatia.cbr.internal.core.presentation.helper.CBRThemeResolver

class CBRBottomSheetHandleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_BottomSheetHandleStyle,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        // Theme
        CBRThemeResolver.getSize(CBRMetricElement.BOTTOM_SHEET_HANDLE_SIZE)?.height?.let {
            val handleDrawable = GradientDrawable().apply {
                // Using half the height as the radius rounds the ends fully: a height of 4 gives a
                // radius of 2.
                cornerRadius = it.toFloat() / 2
            }
            setImageDrawable(handleDrawable)
        }
        val theme = CBRThemeResolver.getTheme()
        if (theme != null) {
            // The tint is what colors the handle drawable, which gets no color of its own here.
            CBRThemeResolver.getColor(theme, CBRColorElement.BOTTOM_SHEET_HANDLE, CBRThemeResolver.isDarkMode(this))?.let { imageTintList = ColorStateList.valueOf(it.toInt()) }
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val theme = CBRThemeResolver.getTheme()
        val handleTheme = if (theme != null) CBRThemeResolver.getSize(theme, CBRMetricElement.BOTTOM_SHEET_HANDLE_SIZE) else null
        val width = handleTheme?.width
        val height = handleTheme?.height
        if (width != null && height != null) {
            // resolveSizeAndState honors an exact spec and caps the size at an AT_MOST limit. For
            // example, width 36 under AT_MOST 20 yields 20 flagged as too small.
            setMeasuredDimension(
                resolveSizeAndState(width.toInt(), widthMeasureSpec, 0),
                resolveSizeAndState(height.toInt(), heightMeasureSpec, 0),
            )
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
