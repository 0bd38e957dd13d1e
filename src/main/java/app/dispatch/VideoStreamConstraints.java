/*
 * Provides two shared constants, a 320 by 240 size and a BooleanSetting built with false. Each
 * instance also holds the RepeatingStreamConstraintForVideoRecordingQuirk that c returns on
 * DeviceQuirks.quirks, which may be null.
 */
package app.dispatch;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

import devicequirks.DeviceQuirks;
import settings.BooleanSetting;

public final class VideoStreamConstraints {
    public static final Size LOW_RESOLUTION = new Size(320, 240);
    public static final BooleanSetting DISABLED_FLAG = new BooleanSetting(false);
    public final RepeatingStreamConstraintForVideoRecordingQuirk repeatingStreamQuirk = (RepeatingStreamConstraintForVideoRecordingQuirk) DeviceQuirks.quirks.c(RepeatingStreamConstraintForVideoRecordingQuirk.class);
}
