/*
 * Mutable holder for start and end values, start and end frames, and an interpolator.
 */
package app.analytics.model;

public final class ValueHolder {
    public Object endFrame;
    public Object endValue;
    public Object interpolator;
    public Object startFrame;
    public Object startValue;
}
