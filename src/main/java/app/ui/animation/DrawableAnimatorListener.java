/*
 * Ties a swiped row's Lottie drawable to an animator: the drawable starts playing as soon as the
 * animator starts, and ending, cancelling or repeating the animator leaves it untouched.
 */
package app.ui.animation;

import android.animation.Animator;

import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView;

/**
 * Plays a swiped row's Lottie drawable while the row's removal animation runs.
 */
public final class DrawableAnimatorListener implements Animator.AnimatorListener {

    public final LottieRecyclerSwipeView.TranslatedLottieDrawable drawable;

    public DrawableAnimatorListener(LottieRecyclerSwipeView.TranslatedLottieDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Only the start is used, and this listener never stops the drawable, whatever happens to
        // the animator afterwards.
        drawable.playAnimation();
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
