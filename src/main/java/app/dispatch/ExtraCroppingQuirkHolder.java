/*
 * Keeps the ExtraCroppingQuirk that c returns on the shared static DeviceQuirks.quirks; it is read
 * once at construction and may be null.
 */
package app.dispatch;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

import devicequirks.DeviceQuirks;

public final class ExtraCroppingQuirkHolder {
    public final ExtraCroppingQuirk extraCroppingQuirk;

    public ExtraCroppingQuirkHolder() {
        this.extraCroppingQuirk = (ExtraCroppingQuirk) DeviceQuirks.quirks.c(ExtraCroppingQuirk.class);
    }
}
