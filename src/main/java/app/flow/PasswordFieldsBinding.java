/*
 * Binds the password_fields layout: a ConstraintLayout root with two required TextInputLayouts,
 * confirmPasswordLayout and passwordLayout. inflate inflates the layout and calls bind. bind finds
 * confirmPasswordLayout first, then passwordLayout, and either returns a binding holding both or
 * throws naming the first absent id. The constructor is private, so every instance comes from
 * bind.
 */
package app.flow;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.qualeto.android.R;

public final class PasswordFieldsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextInputLayout confirmPasswordLayout;

    @NonNull
    public final TextInputLayout passwordLayout;

    private PasswordFieldsBinding(@NonNull ConstraintLayout rootView, @NonNull TextInputLayout confirmPasswordLayout, @NonNull TextInputLayout passwordLayout) {
        this.rootView = rootView;
        this.confirmPasswordLayout = confirmPasswordLayout;
        this.passwordLayout = passwordLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PasswordFieldsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PasswordFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view. Attaching is left to the addView below, which runs
        // only when asked and then needs a non-null parent.
        View root = inflater.inflate(R.layout.password_fields, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PasswordFieldsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // confirmPasswordLayout is looked up first, so a layout lacking both views reports its id
        // rather than the passwordLayout id.
        missingId: {
            id = R.id.confirmPasswordLayout;
            TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordLayout == null) {
                break missingId;
            }

            id = R.id.passwordLayout;
            TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordLayout == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; otherwise it throws
            // ClassCastException.
            return new PasswordFieldsBinding((ConstraintLayout) rootView, confirmPasswordLayout, passwordLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
