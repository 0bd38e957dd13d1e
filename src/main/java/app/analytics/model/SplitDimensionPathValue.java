/*
 * Animates a point from two separate float keyframe values, one for each axis. It is static only
 * when both axes are static, and createAnimation builds a float animation for each axis and
 * combines the two in a SplitDimensionAnimation. No single keyframe list exists, so getKeyframes
 * always throws UnsupportedOperationException.
 */
package app.analytics.model;

import android.graphics.PointF;

import app.animation.animations.KeyframeAnimation;
import app.animation.animations.SplitDimensionAnimation;
import app.animation.keyframe.Keyframe;

import java.util.List;

public final class SplitDimensionPathValue implements KeyframeValue<PointF, PointF> {
    public final FloatKeyframeValue horizontal;
    public final FloatKeyframeValue vertical;

    public SplitDimensionPathValue(final FloatKeyframeValue horizontal, final FloatKeyframeValue vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public final boolean isStatic() {
        return this.horizontal.isStatic() && this.vertical.isStatic();
    }

    @Override
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionAnimation(this.horizontal.createAnimation(), this.vertical.createAnimation());
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }
}
