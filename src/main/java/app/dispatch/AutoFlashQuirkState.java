/*
 * Records two flash-related quirk flags once at construction; both are final and are not read
 * again afterwards.
 */
package app.dispatch;

import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.core.impl.w0_2;

import devicequirks.DeviceQuirks;

public final class AutoFlashQuirkState {
    public final boolean imageCaptureFailsWithAutoFlash;
    public final boolean crashesOnAutoFlashAeMode;

    public AutoFlashQuirkState(w0_2 quirks) {
        this.imageCaptureFailsWithAutoFlash = quirks.b(ImageCaptureFailWithAutoFlashQuirk.class);
        // Unlike the first flag, this one reads the shared static DeviceQuirks.quirks instead of
        // the quirks argument, and it is true when c returns non-null.
        this.crashesOnAutoFlashAeMode = DeviceQuirks.quirks.c(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
    }
}
