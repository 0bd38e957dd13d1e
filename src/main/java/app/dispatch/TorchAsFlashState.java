/*
 * Holds one final flag, set at construction by calling b with UseTorchAsFlashQuirk on the given
 * quirks.
 */
package app.dispatch;

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.camera.core.impl.w0_2;

public final class TorchAsFlashState {
    public final boolean useTorchAsFlash;

    public TorchAsFlashState(w0_2 quirks) {
        this.useTorchAsFlash = quirks.b(UseTorchAsFlashQuirk.class);
    }
}
