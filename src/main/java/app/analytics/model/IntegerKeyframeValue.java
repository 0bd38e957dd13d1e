/*
 * Builds an IntegerAnimation over the keyframe list held in value, so the two-argument constructor
 * must be given a List.
 */
package app.analytics.model;

import app.animation.animations.IntegerAnimation;
import app.animation.animations.KeyframeAnimation;

import java.util.List;

public final class IntegerKeyframeValue extends BaseKeyframeValue {
    @Override
    public final KeyframeAnimation<Integer, Integer> createAnimation() {
        return new IntegerAnimation((List)this.value);
    }

    public IntegerKeyframeValue(final int type, final Object value) {
        super(type, value);
    }
}
