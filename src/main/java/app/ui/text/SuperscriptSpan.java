/*
 * Shrinks text to 75% and subtracts half the shrunk ascent from baselineShift, identically for
 * measuring and drawing.
 */
package app.ui.text;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class SuperscriptSpan extends MetricAffectingSpan {

    @Override
    public final void updateMeasureState(TextPaint paint) {
        paint.setTextSize(paint.getTextSize() * 0.75f);
        // Ascent is negative and read after shrinking, so subtracting it moves text down. Example:
        // if ascent is -11, the shift grows by 5.
        paint.baselineShift -= (int) (paint.ascent() / 2.0f);
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        tp.setTextSize(tp.getTextSize() * 0.75f);
        tp.baselineShift -= (int) (tp.ascent() / 2.0f);
    }
}
