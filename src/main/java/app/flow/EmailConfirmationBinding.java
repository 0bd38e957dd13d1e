/*
 * Binds the fragment_email_confirmation layout to seven typed views: primary and secondary
 * buttons, a button bar, an email text input with its layout, a ScrollView and a toolbar. inflate
 * resolves the layout by name, while bind searches for each view by integer id and stops at the
 * first one missing. The public constructor stores its arguments unchecked, so only bind
 * guarantees that all seven exist.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.SecondaryButton;
import com.qualeto.core.ui.widget.input.HiceTextInputEditText;
import com.qualeto.core.ui.widget.input.HiceTextInputLayout;

public final class EmailConfirmationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton primaryButton;

    @NonNull
    public final SecondaryButton secondaryButton;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final HiceTextInputEditText emailInput;

    @NonNull
    public final HiceTextInputLayout inputLayout;

    /**
     * Typed as android.widget.ScrollView, so the nested-scrolling methods of NestedScrollView are
     * not reachable through this field.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final HiceToolbar toolbar;

    public EmailConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton primaryButton, @NonNull SecondaryButton secondaryButton, @NonNull ButtonBar buttonBar, @NonNull HiceTextInputEditText emailInput, @NonNull HiceTextInputLayout inputLayout, @NonNull ScrollView scrollView, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.buttonBar = buttonBar;
        this.emailInput = emailInput;
        this.inputLayout = inputLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmailConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmailConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; when attachToParent is true the root is added
        // afterwards, and the parent must not be null.
        View root = inflater.inflate(R.layout.fragment_email_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmailConfirmationBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Each id is stored before its lookup so the throw below can name whichever view was
            // missing first. With the email input absent, primaryButton, secondaryButton and
            // buttonBar are found, and the message names the input's id.
            id = 2131362109;
            PrimaryButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = 2131362110;
            SecondaryButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = 2131362158;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = 2131362538;
            HiceTextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            // The input layout is looked up after the edit text, so a layout missing both reports
            // the edit text.
            id = 2131362902;
            HiceTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = 2131363572;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131364081;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the root cast fails with
            // ClassCastException on a root that is not a ConstraintLayout.
            return new EmailConfirmationBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, buttonBar, emailInput, inputLayout, scrollView, toolbar);
        }
        // getResourceName converts the stored integer into a readable resource name; it throws its
        // own exception if the id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
