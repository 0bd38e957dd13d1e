/*
 * Wraps an action so that it runs only when the rating item's current rating points at this
 * wrapper's zero-based index; otherwise invoking it does nothing.
 */
package app.ui.rating;

import com.qualeto.core.ui.widget.rating.RatingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvokeLambda implements Function0 {
    public final Function0 action;
    public final int expectedIndex;
    public final RatingItem ratingItem;

    public ConditionalInvokeLambda(int expectedIndex, RatingItem ratingItem, Function0 action) {
        this.expectedIndex = expectedIndex;
        this.ratingItem = ratingItem;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Ratings are one-based and indexes zero-based, so a rating of 3 fires only the wrapper
        // whose expectedIndex is 2.
        if (this.expectedIndex == this.ratingItem.getRating() - 1) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
