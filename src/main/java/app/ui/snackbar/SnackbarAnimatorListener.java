/*
 * Animator listener tied to one bar and an event value fixed at construction. When the animation
 * ends it passes the event to the bar's e. When it starts it passes the bar's b to b on the bar's
 * j.
 */
package app.ui.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarAnimatorListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar bar;
    public final int event;

    public SnackbarAnimatorListener(BaseTransientBottomBar baseTransientBottomBar, int event) {
        super();
        this.bar = baseTransientBottomBar;
        this.event = event;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        bar.e(event);
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        BaseTransientBottomBar currentBar = bar;
        currentBar.j.b(currentBar.b);
    }
}
