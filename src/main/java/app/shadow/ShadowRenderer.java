/*
 * Holds paints, a path and three alpha-adjusted variants of one shadow color; updateColors
 * recomputes the variants and recolors shadowPaint, and the constructor starts from opaque black.
 */
package app.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import graphics.ColorHelper;

public final class ShadowRenderer {
    private static final int COLOR_ALPHA_SHADOW = 68;
    public static final int[] EDGE_COLORS = new int[3];
    /**
     * Stop positions whose lengths match EDGE_COLORS (3) and CORNER_COLORS (4).
     */
    public static final float[] EDGE_POSITIONS = {0.0F, 0.5F, 1.0F};
    public static final int[] CORNER_COLORS = new int[4];
    public static final float[] CORNER_POSITIONS = {0.0F, 0.0F, 0.5F, 1.0F};
    public int primaryAlpha;
    public int secondaryAlpha;
    public int tertiaryAlpha;
    public final Paint spotPaint = new Paint();
    public final Paint shadowPaint = new Paint();
    public final Path path = new Path();
    public final Paint blurPaint;
    public final Paint cornerPaint;

    public ShadowRenderer() {
        // -16777216 is 0xFF000000, opaque black, as the starting shadow color.
        updateColors(-16777216);
        spotPaint.setColor(0);
        blurPaint = new Paint(Paint.DITHER_FLAG);
        blurPaint.setStyle(Paint.Style.FILL);
        // Copies blurPaint after its style is set, so cornerPaint also gets the dither flag and
        // fill style.
        cornerPaint = new Paint(blurPaint);
    }

    public final void updateColors(int color) {
        primaryAlpha = ColorHelper.withAlpha(color, COLOR_ALPHA_SHADOW);
        secondaryAlpha = ColorHelper.withAlpha(color, 20);
        tertiaryAlpha = ColorHelper.withAlpha(color, 0);
        shadowPaint.setColor(primaryAlpha);
    }
}
