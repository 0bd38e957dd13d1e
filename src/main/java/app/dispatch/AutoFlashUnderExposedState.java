/*
 * Holds a fixed under-exposure flag taken from the quirks, next to a mutable autoFlashApplied flag
 * that callers set.
 */
package app.dispatch;

import androidx.camera.camera2.internal.compat.quirk.AutoFlashUnderExposedQuirk;
import androidx.camera.core.impl.w0_2;

public final class AutoFlashUnderExposedState {
    /**
     * Starts false; nothing in this class changes it.
     */
    public boolean autoFlashApplied = false;
    public final boolean autoFlashUnderExposed;

    public AutoFlashUnderExposedState(w0_2 quirks) {
        this.autoFlashUnderExposed = quirks.c(AutoFlashUnderExposedQuirk.class) != null;
    }
}
