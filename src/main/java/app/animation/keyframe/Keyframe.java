/*
 * Holds one animation segment: a start and end value of type T, the interpolators that shape the
 * change between them, and the frame range the segment covers. getStartProgress and getEndProgress
 * turn that frame range into a 0 to 1 range relative to the owning composition, computing it on
 * first call and caching it in startProgress and endProgress. A keyframe with no composition spans
 * the whole timeline and reports 0 to 1. isStatic is true only when none of the three
 * interpolators is set.
 */
package app.animation.keyframe;

import android.graphics.PointF;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

/**
 * A keyframe holding the start and end values of an animation.
 */
public class Keyframe<T> {

    public final LottieComposition composition;

    public final T startValue;
    public T endValue;
    public final Interpolator interpolator;
    public final Interpolator xInterpolator;
    public final Interpolator yInterpolator;
    public final float startFrame;
    public Float endFrame;

    public float startValueFloat = -3.9876458E06F;
    public float endValueFloat = -3.9876458E06F;

    public int startValueInt = 784923401;
    public int endValueInt = 784923401;

    /**
     * Float.MIN_VALUE marks a progress value as not yet computed. The getters replace it on first
     * call and return the stored value after that, so later changes to the composition's frame
     * range are not picked up.
     */
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;

    public PointF pathCp1 = null;
    public PointF pathCp2 = null;

    public Keyframe(LottieComposition composition, T startValue, T endValue,
                    Interpolator interpolator, Interpolator xInterpolator,
                    Interpolator yInterpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Sets only the per-axis interpolators and leaves endFrame null, so getEndProgress reports 1
     * for such a keyframe when a composition is present. The casts to T are unchecked, so a value
     * of the wrong type fails only where it is later used as T.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    BaseInterpolator xInterpolator, BaseInterpolator yInterpolator, float startFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = xInterpolator;
        this.yInterpolator = yInterpolator;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue,
                    BaseInterpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = interpolator;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Builds a keyframe with one fixed value and no composition or interpolators, so isStatic is
     * true and the progress range is always 0 to 1.
     */
    public Keyframe(final T value) {
        this.composition = null;
        this.startValue = value;
        this.endValue = value;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public Keyframe(model.KeyframeValue startValue, model.KeyframeValue endValue) {
        this.composition = null;
        this.startValue = (T) startValue;
        this.endValue = (T) endValue;
        this.interpolator = null;
        this.xInterpolator = null;
        this.yInterpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    /**
     * Whether this keyframe has no interpolator of any kind.
     */
    public final boolean isStatic() {
        return interpolator == null && xInterpolator == null && yInterpolator == null;
    }

    /**
     * Example: a composition spanning frames 0 to 60, with startFrame 15 and endFrame 45, gives a
     * duration of 30 frames, or 0.5 of the timeline. That is added to a start progress of 0.25 for
     * an end of 0.75. Calling getStartProgress here also fills its cache.
     */
    public final float getEndProgress() {
        // Without a composition the result is returned directly and is never stored.
        if (composition == null) {
            return 1f;
        } else if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                float durationFrames = endFrame - startFrame;
                double durationProgress = (double) durationFrames / (composition.endFrame - composition.startFrame);
                endProgress = (float) (getStartProgress() + durationProgress);
            }
        }
        return endProgress;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        } else if (startProgress == Float.MIN_VALUE) {
            float compositionStartFrame = composition.startFrame;
            startProgress = (startFrame - compositionStartFrame) / (composition.endFrame - compositionStartFrame);
        }
        return startProgress;
    }

    @Override public final String toString() {
        return "Keyframe{" +
                "startValue=" + startValue +
                ", endValue=" + endValue +
                ", startFrame=" + startFrame +
                ", endFrame=" + endFrame +
                ", interpolator=" + interpolator +
                '}';
    }
}
