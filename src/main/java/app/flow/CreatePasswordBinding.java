package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.ButtonBar;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;

public final class CreatePasswordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ButtonBar buttonBar;

    @NonNull
    public final TextInputEditText confirmInput;

    @NonNull
    public final TextInputLayout confirmLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View inflate;

    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final PrimaryButton submitButton;

    @NonNull
    public final HiceToolbar toolbar;

    private CreatePasswordBinding(@NonNull ConstraintLayout rootView, @NonNull ButtonBar buttonBar, @NonNull TextInputEditText confirmInput, @NonNull TextInputLayout confirmLayout, @NonNull ConstraintLayout contentLayout, @NonNull View inflate, @NonNull TextInputEditText passwordInput, @NonNull PrimaryButton submitButton, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.buttonBar = buttonBar;
        this.confirmInput = confirmInput;
        this.confirmLayout = confirmLayout;
        this.contentLayout = contentLayout;
        this.inflate = inflate;
        this.passwordInput = passwordInput;
        this.submitButton = submitButton;
        this.toolbar = toolbar;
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
        View root = inflater.inflate(R.layout.create_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CreatePasswordBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.buttonBar;
            ButtonBar buttonBar = ViewBindings.findChildViewById(rootView, id);
            if (buttonBar == null) {
                break missingId;
            }

            id = R.id.confirmInput;
            TextInputEditText confirmInput = ViewBindings.findChildViewById(rootView, id);
            if (confirmInput == null) {
                break missingId;
            }

            id = R.id.confirmLayout;
            TextInputLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmLayout == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.inflate;
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.submitButton;
            PrimaryButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            return new CreatePasswordBinding((ConstraintLayout) rootView, buttonBar, confirmInput, confirmLayout, contentLayout, inflate, passwordInput, submitButton, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
