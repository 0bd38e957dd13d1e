/*
 * Binds the create_password_form layout to eleven typed views: a toolbar, a scroll view, nested
 * content and field layouts, the password input, the confirm field and its layout, a hint, two
 * buttons and a button bar. inflate always funnels into bind, which looks the views up in
 * declaration order and stops at the first one missing. The constructor is public and does no
 * checks of its own, so a caller can also assemble a binding directly from views it already holds.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;
import com.qualeto.core.ui.widget.password_validation.CreatePasswordInput;

/** The password and confirmation screen (BaseCreatePasswordFragment), layout create_password_form. */
public final class CreatePasswordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final HiceToolbar toolbar;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout fieldsLayout;

    @NonNull
    public final CreatePasswordInput passwordInput;

    @NonNull
    public final TextInputLayout confirmLayout;

    @NonNull
    public final TextInputEditText confirmInput;

    @NonNull
    public final MaterialTextView hintText;

    @NonNull
    public final TextButton textButton;

    @NonNull
    public final PrimaryButton submitButton;

    @NonNull
    public final ButtonBar buttonBar;

    /**
     * Only stores the references; nothing here checks that the views are non-null or belong to
     * rootView, so callers that bypass bind must ensure both.
     */
    public CreatePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull HiceToolbar toolbar,
            @NonNull NestedScrollView scrollView, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout fieldsLayout, @NonNull CreatePasswordInput passwordInput,
            @NonNull TextInputLayout confirmLayout, @NonNull TextInputEditText confirmInput,
            @NonNull MaterialTextView hintText, @NonNull TextButton textButton,
            @NonNull PrimaryButton submitButton, @NonNull ButtonBar buttonBar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.fieldsLayout = fieldsLayout;
        this.passwordInput = passwordInput;
        this.confirmLayout = confirmLayout;
        this.confirmInput = confirmInput;
        this.hintText = hintText;
        this.textButton = textButton;
        this.submitButton = submitButton;
        this.buttonBar = buttonBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is a separate addView so the
        // value handed to bind stays the inflated root.
        View root = inflater.inflate(R.layout.create_password_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatePasswordBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; the labeled block is left by break at the first
        // missing view, and id then names that view for the exception.
        int id;
        missingId: {
            // Views are checked in this fixed order, so when several are missing only the first is
            // reported; if both hintText and buttonBar are absent, the message names hintText.
            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.scrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.fieldsLayout;
            LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
            if (fieldsLayout == null) {
                break missingId;
            }
            id = R.id.passwordInput;
            // The result is assigned to its own widget type, so a view of another class at this id
            // fails with a ClassCastException rather than the missing-view error.
            CreatePasswordInput passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.confirmLayout;
            TextInputLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayout == null) {
                break missingId;
            }
            id = R.id.confirmInput;
            TextInputEditText confirmInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmInput == null) {
                break missingId;
            }
            id = R.id.hintText;
            MaterialTextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.textButton;
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }
            id = R.id.submitButton;
            PrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }
            // All eleven views were found; the root is cast to ConstraintLayout, which throws if
            // the layout's top element is another type.
            return new CreatePasswordBinding((ConstraintLayout) rootView, toolbar, scrollView, contentLayout,
                    fieldsLayout, passwordInput, confirmLayout, confirmInput, hintText, textButton, submitButton,
                    buttonBar);
        }
        // Converts the numeric id into its package-qualified resource name so the error is
        // readable; getResourceName itself throws if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
