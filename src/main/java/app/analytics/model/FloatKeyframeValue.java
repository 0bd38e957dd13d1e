/*
 * Builds a FloatAnimation over the keyframe list held in value; instances that animate must come
 * from the two-argument constructor with a List.
 */
package app.analytics.model;

import app.animation.animations.FloatAnimation;

import java.util.List;

public final class FloatKeyframeValue extends BaseKeyframeValue {
    @Override
    public final FloatAnimation createAnimation() {
        return new FloatAnimation((List)this.value);
    }

    public FloatKeyframeValue() {
        super(0);
        throw null;
    }

    public FloatKeyframeValue(final int type, final Object value) {
        super(type, value);
    }
}
