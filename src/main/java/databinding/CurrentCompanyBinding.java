/*
 * Binds a ConstraintLayout-rooted layout to six children: two PrimaryButtons, three
 * MaterialTextViews and a HiceToolbar. inflate inflates R.layout.current_company and calls bind.
 * bind resolves the six R.id names in order and, only if all of them exist, calls the private
 * constructor, the sole way instances are made. A missing view ends the lookup with a
 * NullPointerException naming the first absent id.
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
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class CurrentCompanyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * buttonChange and buttonConfirm share the PrimaryButton type, so only the ids used in bind
     * keep them from being confused.
     */
    @NonNull
    public final PrimaryButton buttonChange;

    @NonNull
    public final PrimaryButton buttonConfirm;

    /**
     * The three text views are also one type; bind matches them to R.id.textViewCompanyName,
     * R.id.textViewInn and R.id.textViewOgrnip by name.
     */
    @NonNull
    public final MaterialTextView textViewCompanyName;

    @NonNull
    public final MaterialTextView textViewInn;

    @NonNull
    public final MaterialTextView textViewOgrnip;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private, so code outside the class cannot pair arbitrary views with this binding and must go
     * through bind.
     */
    private CurrentCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton buttonChange, @NonNull PrimaryButton buttonConfirm, @NonNull MaterialTextView textViewCompanyName, @NonNull MaterialTextView textViewInn, @NonNull MaterialTextView textViewOgrnip, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.buttonChange = buttonChange;
        this.buttonConfirm = buttonConfirm;
        this.textViewCompanyName = textViewCompanyName;
        this.textViewInn = textViewInn;
        this.textViewOgrnip = textViewOgrnip;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrentCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CurrentCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // If attachToParent is true and parent is null, addView below would be called on null, so
        // attaching requires a parent.
        View root = inflater.inflate(R.layout.current_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CurrentCompanyBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Example: if the layout has both buttons but no company name text, two lookups
            // succeed, the third returns null, and the error names R.id.textViewCompanyName while
            // the buttons already found are discarded.
            id = R.id.buttonChange;
            PrimaryButton buttonChange = ViewBindings.findChildViewById(rootView, id);
            if (buttonChange == null) {
                break missingId;
            }

            id = R.id.buttonConfirm;
            PrimaryButton buttonConfirm = ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.textViewCompanyName;
            MaterialTextView textViewCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (textViewCompanyName == null) {
                break missingId;
            }

            id = R.id.textViewInn;
            MaterialTextView textViewInn = ViewBindings.findChildViewById(rootView, id);
            if (textViewInn == null) {
                break missingId;
            }

            id = R.id.textViewOgrnip;
            MaterialTextView textViewOgrnip = ViewBindings.findChildViewById(rootView, id);
            if (textViewOgrnip == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new CurrentCompanyBinding((ConstraintLayout) rootView, buttonChange, buttonConfirm, textViewCompanyName, textViewInn, textViewOgrnip, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
