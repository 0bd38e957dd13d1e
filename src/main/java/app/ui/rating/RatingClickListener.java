/*
 * Turns a tap on the star at a zero-based position into a one-based rating on the item, and passes
 * a callback that reports the choice.
 */
package app.ui.rating;

import android.view.View;

import com.qualeto.core.ui.widget.rating.RatingItem;

public final class RatingClickListener implements View.OnClickListener {
    public final RatingItem ratingItem;
    public final int position;

    public RatingClickListener(RatingItem ratingItem, int position) {
        this.ratingItem = ratingItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int currentRating = this.ratingItem.getRating();
        int index = this.position;
        // Tapping the already-selected star does nothing; for example, position 2 with a current
        // rating of 3 makes no change.
        if (currentRating != index + 1) {
            this.ratingItem.setRating(index + 1, new RatingSelectLambda(this.ratingItem, this.position), true);
        }
    }
}
