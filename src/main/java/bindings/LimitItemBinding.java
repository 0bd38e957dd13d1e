/*
 * Binds the view_limit_item layout, which shows a title, a progress indicator and two groups of
 * limit texts, plus stock-limit and deal-limit views. Views fall into two kinds: ten that bind
 * requires and passes to the constructor, and nine that the constructor looks up itself with no
 * check. Both inflate overloads lead to bind, so a binding exists only when every required view is
 * present. The nine others do not affect whether bind succeeds.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class LimitItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * limit and payAcceptedLimit are ConstraintLayout Group helpers, which control the visibility
     * of the views they reference rather than containing them.
     */
    @NonNull
    public final Group limit;

    @NonNull
    public final Group payAcceptedLimit;

    /**
     * indicator is a required ProgressBar; stockLimitProgress below is a separate one that bind
     * does not check.
     */
    @NonNull
    public final ProgressBar indicator;

    @NonNull
    public final MaterialTextView limitTitle;

    @NonNull
    public final MaterialTextView payAcceptedLimitTitle;

    @NonNull
    public final MaterialTextView limitDescription;

    @NonNull
    public final MaterialTextView limitValue;

    @NonNull
    public final MaterialTextView payAcceptedValue;

    @NonNull
    public final MaterialTextView payAcceptedDescription;

    @NonNull
    public final MaterialTextView title;

    /**
     * From here on, the fields are filled inside the constructor by direct lookups rather than by
     * bind, so bind never throws over them.
     */
    @NonNull
    public final MaterialTextView stockLimitTitle;

    @NonNull
    public final MaterialTextView stockLimitDescription;

    @NonNull
    public final ProgressBar stockLimitProgress;

    @NonNull
    public final MaterialTextView stockLimitSpent;

    @NonNull
    public final MaterialTextView stockLimitTotal;

    /**
     * Typed as plain View, so any view type carrying the stockLimitContainer id satisfies the
     * lookup.
     */
    @NonNull
    public final View stockLimitContainer;

    @NonNull
    public final MaterialTextView dealLimitTitle;

    @NonNull
    public final MaterialTextView dealLimitDescription;

    /**
     * Same plain View typing as stockLimitContainer.
     */
    @NonNull
    public final View dealLimitContainer;

    /**
     * Takes only the ten required views. The nine remaining fields are resolved here from
     * rootView, so a binding built directly through this constructor also gets them from that
     * root.
     */
    public LimitItemBinding(@NonNull ConstraintLayout rootView, @NonNull Group limit, @NonNull Group payAcceptedLimit, @NonNull ProgressBar indicator, @NonNull MaterialTextView limitTitle, @NonNull MaterialTextView payAcceptedLimitTitle, @NonNull MaterialTextView limitDescription, @NonNull MaterialTextView limitValue, @NonNull MaterialTextView payAcceptedValue, @NonNull MaterialTextView payAcceptedDescription, @NonNull MaterialTextView title) {
        this.rootView = rootView;
        this.limit = limit;
        this.payAcceptedLimit = payAcceptedLimit;
        this.indicator = indicator;
        this.limitTitle = limitTitle;
        this.payAcceptedLimitTitle = payAcceptedLimitTitle;
        this.limitDescription = limitDescription;
        this.limitValue = limitValue;
        this.payAcceptedValue = payAcceptedValue;
        this.payAcceptedDescription = payAcceptedDescription;
        this.title = title;
        // Each of these lookups assigns its result without a null check; bind succeeds whether or
        // not these ids exist in the inflated layout.
        this.stockLimitTitle = ViewBindings.findChildViewById(rootView, R.id.stockLimitTitle);
        this.stockLimitDescription = ViewBindings.findChildViewById(rootView, R.id.stockLimitDescription);
        this.stockLimitProgress = ViewBindings.findChildViewById(rootView, R.id.stockLimitProgress);
        this.stockLimitSpent = ViewBindings.findChildViewById(rootView, R.id.stockLimitSpent);
        this.stockLimitTotal = ViewBindings.findChildViewById(rootView, R.id.stockLimitTotal);
        this.stockLimitContainer = ViewBindings.findChildViewById(rootView, R.id.stockLimitContainer);
        this.dealLimitTitle = ViewBindings.findChildViewById(rootView, R.id.dealLimitTitle);
        this.dealLimitDescription = ViewBindings.findChildViewById(rootView, R.id.dealLimitDescription);
        this.dealLimitContainer = ViewBindings.findChildViewById(rootView, R.id.dealLimitContainer);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LimitItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives layout parameters during inflation. Attaching is done explicitly and needs a
     * non-null parent when attachToParent is true.
     */
    @NonNull
    public static LimitItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_limit_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LimitItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Required views are checked in the order limit, payAcceptedLimit, indicator, limitTitle,
        // payAcceptedLimitTitle, limitDescription, limitValue, payAcceptedValue,
        // payAcceptedDescription, title; the first one missing ends the block.
        missingId: {
            id = R.id.limit;
            Group limit = ViewBindings.findChildViewById(rootView, id);
            if (limit == null) {
                break missingId;
            }

            id = R.id.payAcceptedLimit;
            Group payAcceptedLimit = ViewBindings.findChildViewById(rootView, id);
            if (payAcceptedLimit == null) {
                break missingId;
            }

            id = R.id.indicator;
            ProgressBar indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.limitTitle;
            MaterialTextView limitTitle = ViewBindings.findChildViewById(rootView, id);
            if (limitTitle == null) {
                break missingId;
            }

            id = R.id.payAcceptedLimitTitle;
            MaterialTextView payAcceptedLimitTitle = ViewBindings.findChildViewById(rootView, id);
            if (payAcceptedLimitTitle == null) {
                break missingId;
            }

            id = R.id.limitDescription;
            MaterialTextView limitDescription = ViewBindings.findChildViewById(rootView, id);
            if (limitDescription == null) {
                break missingId;
            }

            id = R.id.limitValue;
            MaterialTextView limitValue = ViewBindings.findChildViewById(rootView, id);
            if (limitValue == null) {
                break missingId;
            }

            id = R.id.payAcceptedValue;
            MaterialTextView payAcceptedValue = ViewBindings.findChildViewById(rootView, id);
            if (payAcceptedValue == null) {
                break missingId;
            }

            id = R.id.payAcceptedDescription;
            MaterialTextView payAcceptedDescription = ViewBindings.findChildViewById(rootView, id);
            if (payAcceptedDescription == null) {
                break missingId;
            }

            id = R.id.title;
            MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reaching this line means all ten required views were found; the constructor then
            // runs the nine unchecked lookups against the same root.
            return new LimitItemBinding((ConstraintLayout) rootView, limit, payAcceptedLimit, indicator, limitTitle, payAcceptedLimitTitle, limitDescription, limitValue, payAcceptedValue, payAcceptedDescription, title);
        }
        // For example, if limitValue is missing, the seventh lookup breaks with id equal to
        // R.id.limitValue, and the message carries that name. The three later required views are
        // not searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
