/*
 * Background view for camera screens. After the parent constructor applies the style background
 * and the common theme color, this init replaces it with the theme's CAMERA_BACKGROUND color; if
 * there is no camera color, the common color stays.
 */
package ru.fendatia.cbr.core.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.internal.core.presentation.helper.CBRThemeResolver

class CBRCameraBackgroundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_CameraBackgroundViewStyle,
    defStyleRes: Int = R.style.Widget_CBRCameraBackgroundView,
) : CBRBackgroundView(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Theme
        val theme = CBRThemeResolver.getTheme()
        if (theme != null) {
            // The parent init runs first, so this assignment is the final one.
            val backgroundColor = CBRThemeResolver.getColor(theme, CBRColorElement.CAMERA_BACKGROUND, CBRThemeResolver.isDarkMode(this))
            backgroundColor?.let { background = ColorDrawable(backgroundColor.toInt()) }
        }
    }
}
