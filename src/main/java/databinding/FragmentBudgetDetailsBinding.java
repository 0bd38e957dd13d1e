/*
 * Binds the fragment_budget_details layout's three views, a MaterialTextView, a TextInputEditText
 * and a MaskTextInputLayout, under a ConstraintLayout root. inflate creates the tree and passes
 * its root to bind. bind checks each ID in turn and returns a complete instance or throws naming
 * the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.input.MaskTextInputLayout;

public final class FragmentBudgetDetailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field types, not the names, decide what callers can do with each view.
     * budgetCodeEditText is a MaterialTextView and budgetCodeLayout is a TextInputEditText, and
     * bind's casts require the layout to match these types.
     */
    @NonNull
    public final MaterialTextView budgetCodeEditText;

    @NonNull
    public final TextInputEditText budgetCodeLayout;

    @NonNull
    public final MaskTextInputLayout partnerCodeLayout;

    /**
     * Private, so instances come only from bind with all three views found.
     */
    private FragmentBudgetDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView budgetCodeEditText, @NonNull TextInputEditText budgetCodeLayout, @NonNull MaskTextInputLayout partnerCodeLayout) {
        this.rootView = rootView;
        this.budgetCodeEditText = budgetCodeEditText;
        this.budgetCodeLayout = budgetCodeLayout;
        this.partnerCodeLayout = partnerCodeLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBudgetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBudgetDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root that bind casts, rather than
        // the parent. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_budget_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBudgetDetailsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If budgetCodeEditText and budgetCodeLayout are found but partnerCodeLayout is not, id
        // ends at R.id.partnerCodeLayout and the throw names it.
        missingId: {
            id = R.id.budgetCodeEditText;
            MaterialTextView budgetCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (budgetCodeEditText == null) {
                break missingId;
            }

            id = R.id.budgetCodeLayout;
            TextInputEditText budgetCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (budgetCodeLayout == null) {
                break missingId;
            }

            id = R.id.partnerCodeLayout;
            MaskTextInputLayout partnerCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (partnerCodeLayout == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root throws
            // ClassCastException.
            return new FragmentBudgetDetailsBinding((ConstraintLayout) rootView, budgetCodeEditText, budgetCodeLayout, partnerCodeLayout);
        }
        // Converts the failing ID to its package:id/name form so the message says which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
