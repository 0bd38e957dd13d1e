/*
 * Binds the signature_addition layout to typed references. inflate builds the view tree and hands
 * its root to bind, which looks up the progress bar and then the toggle text view by id. If either
 * is absent, bind throws with that view's resource name. bind casts the root, so it must be a
 * ConstraintLayout. The fields are final, so one binding keeps pointing at the same views for its
 * whole life.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;
import com.qualeto.android.R;

public final class SignatureAdditionBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialTextView toggleView;

    private SignatureAdditionBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progressBar, @NonNull MaterialTextView toggleView) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toggleView = toggleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SignatureAdditionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a parent and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SignatureAdditionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root; with
        // true it would return parent, and bind would search the wrong tree. A given parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.signature_addition, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SignatureAdditionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Breaking out of this block skips the return and falls through to the error path, with id
        // still holding the lookup that failed.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.toggleView;
            MaterialTextView toggleView = ViewBindings.findChildViewById(rootView, id);
            if (toggleView == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
            return new SignatureAdditionBinding((ConstraintLayout) rootView, progressBar, toggleView);
        }
        // Example: if the progress bar is found but the toggle is not, id is R.id.toggleView here,
        // and the message ends with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
