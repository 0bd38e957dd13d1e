/*
 * Cleans up one row in the swipe view's bookkeeping once its animator finishes. It holds the row's
 * map entry, the view and the RemovingItem, and does nothing at start, cancel or repeat.
 */
package app.ui.animation;

import android.animation.Animator;

import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView;

import java.util.Map;

/**
 * When one swiped row's removal animation ends, the row stops being drawn as removing and its
 * swipe entry is dropped.
 */
public final class RemovalEndListener implements Animator.AnimatorListener {

    public final Map.Entry<Integer, LottieRecyclerSwipeView.RemovingItem> entry;
    public final LottieRecyclerSwipeView view;
    public final LottieRecyclerSwipeView.RemovingItem item;

    public RemovalEndListener(Map.Entry<Integer, LottieRecyclerSwipeView.RemovingItem> entry,
                              LottieRecyclerSwipeView view,
                              LottieRecyclerSwipeView.RemovingItem removingItem) {
        this.entry = entry;
        this.view = view;
        this.item = removingItem;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Both collections belong to the view and are edited in place. removingItems is matched by
        // the RemovingItem object and swipeItems by the entry's Integer key. A cancelled animator
        // still reaches this method, since the framework calls onAnimationEnd after
        // onAnimationCancel.
        view.removingItems.remove(item);
        view.swipeItems.remove(entry.getKey());
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
