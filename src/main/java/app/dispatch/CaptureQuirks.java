/*
 * Reads two camera quirk flags from a quirks collection, once, at construction. The preview flag
 * becomes true at the first CaptureIntentPreviewQuirk whose a() returns true, where the scan
 * stops, and stays false when none match or the collection holds none. The video snapshot flag is
 * whatever quirks.b returns for ImageCaptureFailedForVideoSnapshotQuirk.
 */
package app.dispatch;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;
import androidx.camera.core.impl.w0_2;

import java.util.Iterator;

public final class CaptureQuirks {
    public final boolean hasCaptureIntentPreviewQuirk;
    public final boolean hasVideoSnapshotQuirk;

    public CaptureQuirks(final w0_2 quirks) {
        final Iterator iterator = quirks.d(CaptureIntentPreviewQuirk.class).iterator();
        boolean hasCaptureIntentPreviewQuirk;
        while (true) {
            if (!iterator.hasNext()) {
                hasCaptureIntentPreviewQuirk = false;
                break;
            }
            if (((CaptureIntentPreviewQuirk)iterator.next()).a()) {
                hasCaptureIntentPreviewQuirk = true;
                break;
            }
        }
        this.hasCaptureIntentPreviewQuirk = hasCaptureIntentPreviewQuirk;
        this.hasVideoSnapshotQuirk = quirks.b(ImageCaptureFailedForVideoSnapshotQuirk.class);
    }
}
