/*
 * Cross-fades two groups of views on every animation frame. Each view in the fading-out list gets
 * alpha 1 minus the animator's fraction, then each view in the fading-in list gets the fraction
 * itself.
 */
package app.ui.helpers;

import android.animation.ValueAnimator;
import android.view.View;

import java.util.Iterator;
import java.util.List;

public final class AlphaCrossfadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final List fadingInViews;
    public final List fadingOutViews;

    /**
     * The argument order differs from the field order: the first list fades out and the second
     * fades in.
     */
    public AlphaCrossfadeListener(List list, List list2) {
        this.fadingOutViews = list;
        this.fadingInViews = list2;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Iterator it = this.fadingOutViews.iterator();
        while (true) {
            boolean hasNext = it.hasNext();
            List list = this.fadingInViews;
            // The out-list is walked first. Once its iterator is exhausted, the in-list is walked
            // and the method returns. Example: at fraction 0.25 the out-views sit at 0.75 and the
            // in-views at 0.25.
            if (!hasNext) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    ((View) it2.next()).setAlpha(valueAnimator.getAnimatedFraction());
                }
                return;
            }
            ((View) it.next()).setAlpha(1 - valueAnimator.getAnimatedFraction());
        }
    }
}
