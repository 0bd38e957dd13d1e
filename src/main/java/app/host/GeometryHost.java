package app.host;

import android.graphics.Rect;

/**
 * What ViewBounds reads its bounds from and then prepares.
 */
public interface GeometryHost {
    Rect getBounds();

    void prepare();
}
