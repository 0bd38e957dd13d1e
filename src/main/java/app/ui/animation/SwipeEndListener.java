package app.ui.animation;

import android.animation.Animator;

import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView;

import kotlin.jvm.functions.Function0;

/**
 * Marks the swipe view as animating while the removal set runs; at the end resets the offset
 * and runs the callback.
 */
public final class SwipeEndListener implements Animator.AnimatorListener {

    public final LottieRecyclerSwipeView view;
    public final Function0<?> callback;

    public SwipeEndListener(LottieRecyclerSwipeView view, Function0<?> callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        view.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        view.animating = false;
        view.swipeOffset = 0;
        callback.invoke();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
