/*
 * Radio button drawn as a card. The left slot holds an optional caller drawable, the right slot
 * holds the platform single-choice indicator, and a shared GradientDrawable forms the card behind
 * them. Construction sets padding and drawables and reads style attributes for fill, stroke and
 * corners. The theme then restyles the text, swaps the card look through setBackground and tints
 * the indicator by checked state. setStartDrawable can be called later to change the left icon
 * while keeping the indicator on the right.
 */
package ru.fendatia.cbr.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.RadioButton
import androidx.core.content.res.ResourcesCompat
import ru.fendatia.cbr.R
import ru.fendatia.cbr.core.theme.CBRColorElement
import ru.fendatia.cbr.core.theme.CBRMetricElement
import ru.fendatia.cbr.core.theme.CBRThemeMetric
import ru.fendatia.cbr.core.theme.CBRTypographyElement
import ru.fendatia.cbr.internal.core.common.CBRContextUtils
import ru.fendatia.cbr.internal.core.presentation.helper.CBRThemeResolver
import s6.a_2

@SuppressLint("AppCompatCustomView")
class CBRCardRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.cbr_cardRadioButtonViewStyle,
    defStyleRes: Int = R.style.Widget_CBRCardRadioButton,
) : RadioButton(
    a_2.a(context, attrs, defStyleAttr, defStyleRes),
    attrs,
    defStyleAttr,
    defStyleRes,
) {

    /**
     * Lazy, so it is resolved on first use, which is the setStartDrawable(null) call inside init.
     * It is resolved from the theme's listChoiceIndicatorSingle attribute.
     */
    private val radioDrawable by lazy {
        ResourcesCompat.getDrawable(
            resources,
            CBRContextUtils.resolveAttribute(context, android.R.attr.listChoiceIndicatorSingle),
            context.theme,
        )
    }
    /**
     * A single drawable shared by the style and theme steps. Both steps mutate it, so a stroke or
     * fill set from attributes persists unless the theme overwrites it.
     */
    private val backgroundDrawable = GradientDrawable()

    init {
        // Start drawable
        buttonDrawable = null
        val buttonPadding = resources.getDimensionPixelSize(R.dimen.cbr_margin_medium)
        setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding)
        setStartDrawable(null)
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.cbr_margin_small)
        // Background drawable
        background = backgroundDrawable
        // Style
        context.obtainStyledAttributes(attrs, R.styleable.CBRCardRadioButton, defStyleAttr, defStyleRes).apply {
            if (hasValue(R.styleable.CBRCardRadioButton_cbr_cardRadioButtonBackgroundColor)) {
                backgroundDrawable.setColor(
                    getColor(
                        R.styleable.CBRCardRadioButton_cbr_cardRadioButtonBackgroundColor,
                        context.getColor(android.R.color.transparent),
                    ),
                )
            }
            val color = if (hasValue(R.styleable.CBRCardRadioButton_cbr_cardRadioButtonStrokeColor)) {
                getColor(
                    R.styleable.CBRCardRadioButton_cbr_cardRadioButtonStrokeColor,
                    context.getColor(android.R.color.transparent),
                )
            } else {
                null
            }
            val size = if (hasValue(R.styleable.CBRCardRadioButton_cbr_cardRadioButtonStrokeWidth)) {
                getDimensionPixelSize(R.styleable.CBRCardRadioButton_cbr_cardRadioButtonStrokeWidth, 0)
            } else {
                null
            }
            // The stroke is set only when both the color and width attributes are present; either
            // one alone is ignored.
            if (color != null && size != null) {
                backgroundDrawable.setStroke(size, color)
            }
            if (hasValue(R.styleable.CBRCardRadioButton_cbr_cardRadioButtonCornerRadius)) {
                backgroundDrawable.cornerRadius = getDimensionPixelSize(R.styleable.CBRCardRadioButton_cbr_cardRadioButtonCornerRadius, 0).toFloat()
            }
        }.recycle()
        // Theme
        CBRThemeResolver.getTheme()?.let {
            CBRThemeResolver.applyTextStyle(this, CBRTypographyElement.SUBTITLE2, CBRColorElement.CONTENT_STRONG)
            // A theme card style replaces the attribute-based look; setBackground handles the
            // style names.
            CBRThemeResolver.getStringMetric(it, CBRMetricElement.AGREEMENT_CARD_STYLE)?.let { cardStyle -> setBackground(cardStyle) }
            val theme2 = CBRThemeResolver.getTheme()
            if (theme2 != null) {
                CBRThemeResolver.getColor(theme2, CBRColorElement.CONTENT_WEAK, CBRThemeResolver.isDarkMode(this))?.let { color ->
                    val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
                    val colors = intArrayOf(color.toInt(), CBRThemeResolver.getColor(this, CBRColorElement.FIELD_TINT) ?: color.toInt())
                    val stateList = ColorStateList(states, colors)
                    radioDrawable?.setTintList(stateList)
                }
            }
        }
    }

    /**
     * Applies a card style by name to backgroundDrawable. BORDERED sets fill, stroke and corner
     * radius, each from the theme with a resource fallback; the fill falls back to 0, which is
     * transparent. PLAIN sets fill and corner radius but leaves any stroke from the style
     * attributes in place. Any other value sets background to null, which removes the card
     * entirely.
     */
    private fun setBackground(cardStyle: String) {
        if (cardStyle == CBRThemeMetric.CardStyle.BORDERED.value) {
            backgroundDrawable.setColor(CBRThemeResolver.getColor(this, CBRColorElement.CARD_BORDERED_BACKGROUND) ?: 0)
            // Uses the theme metric when present, otherwise the default dimension. toInt()
            // truncates the value, so 1.5 becomes a 1-pixel stroke.
            val borderSize = CBRThemeResolver.getTheme()?.let {
                CBRThemeResolver.getMetric(it, CBRMetricElement.CARD_BORDER_WIDTH)
            } ?: resources.getDimension(R.dimen.cbr_agreement_card_stroke_width)
            backgroundDrawable.setStroke(
                borderSize.toInt(),
                CBRThemeResolver.getColor(this, CBRColorElement.CONTENT_WEAK) ?: resources.getColor(R.color.cbr_color_neutral_20),
            )
            val cornerRadius = CBRThemeResolver.getTheme()?.let {
                CBRThemeResolver.getMetric(it, CBRMetricElement.CARD_CORNER_RADIUS)
            } ?: resources.getDimension(R.dimen.cbr_agreement_card_corner_radius)
            backgroundDrawable.cornerRadius = cornerRadius
            background = backgroundDrawable
            return
        }
        if (cardStyle == CBRThemeMetric.CardStyle.PLAIN.value) {
            backgroundDrawable.setColor(CBRThemeResolver.getColor(this, CBRColorElement.CARD_PLAIN_BACKGROUND) ?: 0)
            val cornerRadius = CBRThemeResolver.getTheme()?.let {
                CBRThemeResolver.getMetric(it, CBRMetricElement.CARD_CORNER_RADIUS)
            } ?: resources.getDimension(R.dimen.cbr_agreement_card_corner_radius)
            backgroundDrawable.cornerRadius = cornerRadius
            background = backgroundDrawable
            return
        }
        background = null
    }

    fun setStartDrawable(drawable: Drawable?) {
        // Intrinsic bounds keep each drawable at its own size. The radio indicator always occupies
        // the right slot, so passing null clears only the left one.
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, radioDrawable, null)
    }
}
