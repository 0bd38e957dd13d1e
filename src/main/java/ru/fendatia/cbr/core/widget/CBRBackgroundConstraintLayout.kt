/*
 * Constraint layout that first takes its background from the styled android:background attribute.
 * It then replaces that background with the theme's BACKGROUND_COMMON color when a theme and that
 * color exist, so the theme color takes precedence over XML and style defaults.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.internal.core.presentation.helper.CBRThemeResolver

open class CBRBackgroundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_BackgroundConstraintLayoutStyle,
    defStyleRes: Int = R.style.Widget_CBRBackgroundView,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * defStyleRes is used only by obtainStyledAttributes, because the superclass constructor
     * called here takes three arguments. The TypedArray that apply hands back must be recycled
     * after reading.
     */
    init {
        // Style
        context.obtainStyledAttributes(attrs, R.styleable.CBRBackgroundConstraintLayout, defStyleAttr, defStyleRes).apply {
            if (hasValue(R.styleable.CBRBackgroundConstraintLayout_android_background))
                background = getDrawable(R.styleable.CBRBackgroundConstraintLayout_android_background)
        }.recycle()
        // Theme
        val theme = CBRThemeResolver.getTheme()
        if (theme != null) {
            val backgroundColor = CBRThemeResolver.getColor(theme, CBRColorElement.BACKGROUND_COMMON, CBRThemeResolver.isDarkMode(this))
            // Without a theme color, the styled background stays as it is.
            backgroundColor?.let { background = ColorDrawable(backgroundColor.toInt()) }
        }
    }
}
