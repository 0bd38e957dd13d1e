/*
 * Binds the six required children of the email layout: a button bar, an email text input, primary
 * and secondary buttons, a scroll view and a toolbar. inflate builds the layout and passes its
 * root to bind. bind resolves the children in the alphabetical order of the field names and
 * returns a holder only when all six are present. A missing child produces a NullPointerException
 * naming its resource ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;

public final class EmailBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonBar buttonBar;

    /**
     * TextInputEditText, so the typed address is read through getText(), which returns an
     * Editable.
     */
    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final PrimaryButton primaryButton;

    /**
     * ScrollView accepts only a single direct child, so the layout must wrap its scrolling content
     * in one container.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final SecondaryButton secondaryButton;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private; bind is the single path that creates instances, after all six children have been
     * found.
     */
    private EmailBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBar buttonBar, @NonNull TextInputEditText emailInput, @NonNull PrimaryButton primaryButton, @NonNull ScrollView scrollView, @NonNull SecondaryButton secondaryButton, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.emailInput = emailInput;
        this.primaryButton = primaryButton;
        this.scrollView = scrollView;
        this.secondaryButton = secondaryButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate with no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the root is returned. When attachToParent is true, parent
        // must be non-null for the addView below.
        View root = inflater.inflate(R.layout.email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path, with id naming
        // the failure. For example, an absent scrollView leaves id at R.id.scrollView after
        // buttonBar, emailInput and primaryButton were found.
        missingId: {
            id = R.id.buttonBar;
            // A view found under this ID but of another class causes a ClassCastException on
            // assignment rather than the missing-ID exception.
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.emailInput;
            TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.primaryButton;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Cast requires a ConstraintLayout root element.
            return new EmailBinding((ConstraintLayout) rootView, buttonBar, emailInput, primaryButton, scrollView, secondaryButton, toolbar);
        }
        // Builds the message from the resource name of the last ID tried, which is the one not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
