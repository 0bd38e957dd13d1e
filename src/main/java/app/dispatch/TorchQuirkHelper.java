/*
 * Supports a device quirk in which the torch closes after image capture. hasTorchQuirk is fixed
 * per instance from the device quirk list. withFlashModeOff copies a capture config into a new
 * builder and adds an option that sets FLASH_MODE to 0 (FLASH_MODE_OFF). hasTorchRequest reports
 * true only when the quirk is present, the flag is set, and some request asks for FLASH_MODE 2
 * (FLASH_MODE_TORCH).
 */
package app.dispatch;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.core.impl.I_2;
import androidx.camera.core.impl.M_2;
import androidx.camera.core.impl.j0_2;
import androidx.camera.core.impl.o0_2;

import camera.DeviceQuirkList;
import camera2.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class TorchQuirkHelper {
    /**
     * True when the quirk list returns a non-null entry for TorchIsClosedAfterImageCapturingQuirk.
     */
    public final boolean hasTorchQuirk = DeviceQuirkList.quirks.c(TorchIsClosedAfterImageCapturingQuirk.class) != null;

    public static I_2 withFlashModeOff(final I_2 config) {
        final I_2.a_2 builder = new I_2.a_2();
        builder.c = config.c;
        final Iterator iterator = Collections.unmodifiableList(config.a).iterator();
        while (iterator.hasNext()) {
            builder.a.add((M_2)iterator.next());
        }
        builder.c(config.b);
        final j0_2 options = j0_2.L();
        options.O(RequestOptions.keyOf(CaptureRequest.FLASH_MODE), (Object)0);
        builder.c(new RequestOptions(o0_2.K(options)));
        return builder.d();
    }

    public final boolean hasTorchRequest(final ArrayList list, final boolean b) {
        if (this.hasTorchQuirk && b) {
            for (final CaptureRequest captureRequest : (ArrayList<CaptureRequest>)list) {
                final Integer n = captureRequest.get(CaptureRequest.FLASH_MODE);
                // A request with no flash mode, or with any mode other than torch, is skipped; the
                // first torch request returns true.
                if (n == null || n != 2) {
                    continue;
                }
                return true;
            }
        }
        return false;
    }
}
