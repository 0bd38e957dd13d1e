/*
 * Decides from three quirk flags, read once at construction, whether deferrable surfaces must be
 * closed, and closes them when they must. The texture-view flag comes from the device quirks
 * argument, and the other two come from the camera quirks argument.
 */
package app.dispatch;

import androidx.camera.camera2.internal.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk;
import androidx.camera.camera2.internal.compat.quirk.PreviewOrientationIncorrectQuirk;
import androidx.camera.camera2.internal.compat.quirk.TextureViewIsClosedQuirk;
import androidx.camera.core.a0_2;
import androidx.camera.core.impl.M_2;
import androidx.camera.core.impl.w0_2;

import java.util.ArrayList;

public final class ForceCloseQuirkState {
    public final boolean textureViewClosedQuirk;
    public final boolean previewOrientationQuirk;
    public final boolean secondarySessionQuirk;

    public ForceCloseQuirkState(w0_2 cameraQuirks, w0_2 deviceQuirks) {
        this.textureViewClosedQuirk = deviceQuirks.b(TextureViewIsClosedQuirk.class);
        this.previewOrientationQuirk = cameraQuirks.b(PreviewOrientationIncorrectQuirk.class);
        this.secondarySessionQuirk = cameraQuirks.b(ConfigureSurfaceToSecondarySessionFailQuirk.class);
    }

    public final void closeDeferrableSurfaces(ArrayList surfaces) {
        // Any one flag is enough. With no flag set, or with a null list, nothing is called and
        // nothing is logged. An empty list still logs.
        if ((this.textureViewClosedQuirk || this.previewOrientationQuirk || this.secondarySessionQuirk) && surfaces != null) {
            for (M_2 surface : (ArrayList<M_2>) surfaces) {
                surface.a();
            }
            a0_2.a("ForceCloseDeferrableSurface", "deferrableSurface closed");
        }
    }
}
