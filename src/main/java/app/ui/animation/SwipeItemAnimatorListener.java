/*
 * On each animation frame, queues the item on the view's removingItems while the view's animating
 * flag is set. It then copies the animated Integer into swipeOffset and invalidates the view so it
 * redraws.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView;

public final class SwipeItemAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final LottieRecyclerSwipeView view;
    public final LottieRecyclerSwipeView.RemovingItem item;

    public SwipeItemAnimatorListener(LottieRecyclerSwipeView view, LottieRecyclerSwipeView.RemovingItem removingItem) {
        this.view = view;
        this.item = removingItem;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        LottieRecyclerSwipeView lottieRecyclerSwipeView = view;
        if (lottieRecyclerSwipeView.animating) {
            // Runs on every update while animating is true, so the add happens once per frame.
            lottieRecyclerSwipeView.removingItems.add(item);
        }

        // The animator must produce Integer values, or the cast throws ClassCastException.
        lottieRecyclerSwipeView.swipeOffset = (Integer) animator.getAnimatedValue();
        lottieRecyclerSwipeView.invalidate();
    }
}
