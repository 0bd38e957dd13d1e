/*
 * Builds a ShapeDataAnimation of ShapeValue values over the keyframe list held in value, so the
 * two-argument constructor must be given a List.
 */
package app.analytics.model;

import app.animation.animations.KeyframeAnimation;
import app.animation.animations.ShapeDataAnimation;
import app.animation.keyframe.ShapeValue;

import java.util.List;

public final class ShapeDataKeyframeValue extends BaseKeyframeValue {
    @Override
    public final KeyframeAnimation<ShapeValue, ShapeValue> createAnimation() {
        return new ShapeDataAnimation((List)this.value);
    }

    public ShapeDataKeyframeValue(final int type, final Object value) {
        super(type, value);
    }
}
