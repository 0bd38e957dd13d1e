/*
 * A Condition whose answer is fixed at construction, taken either from b on the
 * Preview3AThreadCrashQuirk class or from a given boolean; isMetFor ignores its target.
 */
package app.dispatch;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.core.impl.w0_2;

import condition.Condition;
import target.TargetInfo;

public final class Preview3AThreadCrashState implements Condition {
    public final boolean enabled;

    public Preview3AThreadCrashState(w0_2 quirks) {
        this.enabled = quirks.b(Preview3AThreadCrashQuirk.class);
    }

    public Preview3AThreadCrashState(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean isMet() {
        return this.enabled;
    }

    @Override
    public final boolean isMetFor(TargetInfo targetInfo) {
        return this.enabled;
    }
}
