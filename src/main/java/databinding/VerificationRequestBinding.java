/*
 * Gives typed access to the title and description text views of the verification_request layout
 * under a ConstraintLayout root. inflate builds the tree and passes the root to bind. bind
 * requires both text views and throws if either is absent, so the binding holds just these two
 * views and the root.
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

public final class VerificationRequestBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialTextView descriptionView;

    @NonNull
    public final MaterialTextView titleView;

    /**
     * Private; bind is the only way to get an instance, and only once both text views were found.
     */
    private VerificationRequestBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView descriptionView, @NonNull MaterialTextView titleView) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VerificationRequestBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attaching, the caller must add getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VerificationRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached, with parent used only for layout params; attachToParent true with a
        // null parent throws at the addView below.
        View root = inflater.inflate(R.layout.verification_request, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VerificationRequestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // descriptionView is checked before titleView, so a layout lacking both reports
        // descriptionView in the exception.
        missingId: {
            id = R.id.descriptionView;
            MaterialTextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.titleView;
            MaterialTextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new VerificationRequestBinding((ConstraintLayout) rootView, descriptionView, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
