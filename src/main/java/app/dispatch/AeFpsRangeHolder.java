/*
 * Stores, once at construction, the range field a of the AeFpsRangeLegacyQuirk that quirks.c
 * returns, or null when that call returns null.
 */
package app.dispatch;

import android.util.Range;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.core.impl.w0_2;

public final class AeFpsRangeHolder {
    public final Range<Integer> aeFpsRange;

    public AeFpsRangeHolder(w0_2 quirks) {
        AeFpsRangeLegacyQuirk aeFpsRangeLegacyQuirk = (AeFpsRangeLegacyQuirk) quirks.c(AeFpsRangeLegacyQuirk.class);
        this.aeFpsRange = aeFpsRangeLegacyQuirk == null ? null : aeFpsRangeLegacyQuirk.a;
    }
}
