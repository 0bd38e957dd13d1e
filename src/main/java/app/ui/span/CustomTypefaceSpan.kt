/*
 * A text span that draws and measures text in a given Typeface. Both updateDrawState and
 * updateMeasureState pass through StyleApplier.applyStyle, so measuring and drawing apply the same
 * paint changes. Bold or italic that the paint's current typeface has and the new one lacks is
 * imitated with fake bold and skew.
 */
package app.ui.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

class CustomTypefaceSpan(private val typeface: Typeface) : TypefaceSpan("") {

    companion object {
        /**
         * This style is assumed when the paint has no typeface yet, so in that case nothing is
         * faked.
         */
        const val BASE_STYLE: Int = Typeface.NORMAL
    }

    object StyleApplier {
        // Fakes bold/italic that the old typeface had but the new one lacks
        fun applyStyle(paint: TextPaint, typeface: Typeface) {
            val oldStyle = paint.typeface?.style ?: BASE_STYLE
            val newStyle = typeface.style
            // These are the style bits set in the old style and cleared in the new one. For
            // example, old BOLD_ITALIC (3) and new ITALIC (2) give 3 and not 2 = 1, so only bold
            // is faked.
            val difference = oldStyle and newStyle.inv()
            val baseStyle = BASE_STYLE

            if (difference and Typeface.BOLD != 0) {
                paint.isFakeBoldText = true
            }
            if (difference and Typeface.ITALIC != 0) {
                // A negative horizontal skew slants the glyphs to the right to simulate italic.
                paint.textSkewX = -0.25f
            }

            paint.setTypeface(typeface)
        }
    }

    override fun updateDrawState(drawState: TextPaint) {
        StyleApplier.applyStyle(drawState, typeface)
    }

    override fun updateMeasureState(measureState: TextPaint) {
        StyleApplier.applyStyle(measureState, typeface)
    }
}
