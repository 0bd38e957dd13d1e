/*
 * Keeps the CaptureSessionOnClosedNotCalledQuirk instance that c returns for the given quirks; it
 * is null when c returns null, so callers must check for null.
 */
package app.dispatch;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.core.impl.w0_2;

public final class CaptureSessionClosedQuirkHolder {
    public final CaptureSessionOnClosedNotCalledQuirk captureSessionClosedQuirk;

    public CaptureSessionClosedQuirkHolder(w0_2 quirks) {
        this.captureSessionClosedQuirk = (CaptureSessionOnClosedNotCalledQuirk) quirks.c(CaptureSessionOnClosedNotCalledQuirk.class);
    }
}
