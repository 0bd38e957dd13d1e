/*
 * Base class for a clickable span that takes its link colour from colour resources, switching to
 * the pressed colour while pressed is true, and that always underlines; subclasses supply onClick
 * as ClickableSpan requires.
 */
package app.ui.span

import com.qualeto.android.R
import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan

abstract class LinkSpan(private val context: Context) : ClickableSpan() {
    val normalColor = R.color.link_normal
    val pressedColor = R.color.link_pressed
    val underlined = true
    var pressed: Boolean = false

    override fun updateDrawState(ds: TextPaint) {
        // The base styling from ClickableSpan is applied first, so the colour and underline set
        // below override it.
        super.updateDrawState(ds)
        // normalColor and pressedColor hold resource ids, which are resolved to colour values
        // through the context on every draw.
        ds.color = context.getColor(if (pressed) pressedColor else normalColor)
        ds.isUnderlineText = underlined
    }
}
