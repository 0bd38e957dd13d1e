/*
 * Contract for an animated value: its keyframes, whether it is static, and the animation that
 * plays those keyframes.
 */
package app.analytics.model;

import app.animation.animations.KeyframeAnimation;
import app.animation.keyframe.Keyframe;

import java.util.List;

public interface KeyframeValue<K, A> {
    KeyframeAnimation<K, A> createAnimation();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
