/*
 * Builds a PointAnimation of PointF values over the keyframe list held in value, so the
 * two-argument constructor must receive a List.
 */
package app.analytics.model;

import android.graphics.PointF;

import app.animation.animations.KeyframeAnimation;
import app.animation.animations.PointAnimation;

import java.util.List;

public final class PointKeyframeValue extends BaseKeyframeValue {
    @Override
    public final KeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointAnimation((List)this.value);
    }

    public PointKeyframeValue(final int type, final Object value) {
        super(type, value);
    }
}
