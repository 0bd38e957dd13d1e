/*
 * Holds typed references to the views of the suspend_payments layout under its ConstraintLayout
 * root. Both inflate overloads create the view tree detached and hand the root to bind. bind finds
 * the button, inflate, textButton and toolbar children by id, and either builds the binding or
 * throws an exception that names the first id it could not find. The fields are final, so they
 * point at the same views for as long as the binding is kept.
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
import com.qualeto.android.R;
import com.qualeto.core.ui.widget.HiceToolbar;
import com.qualeto.core.ui.widget.PrimaryButton;
import com.qualeto.core.ui.widget.TextButton;

public final class SuspendPaymentsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton button;

    @NonNull
    public final View inflate;

    @NonNull
    public final TextButton textButton;

    @NonNull
    public final HiceToolbar toolbar;

    /**
     * Private, so bind is the only way to get an instance, and every field has passed bind's null
     * check.
     */
    private SuspendPaymentsBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton button, @NonNull View inflate, @NonNull TextButton textButton, @NonNull HiceToolbar toolbar) {
        this.rootView = rootView;
        this.button = button;
        this.inflate = inflate;
        this.textButton = textButton;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SuspendPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument overload with no parent, so the returned root is unattached and
        // the caller adds getRoot() wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SuspendPaymentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; adding to it happens below, and
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.suspend_payments, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SuspendPaymentsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.button;
            PrimaryButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.inflate;
            View inflate = ViewBindings.findChildViewById(rootView, id);
            if (inflate == null) {
                break missingId;
            }

            id = R.id.textButton;
            TextButton textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            id = R.id.toolbar;
            HiceToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all four children were found.
            return new SuspendPaymentsBinding((ConstraintLayout) rootView, button, inflate, textButton, toolbar);
        }
        // Reached only through a break, so id holds the id whose lookup returned null.
        // getResourceName turns it into the package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
