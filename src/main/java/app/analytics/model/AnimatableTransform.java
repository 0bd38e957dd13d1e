/*
 * Holds the parts of an animated transform (anchor point, position, scale, rotation, opacity,
 * skew, skew angle, start and end opacity) as final fields that the constructor sets once. The
 * no-argument constructor leaves every part null, so readers of any field must handle null. As a
 * ContentFactory, createContent returns null for any drawable, composition and layer, so it yields
 * no drawable content.
 */
package app.analytics.model;

import android.graphics.PointF;

import app.animation.content.DrawableContent;
import app.animation.model.ContentFactory;

import com.airbnb.lottie.LottieDrawable;

public final class AnimatableTransform implements ContentFactory {
    public final CallbackAdapter anchorPoint;
    public final FloatKeyframeValue endOpacity;
    /**
     * The only mutable field; it starts false in every constructor.
     */
    public boolean isDirty;
    public final RotationKeyframeValue opacity;
    public final KeyframeValue<PointF, PointF> position;
    public final FloatKeyframeValue rotation;
    public final ShapeDataKeyframeValue scale;
    public final FloatKeyframeValue skew;
    public final FloatKeyframeValue skewAngle;
    public final FloatKeyframeValue startOpacity;

    public AnimatableTransform() {
        // Delegates with all nine parts null.
        this(null, null, null, null, null, null, null, null, null);
    }

    public AnimatableTransform(final CallbackAdapter anchorPoint, final KeyframeValue<PointF, PointF> position, final ShapeDataKeyframeValue scale, final FloatKeyframeValue rotation, final RotationKeyframeValue opacity, final FloatKeyframeValue skew, final FloatKeyframeValue skewAngle, final FloatKeyframeValue startOpacity, final FloatKeyframeValue endOpacity) {
        this.isDirty = false;
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }

    @Override
    public final DrawableContent createContent(final LottieDrawable lottieDrawable, final com.airbnb.lottie.g_2 composition, final com.airbnb.lottie.model.layer.a_2 layer) {
        return null;
    }
}
