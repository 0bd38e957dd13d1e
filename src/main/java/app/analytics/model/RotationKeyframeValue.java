/*
 * Builds a RotationAnimation over the keyframe list held in value, so the two-argument constructor
 * must be given a List.
 */
package app.analytics.model;

import app.animation.animations.KeyframeAnimation;
import app.animation.animations.RotationAnimation;

import java.util.List;

public final class RotationKeyframeValue extends BaseKeyframeValue {
    @Override
    public final KeyframeAnimation<Integer, Integer> createAnimation() {
        return new RotationAnimation((List)this.value);
    }

    public RotationKeyframeValue(final int type, final Object value) {
        super(type, value);
    }
}
