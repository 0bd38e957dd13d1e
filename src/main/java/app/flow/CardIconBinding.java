/*
 * Pairs a CardView root with an image view. getRoot returns the card for attaching, and the icon
 * field is how callers reach the picture.
 */
package app.flow;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

public final class CardIconBinding implements androidx.viewbinding.ViewBinding {
    public final CardView root;
    public final AppCompatImageView icon;

    public CardIconBinding(
            CardView root,
            AppCompatImageView icon
    ) {
        this.root = root;
        this.icon = icon;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
