/*
 * Exposes the six text views of the exchange_rate layout, a label and a value for each of day,
 * week and month, plus the root. bind finds them in the order day, month, week and throws with the
 * missing id's name on the first absent one; only then does the private constructor run. The root
 * is reachable two ways, through getRoot and through the public root field, and both refer to the
 * same ConstraintLayout.
 */
package app.binding.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class ExchangeRateBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView dayLabel;

    @NonNull
    public final MaterialTextView dayValue;

    @NonNull
    public final MaterialTextView monthLabel;

    @NonNull
    public final MaterialTextView monthValue;

    @NonNull
    public final MaterialTextView weekLabel;

    @NonNull
    public final MaterialTextView weekValue;

    /** The root view, as a field for callers that read it directly. */
    @NonNull
    public final ConstraintLayout root;

    /**
     * Private; only bind calls it, after all six lookups succeed.
     */
    private ExchangeRateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView dayLabel, @NonNull MaterialTextView dayValue, @NonNull MaterialTextView monthLabel, @NonNull MaterialTextView monthValue, @NonNull MaterialTextView weekLabel, @NonNull MaterialTextView weekValue) {
        this.rootView = rootView;
        // root and rootView receive the same object, so code reading either sees the same layout,
        // and neither can be reassigned because both are final.
        this.root = rootView;
        this.dayLabel = dayLabel;
        this.dayValue = dayValue;
        this.monthLabel = monthLabel;
        this.monthValue = monthValue;
        this.weekLabel = weekLabel;
        this.weekValue = weekValue;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExchangeRateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExchangeRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent without
        // adding it; a null parent gives none.
        View root = inflater.inflate(R.layout.exchange_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExchangeRateBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookups run day, month, week, each label before its value; for example, if
        // monthValue is missing, the exception names R.id.monthValue even when weekLabel and
        // weekValue are also absent, because the search stops at the first miss.
        missingId: {
            id = R.id.dayLabel;
            MaterialTextView dayLabel = ViewBindings.findChildViewById(rootView, id);
            if (dayLabel == null) {
                break missingId;
            }

            id = R.id.dayValue;
            MaterialTextView dayValue = ViewBindings.findChildViewById(rootView, id);
            if (dayValue == null) {
                break missingId;
            }

            id = R.id.monthLabel;
            MaterialTextView monthLabel = ViewBindings.findChildViewById(rootView, id);
            if (monthLabel == null) {
                break missingId;
            }

            id = R.id.monthValue;
            MaterialTextView monthValue = ViewBindings.findChildViewById(rootView, id);
            if (monthValue == null) {
                break missingId;
            }

            id = R.id.weekLabel;
            MaterialTextView weekLabel = ViewBindings.findChildViewById(rootView, id);
            if (weekLabel == null) {
                break missingId;
            }

            id = R.id.weekValue;
            MaterialTextView weekValue = ViewBindings.findChildViewById(rootView, id);
            if (weekValue == null) {
                break missingId;
            }

            // The cast fails with a ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new ExchangeRateBinding((ConstraintLayout) rootView, dayLabel, dayValue, monthLabel, monthValue, weekLabel, weekValue);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
