/*
 * Gives typed access to the card_to_card layout: toolbar, scroll container, arrow image, card
 * input, a details panel with error and details texts, a hint, the replenishment view and the
 * button bar. inflate builds the view tree and hands its root to bind. bind finds the ten required
 * children in a fixed order and passes them to the private constructor. Two of those views are
 * published under two field names each, so code using either name works on the same object.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.input.BankCardInputView;
import com.qualeto.core.ui.widget.replenishment.ReplenishmentView;

/**
 * The card-to-card screen (CardToCardFragment and its card input listener): the other bank's card,
 * the button bar that goes on to the amount, and the amount form.
 */
public final class CardToCardBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final ScrollView scrollContainer;

    /** The scroll container, as the scroll helpers name it; the same view as scrollContainer. */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ImageView arrowTop;

    @NonNull
    public final BankCardInputView cardInput;

    @NonNull
    public final LinearLayout detailsView;

    @NonNull
    public final MaterialTextView errorTextView;

    @NonNull
    public final MaterialTextView detailsTextView;

    @NonNull
    public final MaterialTextView hint;

    @NonNull
    public final ReplenishmentView replenishment;

    @NonNull
    public final ButtonBar buttonBar;

    /** The button bar, as the fragment names it; the same view as buttonBar. */
    @NonNull
    public final ButtonBar actionButton;

    private CardToCardBinding(@NonNull ConstraintLayout rootView, @NonNull HiceToolbar toolbar, @NonNull ScrollView scrollContainer,
            @NonNull ImageView arrowTop, @NonNull BankCardInputView cardInput, @NonNull LinearLayout detailsView,
            @NonNull MaterialTextView errorTextView, @NonNull MaterialTextView detailsTextView, @NonNull MaterialTextView hint,
            @NonNull ReplenishmentView replenishment, @NonNull ButtonBar buttonBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollContainer = scrollContainer;
        // Set from the same argument as scrollContainer, with no lookup of its own. Both names
        // therefore stand for the view found under R.id.scrollView.
        this.scrollView = scrollContainer;
        this.arrowTop = arrowTop;
        this.cardInput = cardInput;
        this.detailsView = detailsView;
        this.errorTextView = errorTextView;
        this.detailsTextView = detailsTextView;
        this.hint = hint;
        this.replenishment = replenishment;
        this.buttonBar = buttonBar;
        // Also set from the buttonBar argument, so it needs no id. Since both fields are final and
        // share one reference, they can never point at different views.
        this.actionButton = buttonBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardToCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardToCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Uses attachToRoot false so the returned view is the layout root that bind expects, not
        // the parent. Passing the parent still lets the inflater give the root matching layout
        // params.
        View root = inflater.inflate(R.layout.card_to_card, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardToCardBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup stores its id before searching. The first missing child therefore breaks
        // out with id still naming it, and the lookups after it are skipped.
        missingId: {
            // The toolbar is found by a literal numeric id rather than an R.id constant. If it is
            // missing, getResourceName below still turns that number into a readable name.
            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.scrollView;
            // The view under R.id.scrollView becomes scrollContainer, and through the constructor
            // it also becomes scrollView.
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer == null) {
                break missingId;
            }
            id = R.id.c2c_arrow_top;
            ImageView arrowTop = ViewBindings.findChildViewById(rootView, id);
            if (arrowTop == null) {
                break missingId;
            }
            id = R.id.cardInput;
            BankCardInputView cardInput = ViewBindings.findChildViewById(rootView, id);
            if (cardInput == null) {
                break missingId;
            }
            id = R.id.detailsView;
            LinearLayout detailsView = ViewBindings.findChildViewById(rootView, id);
            if (detailsView == null) {
                break missingId;
            }
            id = R.id.c2c_error_text;
            MaterialTextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }
            id = R.id.c2c_details_text;
            MaterialTextView detailsTextView = ViewBindings.findChildViewById(rootView, id);
            if (detailsTextView == null) {
                break missingId;
            }
            id = R.id.hint;
            MaterialTextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }
            // The replenishment view is likewise found by a literal numeric id. If it is absent,
            // the error reports that id's resource name just as it does for the named ones.
            id = 2131364633;
            ReplenishmentView replenishment = ViewBindings.findChildViewById(rootView, id);
            if (replenishment == null) {
                break missingId;
            }
            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }
            // Casting the root requires it to be a ConstraintLayout; any other root class throws
            // ClassCastException before an instance exists.
            return new CardToCardBinding((ConstraintLayout) rootView, toolbar, scrollContainer, arrowTop, cardInput,
                    detailsView, errorTextView, detailsTextView, hint, replenishment, buttonBar);
        }
        // Turns the id of the first missing child into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
