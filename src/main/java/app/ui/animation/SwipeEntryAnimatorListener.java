/*
 * On each animation frame, marks the entry's RemovingItem for removal. It then copies the animated
 * Integer into the view's swipeOffset and invalidates the view so it redraws at the new offset.
 */
package app.ui.animation;

import android.animation.ValueAnimator;

import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView;

import java.util.Map;

public final class SwipeEntryAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final Map.Entry entry;
    public final LottieRecyclerSwipeView view;

    public SwipeEntryAnimatorListener(Map.Entry entry, LottieRecyclerSwipeView view) {
        this.entry = entry;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        int defaultOffset = LottieRecyclerSwipeView.DEFAULT_OFFSET;
        ((LottieRecyclerSwipeView.RemovingItem) entry.getValue()).setToRemove(true);
        // The animator must produce Integer values; any other type throws ClassCastException here.
        int animatedValue = (Integer) animator.getAnimatedValue();
        LottieRecyclerSwipeView lottieRecyclerSwipeView = view;
        lottieRecyclerSwipeView.swipeOffset = animatedValue;
        // Requests a redraw so the new offset shows on the next frame.
        lottieRecyclerSwipeView.invalidate();
    }
}
