/*
 * Shrinks text to 75% and adds half the shrunk ascent to baselineShift for both measuring and
 * drawing.
 */
package app.ui.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class SubscriptSpan extends MetricAffectingSpan {

    @Override
    public final void updateMeasureState(TextPaint tp) {
        tp.setTextSize(tp.getTextSize() * 0.75f);
        // Ascent is negative and read after shrinking. Example: if ascent is -11, the shift
        // changes by -5, moving text up.
        tp.baselineShift += (int) (tp.ascent() / 2.0f);
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setTextSize(tp.getTextSize() * 0.75f);
        tp.baselineShift += (int) (tp.ascent() / 2.0f);
    }
}
