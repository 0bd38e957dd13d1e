/*
 * Frame layout whose background is set in two steps. The style's android:background is applied
 * first, then replaced by the theme's BACKGROUND_COMMON color for the current light or dark mode
 * when the theme supplies one.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.internal.core.presentation.helper.CBRThemeResolver

open class CBRBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_BackgroundViewStyle,
    defStyleRes: Int = R.style.Widget_CBRBackgroundView,
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Style
        context.obtainStyledAttributes(attrs, R.styleable.CBRBackgroundView, defStyleAttr, defStyleRes).apply {
            if (hasValue(R.styleable.CBRBackgroundView_android_background))
                background = getDrawable(R.styleable.CBRBackgroundView_android_background)
        }.recycle()
        // Theme
        val theme = CBRThemeResolver.getTheme()
        if (theme != null) {
            val backgroundColor = CBRThemeResolver.getColor(theme, CBRColorElement.BACKGROUND_COMMON, CBRThemeResolver.isDarkMode(this))
            backgroundColor?.let { background = ColorDrawable(backgroundColor.toInt()) }
        }
    }
}
