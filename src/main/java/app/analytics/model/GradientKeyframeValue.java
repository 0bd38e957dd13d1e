/*
 * Builds a GradientAnimation over the keyframe list held in value, so the two-argument constructor
 * must receive a List.
 */
package app.analytics.model;

import app.animation.animations.GradientAnimation;
import app.animation.animations.KeyframeAnimation;

import java.util.List;

public final class GradientKeyframeValue extends BaseKeyframeValue {
    @Override
    public final KeyframeAnimation createAnimation() {
        return new GradientAnimation((List)this.value);
    }

    public GradientKeyframeValue(final int type, final Object value) {
        super(type, value);
    }
}
