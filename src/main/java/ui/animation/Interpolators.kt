/*
 * Holds shared easing curves, each given as the two control points of a cubic path from (0,0) to
 * (1,1).
 */
package ui.animation

import android.view.animation.PathInterpolator

public object Interpolators {
    /**
     * Starts slowly from the first control point (0.42, 0) and ends at full speed.
     */
    public val easeIn: PathInterpolator = PathInterpolator(0.42f, 0f, 1f, 1f)

    /**
     * Starts at full speed and slows into the end through the control point (0.58, 1).
     */
    public val easeOut: PathInterpolator = PathInterpolator(0f, 0f, 0.58f, 1f)

    public val easeInOut: PathInterpolator = PathInterpolator(0.42f, 0f, 0.58f, 1f)
}
