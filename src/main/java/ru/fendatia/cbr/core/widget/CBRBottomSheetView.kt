/*
 * Frame layout serving as a bottom sheet container whose background is a shaped, colored drawable.
 * A shape model read from the view's attributes is built once and reused by both steps. In the
 * style step, a drawable colored from backgroundColor may replace the background. In the theme
 * step, another drawable is built from the same model using the theme's corner radius and
 * BOTTOM_SHEET_BACKGROUND color, and it overrides the styled one when that color exists.
 */
package ru.fendatia.cbr.core.widget

import D6.a_2
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.FrameLayout
import n6.f_2
import n6.i_2
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRMetricElement
import ru.fendatia.cbr.internal.core.presentation.helper.CBRThemeResolver

open class CBRBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_BottomSheetViewStyle,
    defStyleRes: Int = R.style.Widget_CBRBottomSheetView,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * This is initialized before the init block runs, so both background branches can derive new
     * shapes from it.
     */
    private val shapeAppearanceModel = i_2.b(context, attrs, defStyleAttr, defStyleRes).a()

    init {
        // Style
        context.obtainStyledAttributes(attrs, R.styleable.CBRBottomSheetView, defStyleAttr, defStyleRes).apply {
            if (hasValue(R.styleable.CBRBottomSheetView_android_background))
                background = getDrawable(R.styleable.CBRBottomSheetView_android_background)
            // Checked after android:background, so a styled backgroundColor replaces a plain
            // styled background. This branch passes 0.0f where the theme branch passes the corner
            // radius.
            if (hasValue(R.styleable.CBRBottomSheetView_backgroundColor)) {
                val newMaterialShapeDrawable = f_2(
                    shapeAppearanceModel.e().apply {
                        d = a_2.u(0)
                        i_2.a_2.b(d)
                        d(0.0f)
                        c = a_2.u(0)
                        i_2.a_2.b(c)
                        e(0.0f)
                    }.a(),
                ).apply {
                    m(getColorStateList(R.styleable.CBRBottomSheetView_backgroundColor))
                }
                background = newMaterialShapeDrawable
            }
        }.recycle()
        // Theme
        val cornerRadius = CBRThemeResolver.getMetric(CBRMetricElement.BOTTOM_SHEET_CORNER_RADIUS) ?: 0f
        val theme = CBRThemeResolver.getTheme()
        if (theme != null) {
            val backgroundColor = CBRThemeResolver.getColor(theme, CBRColorElement.BOTTOM_SHEET_BACKGROUND, CBRThemeResolver.isDarkMode(this))
            backgroundColor?.let {
                val newMaterialShapeDrawable = f_2(
                    shapeAppearanceModel.e().apply {
                        a = a_2.u(0)
                        i_2.a_2.b(a)
                        f(cornerRadius)
                        b = a_2.u(0)
                        i_2.a_2.b(b)
                        g(cornerRadius)
                    }.a(),
                ).apply {
                    m(ColorStateList.valueOf(it.toInt()))
                }
                background = newMaterialShapeDrawable
            }
        }
    }
}
