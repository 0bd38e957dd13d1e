/*
 * Builds a ColorAnimation over the keyframe list held in value, so it needs the two-argument
 * constructor with a List.
 */
package app.analytics.model;

import app.animation.animations.ColorAnimation;
import app.animation.animations.KeyframeAnimation;

import java.util.List;

public final class ColorKeyframeValue extends BaseKeyframeValue {
    @Override
    public final KeyframeAnimation createAnimation() {
        return new ColorAnimation((List)this.value);
    }

    public ColorKeyframeValue(final int type, final Object value) {
        super(type, value);
    }
}
