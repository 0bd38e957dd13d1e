/*
 * Builds a ScaleAnimation of ScalePair values over the keyframe list held in value, so the
 * two-argument constructor needs a List.
 */
package app.analytics.model;

import app.animation.animations.KeyframeAnimation;
import app.animation.animations.ScaleAnimation;
import app.animation.model.ScalePair;

import java.util.List;

public final class ScaleKeyframeValue extends BaseKeyframeValue {
    @Override
    public final KeyframeAnimation<ScalePair, ScalePair> createAnimation() {
        return new ScaleAnimation((List)this.value);
    }

    public ScaleKeyframeValue(final int type, final Object value) {
        super(type, value);
    }
}
