/*
 * Reports a selection to the rating item's click handler, converting the stored zero-based
 * position into the one-based rating value.
 */
package app.ui.rating;

import com.qualeto.core.ui.widget.rating.RatingItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RatingSelectLambda implements Function0 {
    public final RatingItem ratingItem;
    public final int position;

    public RatingSelectLambda(RatingItem ratingItem, int position) {
        this.ratingItem = ratingItem;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        Function1 onRatingClick = this.ratingItem.getOnRatingClick();
        // With no handler registered, the selection is dropped without any error.
        if (onRatingClick != null) {
            // Position 0 is reported as rating 1.
            onRatingClick.invoke(Integer.valueOf(this.position + 1));
        }
        return Unit.INSTANCE;
    }
}
